/*
 * Stand-in for the CSJ ad SDK's TTAdDislike (the real SDK is on no registry here): only holds the
 * dislike callback interface.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
