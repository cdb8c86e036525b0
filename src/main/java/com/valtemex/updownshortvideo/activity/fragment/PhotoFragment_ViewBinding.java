/*
 * Binds and releases PhotoFragment's four annotated views: the constructor looks each id up in the
 * inflated layout and assigns the view to the fragment's field, and unbind sets those fields back
 * to null. Each lookup throws if the id is absent or the view has a different type.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.view.CircularProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'refLayout'", SmartRefreshLayout.class);
    target.ivAdVideo = Utils.findRequiredViewAsType(source, R.id.iv_ad_video, "field 'ivAdVideo'", ImageView.class);
    target.cpvProgress = Utils.findRequiredViewAsType(source, R.id.cpv_progress, "field 'cpvProgress'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refLayout = null;
    target.ivAdVideo = null;
    target.cpvProgress = null;
  }
}
