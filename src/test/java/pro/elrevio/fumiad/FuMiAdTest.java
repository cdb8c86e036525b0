/*
 * Runs each public FuMiAd ad job against accounts that the shared StubServer serves, and checks
 * the ordered events each job sends to a recording listener. Most tests select an account with
 * AdAccount.use and run the posted SDK callbacks with idle. The init tests instead call
 * FuMiAd.init and wait for the config to arrive. Later tests check the shared rules: one fallback
 * to the other network, errors when neither has an ad, closeAd(true), and an unknown account name.
 * Music volume starts at 9 in setUp, so muting to 0 and restoring can be seen.
 */
package pro.elrevio.fumiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.dialog.CountdownAdDialog;
import app.ad.dialog.RewardAdListener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.valtemex.updownshortvideo.AdAccount;
import com.valtemex.updownshortvideo.Looping;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * FuMiAd's jobs as a caller calls them after init against the config stand-in, through the SDK
 * stand-ins to the caller's listener; then the rules they rest on: one fallback to the other
 * network, both failing reach onError, closeAd(true), no config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuMiAdTest {
    /**
     * The toast shown when a full-screen video starts; tests compare the latest toast with it.
     */
    private static final String SKIP_HINT = "5秒后右上角可跳过广告";

    private Application app;
    private Activity activity;
    private FrameLayout box;
    private AudioManager audio;

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Before
    public void setUp() {
        // AdAccount is reset before and after each test so a chosen account never carries into the
        // next.
        AdAccount.reset();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(activity);
        activity.setContentView(box);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A known non-zero level: a muted play drops it to 0 and must restore exactly 9.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
    }

    @After
    public void tearDown() {
        AdAccount.reset();
    }

    @Test
    public void init_fetchesConfigCachesItAndReportsSuccess() throws Exception {
        Rec init = new Rec();
        // init fetches the account's config off the calling thread; the listener gets a single
        // success once it arrives.
        FuMiAd.init(app, "fumi-video", init);
        Looping.until(() -> !init.events.isEmpty());
        assertEquals(List.of("success"), init.events);
        // The fetched config is kept in the fumi preferences under KEY_JSON; with nothing stored
        // the default {} would fail the code check.
        String json = app.getSharedPreferences("fumi", Context.MODE_PRIVATE).getString("KEY_JSON", "{}");
        JSONObject cached = new JSONObject(json);
        assertEquals(0, cached.getInt("code"));
        assertEquals("9200001", cached.getJSONObject("data").getString("csj_shiPin"));
        assertNotNull(FuMiAd.sTTAdManager);
        assertFalse(FuMiAd.initFailed);
    }

    @Test
    public void showSplash_hasVideo_playsFullScreenVideoMutedAndCompletes() throws Exception {
        AdAccount.use(app, "fumi-video"); // hasVideo true, hasVoice false
        Rec splash = new Rec();
        FuMiAd.showSplash(activity, box, splash);
        // Volume is already 0 before idle, so muting happens in the call itself, ahead of any
        // callback.
        assertEquals(0, volume());
        idle();
        assertEquals(List.of("show", "complete:true"), splash.events);
        // On completion the earlier volume of 9 is back.
        assertEquals(9, volume());
        assertEquals(SKIP_HINT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showSplash_gdtSplashCountsDownAndItsSkipViewEndsIt() throws Exception {
        AdAccount.use(app, "updownshortvideo"); // gaiLv_kaiPing 0.5
        // a CSJ pick shows for 3 s; start again until GDT is picked (30 CSJ picks in a row: 1e-9)
        Rec splash;
        int tries = 0;
        // Each pass waits 3 s so a CSJ splash from the previous pass has completed, then clears
        // the box and starts again; the loop stops once the GDT layout is present or after 30
        // tries.
        do {
            Looping.idleFor(3000);
            box.removeAllViews();
            FuMiAd.showSplash(activity, box, splash = new Rec());
            idle();
        } while (box.findViewById(R.id.gdtContainer) == null && ++tries < 30);
        assertEquals(List.of("show"), splash.events);
        assertEquals(View.VISIBLE, box.findViewById(R.id.jumpParent_gdt).getVisibility());
        Looping.idleFor(1000);
        // One second into the GDT countdown the skip label reads 跳过 2.
        assertEquals("跳过 2", ((TextView) box.findViewById(R.id.jump_gdt)).getText().toString());
        // Clicking v_jump ends the splash at once with complete:true, ahead of the countdown.
        box.findViewById(R.id.v_jump).performClick();
        idle();
        assertEquals(List.of("show", "complete:true"), splash.events);
    }

    @Test
    public void showSplash_beforeConfigArrives_waitsThenFallsBackFromGdtToCsj() {
        Rec init = new Rec();
        Rec splash = new Rec();
        FuMiAd.init(app, "fumi-gdt-empty", init);
        FuMiAd.showSplash(activity, box, splash);
        // With no config yet, showSplash keeps its request in pendingSplash instead of failing,
        // and runs it when the config arrives.
        assertNotNull(FuMiAd.pendingSplash);
        Looping.until(() -> splash.events.contains("show"));
        assertEquals(List.of("success"), init.events);
        // With fumi-gdt-empty the GDT splash has no ad, so after the fallback the box holds one
        // child and no GDT container.
        assertEquals(1, box.getChildCount()); // the CSJ splash, in place of the GDT layout
        assertNull(box.findViewById(R.id.gdtContainer));
        // The CSJ splash completes after 3 s of looper time.
        Looping.idleFor(3000);
        assertEquals(List.of("show", "complete:true"), splash.events);
    }

    @Test
    public void showSplash_beforeConfigArrives_playsOnTheMainThreadAfterSdkInit() {
        FuMiAd.init(app, "fumi-video", new Rec()); // hasVideo: the splash needs the CSJ manager at once
        Rec splash = new Rec();
        FuMiAd.showSplash(activity, box, splash);
        // msg is set by both onComplete and onError, so this waits for the splash to end either
        // way before checking how it ended.
        Looping.until(() -> splash.msg != null);
        assertEquals(List.of("show", "complete:true"), splash.events);
    }

    @Test
    public void addBanner_showsGdtBannerAndReportsClick() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec banner = new Rec();
        FuMiAd.addBanner(activity, box, banner);
        idle();
        assertEquals(List.of("show"), banner.events);
        assertTrue(box.getChildAt(0) instanceof UnifiedBannerView);
        // Clicking the banner view reports one click to the listener.
        box.getChildAt(0).performClick();
        idle();
        assertEquals(List.of("show", "click"), banner.events);
    }

    @Test
    public void addNativeAd_showsGdtNativeAdAndReportsClick() throws Exception {
        AdAccount.use(app, "fumi-gdt-no-banner"); // the native slot, not the empty banner slot, brings the ad
        Rec nativeAd = new Rec();
        FuMiAd.addNativeAd(activity, box, true, nativeAd);
        idle();
        assertEquals(List.of("show"), nativeAd.events);
        assertTrue(box.getChildAt(0) instanceof NativeExpressADView);
        box.getChildAt(0).performClick();
        idle();
        assertEquals(List.of("show", "click"), nativeAd.events);
    }

    @Test
    public void showFullScreenVideoAutoPlay_playsMutedThenRestoresVolume() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec video = new Rec();
        // Volume is 0 right after the call, before any video callback runs.
        FuMiAd.showFullScreenVideoAutoPlay(activity, video);
        assertEquals(0, volume());
        idle();
        // Auto-play reports load, cached, show, complete and close in that order.
        assertEquals(List.of("load", "cached", "show", "complete", "close"), video.events);
        assertEquals(9, volume());
        assertEquals(SKIP_HINT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showFullScreenVideoAd_loadsOnlyAndHolderShowsItOnce() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec loader = new Rec();
        Rec shower = new Rec();
        // showFullScreenVideoAd only loads: the listener hears load and cached and keeps the
        // holder from onFullScreenVideoAdLoad for a later show.
        FuMiAd.showFullScreenVideoAd(activity, loader);
        idle();
        assertEquals(List.of("load", "cached"), loader.events);
        // The first show returns true; its events reach the shower and are also appended to the
        // loader's record after load and cached.
        assertTrue(loader.video.show(activity, shower));
        idle();
        assertEquals(List.of("show", "complete", "close"), shower.events);
        assertEquals(List.of("load", "cached", "show", "complete", "close"), loader.events);
        // A second show on the same holder returns false, so a loaded video plays once.
        assertFalse(loader.video.show(activity));
    }

    @Test
    public void showRewardVideoAutoStart_withoutUserId_playsAndRewards() throws Exception {
        AdAccount.use(app, "fumi-video"); // GDT
        Rec reward = new Rec();
        FuMiAd.showRewardVideoAutoStart(activity, reward);
        idle();
        assertEquals(List.of("load", "cached", "show", "complete", "reward", "close:true"), reward.events);
    }

    @Test
    public void showRewardVideo_withUserId_holderShowsItOnceAndRewardIsReported() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec loader = new Rec();
        Rec shower = new Rec();
        // With a user id the reward is also reported to the server as account/user.
        FuMiAd.showRewardVideo(activity, "user-42", loader);
        idle();
        assertEquals(List.of("load", "cached"), loader.events);
        assertTrue(loader.reward.show(activity, shower));
        idle();
        assertEquals(List.of("show", "complete", "reward", "close:true"), shower.events);
        assertFalse(loader.reward.show(activity));
        // The report reaches the server asynchronously, so the test waits for it.
        Looping.until(() -> StubServer.shared().reports.contains("fumi-video/user-42"));
    }

    @Test
    public void showInsert_showsGdtInterstitialReportsClickAndClose() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec insert = new Rec();
        FuMiAd.showInsert(activity, insert);
        idle();
        assertEquals(List.of("show"), insert.events);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.dismiss();
        idle();
        assertEquals(List.of("show", "click", "close"), insert.events);
    }

    @Test
    public void showAdDialog_showsAdAndClosesItselfAfterCountdown() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec dialog = new Rec();
        FuMiAd.showAdDialog(activity, dialog);
        idle();
        assertEquals(List.of("show"), dialog.events);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof CountdownAdDialog);
        // The ad view is the first child of the dialog's fl container.
        View ad = ((ViewGroup) shown.findViewById(R.id.fl)).getChildAt(0);
        assertTrue(ad instanceof NativeExpressADView); // gailv_yuanShengHeng 1.0: GDT
        ad.performClick();
        // At 5 s the dialog is still up with its close label at 0; by 6 s it has closed itself and
        // reported close.
        Looping.idleFor(5000);
        assertTrue(shown.isShowing());
        assertEquals("关闭 0", ((TextView) shown.findViewById(R.id.jump_gdt)).getText().toString());
        Looping.idleFor(1000);
        assertFalse(shown.isShowing());
        assertEquals(List.of("show", "click", "close"), dialog.events);
    }

    @Test
    public void showAdDialogNoTime_staysUntilCloseViewIsClicked() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec dialog = new Rec();
        FuMiAd.showAdDialogNoTime(activity, dialog);
        idle();
        assertEquals(List.of("show"), dialog.events);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Ten seconds pass with no countdown closing it; only a click on v_close does, reporting
        // close once.
        Looping.idleFor(10_000);
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.v_close).performClick();
        assertFalse(shown.isShowing());
        assertEquals(List.of("show", "close"), dialog.events);
    }

    @Test
    public void loadDrawFeedAd_deliversAsManyAdsAsAsked() throws Exception {
        AdAccount.use(app, "fumi-video");
        Rec draw = new Rec();
        // Asking for 3 ads delivers a list of 3 to onNativeExpressAdLoad.
        FuMiAd.loadDrawFeedAd(activity, 360, 640, 3, draw);
        idle();
        assertEquals(List.of("load:3"), draw.events);
    }

    @Test
    public void primaryWithNoAd_fallsBackToTheOtherNetworkOnce() throws Exception {
        AdAccount.use(app, "fumi-gdt-empty"); // every gaiLv 1.0: GDT first, and its slots are empty
        Map<String, Rec> r = callEveryJob();
        // Every job expects one show from the fallback; the lines below override the CSJ-only jobs
        // and the reward with their full event chains.
        Map<String, List<String>> expected = new LinkedHashMap<>();
        for (String job : r.keySet()) {
            expected.put(job, List.of("show"));
        }
        expected.put("video", List.of("load", "cached", "show", "complete", "close")); // CSJ only
        expected.put("reward", List.of("load", "cached", "show", "complete", "reward", "close:true"));
        expected.put("draw", List.of("load:1")); // CSJ only
        // The job name is the assert message, so a failure names its job.
        r.forEach((job, rec) -> assertEquals(job, expected.get(job), rec.events));
        Looping.until(() -> StubServer.shared().reports.contains("fumi-gdt-empty/user-7")); // CSJ's reward
    }

    @Test
    public void bothNetworksWithNoAd_reachOnError_dialogsCloseOnce() throws Exception {
        // fumi-empty has no ad on either network.
        AdAccount.use(app, "fumi-empty");
        Map<String, Rec> r = callEveryJob();
        Rec splash = new Rec();
        FuMiAd.showSplash(activity, box, splash);
        idle();
        r.forEach((job, rec) -> assertEquals(job,
                job.startsWith("dialog") ? List.of("error", "close") : List.of("error"), rec.events));
        for (String job : List.of("banner", "native", "reward", "insert", "dialog", "dialogNoTime")) {
            assertTrue(job + ": " + r.get(job).msg, r.get(job).msg.startsWith("csj")); // GDT first, CSJ last
        }
        assertEquals(List.of("complete:false"), splash.events);
        // No dialog any job opened is left showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        Looping.idleFor(6000); // the countdown runs out too, but closed stays closed
        assertEquals(List.of("error", "close"), r.get("dialog").events);
    }

    @Test
    public void closeAd_everyCallReportsAdsOffUntilReopened() throws Exception {
        AdAccount.use(app, "fumi-video");
        // Ads stay off for every call below until closeAd(false).
        FuMiAd.closeAd(true);
        Map<String, Rec> r = callEveryJob();
        r.keySet().removeAll(List.of("reward", "draw")); // these two calls have no closed check of their own
        Rec splash = new Rec();
        FuMiAd.showSplash(activity, box, splash);
        idle();
        // Each remaining job reports only an error whose message contains 关闭, and no dialog is
        // ever shown.
        r.forEach((job, rec) -> {
            assertEquals(job, List.of("error"), rec.events);
            assertTrue(job + ": " + rec.msg, rec.msg.contains("关闭"));
        });
        assertEquals(List.of("complete:false"), splash.events);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // After reopening a banner shows again, so closeAd(false) undoes the switch.
        FuMiAd.closeAd(false);
        Rec banner = new Rec();
        FuMiAd.addBanner(activity, box, banner);
        idle();
        assertEquals(List.of("show"), banner.events);
    }

    @Test
    public void unknownName_setsInitFailed_waitingSplashCompletesFalse_callsGetConfigError() {
        Rec init = new Rec();
        Rec waiting = new Rec();
        // The server does not know this account name, so the config fetch fails.
        FuMiAd.init(app, "no-such-account", init);
        FuMiAd.showSplash(activity, box, waiting);
        // Both the waiting splash and init must have reported; which reports first is not fixed.
        Looping.until(() -> !waiting.events.isEmpty() && !init.events.isEmpty());
        assertTrue(FuMiAd.initFailed);
        assertEquals(List.of("complete:false"), waiting.events);
        assertTrue(init.events.toString(), init.events.contains("error"));
        assertFalse("init reported success: " + init.events, init.events.contains("success"));
        Rec splash = new Rec();
        // A splash after the failure completes false within the call itself, with no looper run.
        FuMiAd.showSplash(activity, box, splash);
        assertEquals(List.of("complete:false"), splash.events);
        callEveryJob().forEach((job, rec) -> {
            assertEquals(job, List.of("error"), rec.events);
            // reward and draw feed have no config check of their own: they report the failure they meet
            assertTrue(job + ": " + rec.msg, rec.msg.contains(List.of("reward", "draw").contains(job) ? "未知" : "后台"));
        });
    }

    /** Calls each ad job but the splash once, each into its own recorder and box, and runs what they posted. */
    private Map<String, Rec> callEveryJob() {
        // LinkedHashMap keeps the jobs in call order, so checks and their failures follow it.
        Map<String, Rec> r = new LinkedHashMap<>();
        for (String job : List.of("banner", "native", "video", "reward", "insert", "dialog", "dialogNoTime", "draw")) {
            r.put(job, new Rec());
        }
        // Each job that needs a container gets a fresh box inside the shared one, so no two jobs
        // share a parent.
        FuMiAd.addBanner(activity, newBox(), r.get("banner"));
        FuMiAd.addNativeAd(activity, newBox(), true, r.get("native"));
        FuMiAd.showFullScreenVideoAutoPlay(activity, r.get("video"));
        // The reward runs for user-7, whose report the fallback test waits for.
        FuMiAd.showRewardVideoAutoStart(activity, "user-7", r.get("reward"));
        FuMiAd.showInsert(activity, r.get("insert"));
        FuMiAd.showAdDialog(activity, r.get("dialog"));
        FuMiAd.showAdDialogNoTime(activity, r.get("dialogNoTime"));
        FuMiAd.loadDrawFeedAd(activity, 360, 640, 1, r.get("draw"));
        // One idle runs the callbacks all eight jobs posted before the map is returned.
        idle();
        return r;
    }

    private FrameLayout newBox() {
        FrameLayout b = new FrameLayout(activity);
        // Each new box is added at full width and 200 px high.
        box.addView(b, ViewGroup.LayoutParams.MATCH_PARENT, 200);
        return b;
    }

    private int volume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Runs what the stand-ins have posted so far, without moving the clock. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener of every kind FuMiAd takes; records what it hears, in order. */
    private static class Rec implements FumiInitListener, FuMiSplashListener, FumiBannerListener, FumiNativeAdListener,
            FumiInsertListener, FumiAdDialogListener, FumiAdDialogNoTimeListener, FumiFullScreenVideoAdListener,
            RewardAdListener, TTAdNative.NativeExpressAdListener {
        /**
         * CopyOnWriteArrayList and a volatile msg let callbacks on other threads be recorded and
         * then read by the waiting test thread.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile String msg;
        /**
         * Holders received on load are kept so a test can show them later.
         */
        FuMiAd.FumiFullScreenVideoHolder video;
        FuMiAd.RewardVideoHolder reward;

        @Override public void onSuccess() { events.add("success"); }
        @Override public void onComplete(boolean show, String m) { msg = m; events.add("complete:" + show); }
        @Override public void onError(String m) { msg = m; events.add("error"); }
        /**
         * The coded onError drops the code and records just like the message-only one.
         */
        @Override public void onError(int code, String m) { onError(m); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdClose(boolean isReward) { events.add("close:" + isReward); }
        @Override public void onFullScreenVideoAdLoad(FuMiAd.FumiFullScreenVideoHolder h) {
            video = h;
            events.add("load");
        }
        @Override public void onFullScreenVideoCached(FuMiAd.FumiFullScreenVideoHolder h) { events.add("cached"); }
        @Override public void onAdLoad(FuMiAd.RewardVideoHolder h) { reward = h; events.add("load"); }
        @Override public void onVideoCached(FuMiAd.RewardVideoHolder h) { events.add("cached"); }
        @Override public void onVideoComplete() { events.add("complete"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onReward() { events.add("reward"); }
        @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { events.add("load:" + ads.size()); }
    }
}
