package com.valtemex.updownshortvideo;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.updownshortvideo.activity.MainActivity;
import com.valtemex.updownshortvideo.net.NetTool;
import com.valtemex.updownshortvideo.utils.AESUtils;

import java.util.UUID;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The app as MyApp and the manifest start it, against the server replacement, with a new account per test. */
public abstract class AppHost {
    protected MyApp app;

    @BeforeClass
    public static void startServer() {
        // One server for all test classes, started before any app makes a request.
        StubServer.shared();
    }

    @Before
    public void newAccount() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        // the server keys accounts by the device id, whose last part is ANDROID_ID
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    /** Launches MainActivity and runs the main looper until the photo wall's first page is on screen. */
    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // A first child means the first page has loaded and been bound.
        Looping.until(() -> list.getChildCount() > 0);
        return activity;
    }

    /** Credits the account with the given number of watched reward videos, as PhotoFragment's callback does. */
    protected void watchVideos(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // For i = 2 the time's digits are followed by 100002, so calls within one millisecond
            // still differ.
            String callback = AESUtils.encrypt("AES_KEY_PLACEHOLDER", "" + System.currentTimeMillis() + (100000 + i));
            if (!NetTool.getApi().videocallback(callback).blockingFirst().isSuccess()) {
                throw new AssertionError("reward refused");
            }
        }
    }
}
