/*
 * Tests the photo wall PhotoFragment inside a started MainActivity. It covers paging and refresh
 * of the wall's data and how failed calls still end refresh and load-more. It also covers the
 * progress ring, which fills while playing and pauses on PlayOrPauseEvent, and the reward video
 * played when a full ring is tapped. The tests read and set the fragment's fields directly and
 * wait on the main looper. AdAccount is reset after each test because one test switches it.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valtemex.updownshortvideo.AdAccount;
import com.valtemex.updownshortvideo.AppHost;
import com.valtemex.updownshortvideo.Looping;
import com.valtemex.updownshortvideo.model.PlayOrPauseEvent;
import com.valtemex.updownshortvideo.net.NetTool;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.elrevio.fumiad.FuMiAd;

@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest extends AppHost {

    @After
    public void forgetAdAccount() {
        AdAccount.reset();
    }

    private PhotoFragment startHome() {
        // Returns the first PhotoFragment in the activity's fragment manager, failing the test
        // when none is attached after start.
        for (Fragment fragment : startMain().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoFragment) {
                return (PhotoFragment) fragment;
            }
        }
        throw new AssertionError("no photo wall");
    }

    private void settle(PhotoFragment home, int items) {
        // Waits until the data holds exactly items entries and the refresh layout is idle, so both
        // the finished load and its state change are seen.
        Looping.until(() -> home.mData.size() == items && home.refLayout.getState() == RefreshState.None);
    }

    @Test
    public void photoWallPagesToTheEndAndRefreshesToTheFirstPage() {
        PhotoFragment home = startHome();
        settle(home, 10);
        assertEquals("海边的日落", home.mData.get(0).title);
        assertTrue(home.mData.get(0).list_image.endsWith("/images/1.png"));

        home.refLayout.autoLoadMore();
        settle(home, 20);
        home.refLayout.autoLoadMore();
        // The wall comes in pages of 10, 10 and 5, then an empty page that marks no more data, so
        // the count stays at 25.
        settle(home, 25);
        home.refLayout.autoLoadMore();
        settle(home, 25);
        assertFalse("an empty page means no more data", home.refLayout.autoLoadMore());

        home.refLayout.autoRefresh();
        settle(home, 10);
        assertEquals("海边的日落", home.mData.get(0).title);
        // autoLoadMore works again after a refresh, showing the refresh cleared the no-more-data
        // mark.
        assertTrue("refresh clears no more data", home.refLayout.autoLoadMore());
        settle(home, 20);
    }

    @Test
    public void failedCallEndsRefreshAndLoadMore() {
        PhotoFragment home = startHome();
        settle(home, 10);
        Observable<Object> offline = Observable.error(new IOException("offline"));
        // Under the hook every call fails; refresh and load-more must still return to state None,
        // and the ten loaded items stay as they were.
        RxJavaPlugins.setOnObservableAssembly(observable -> offline);
        try {
            home.refLayout.autoRefresh();
            Looping.until(() -> home.refLayout.getState() == RefreshState.None);
            home.refLayout.autoLoadMore();
            Looping.until(() -> home.refLayout.getState() == RefreshState.None);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(10, home.mData.size());
    }

    @Test
    public void ringFillsWhilePlayingAndPausesOnEvents() {
        PhotoFragment home = startHome();
        int start = home.progress;
        Looping.idleFor(3000);
        // While playing, progress rises by 6 over 3000 ms of looper time.
        assertEquals(start + 6, home.progress);

        // Flag 2 pauses the ring: another 3 s leaves progress unchanged.
        EventBus.getDefault().post(new PlayOrPauseEvent(2));
        Looping.idleFor(3000);
        assertEquals(start + 6, home.progress);

        // Flag 4 resumes it; a minute is enough to reach 100, where it stays.
        EventBus.getDefault().post(new PlayOrPauseEvent(4));
        Looping.idleFor(60_000);
        assertEquals(100, home.progress);

        // Progress is zeroed before the fragment is removed; a timer still running would lift it
        // above 0 within the next 3 s.
        home.progress = 0;
        home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
        Looping.idleFor(3000);
        assertEquals("the ring's timer ends with the view", 0, home.progress);
    }

    @Test
    public void tapOnFullRingPlaysRewardVideoAndCreditsPoints() {
        PhotoFragment home = startHome();
        // The tap is made only once both ad SDK fields are set.
        Looping.until(() -> FuMiAd.sConfig != null && FuMiAd.sTTAdManager != null);
        home.progress = 100;
        home.ivAdVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the whole video, up to its close, without moving the clock
        assertEquals(0, home.progress);
        assertTrue("the ring fills again once the video is closed", home.isPlaying);
        // The reward credit reaches the server: the user's points read back as 50 through a
        // blocking call to the same API.
        Looping.until(() -> "50".equals(NetTool.getApi().load_user().blockingFirst().data.integral));
    }

    @Test
    public void adErrorIsToasted() throws Exception {
        PhotoFragment home = startHome();
        // Switches to an account with no ads, so the reward video fails and its error is toasted.
        AdAccount.use(app, "fumi-empty");
        home.progress = 100;
        home.ivAdVideo.performClick();
        Looping.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("csjRewardVideo"));
        assertTrue("the ring fills again after a failed video", home.isPlaying);
    }
}
