/*
 * Wraps two ad SDKs, the csj one reached through TTAdSdk and the gdt one through GDTADManager,
 * behind static entry points for banner, native, interstitial, splash, full-screen video, reward
 * video and dialog ads. init reads a JSON config cached in SharedPreferences and starts both SDKs
 * from it. It then fetches the config again on a worker thread, and parseConfig turns it into the
 * shared sConfig, while a non-null sTTAdManager marks that the SDKs are running. Each show call
 * checks mIsClosedAd and sConfig, then uses isHit with a probability from the server to pick gdt
 * or csj. On failure it retries the other network once, guarded by a boolean flag. Results go back
 * through listener callbacks, and splash completion goes through notifySplashComplete so that it
 * fires only once.
 */
package pro.elrevio.fumiad;

import app.ad.dialog.CountdownAdDialog;
import app.ad.dialog.NoTimeAdDialog;
import app.ad.dialog.RewardAdListener;
import app.ad.dialog.ScreenUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FuMiAd {
    /**
     * Parsed config shared by every ad path. It stays null until parseConfig succeeds, and the
     * public show methods treat null as config not yet available.
     */
    public static FuMiUserBean sConfig;
    /**
     * Set when TTAdSdk.init returns in initCsjSdk. init's worker thread reads null here as "SDKs
     * not yet started from a config" and only then parses and applies the fetched config.
     */
    public static TTAdManager sTTAdManager;
    /**
     * Holds the most recent gdt interstitial; each loadGdtInsert call replaces it.
     */
    public static UnifiedInterstitialAD gdtInterstitialAd;
    /**
     * Application captured by init and read for SharedPreferences, the AudioManager and
     * TTAdSdk.init, so init must run before any of those paths.
     */
    public static Application appContext;
    /**
     * Account name sent as userName to the config server and used in reportUserAsync. init stores
     * it before its closed-ad check, so it is set even when ads are off.
     */
    public static String fumiId;
    /**
     * When true, init returns early and the show methods report an error instead of loading.
     */
    public static boolean mIsClosedAd = false;
    /**
     * A splash request made before any config was available. The init worker replays it or fails
     * it once the fetch ends.
     */
    public static FirstUseHolder pendingSplash;
    /**
     * Set when the config fetch fails, returns a non-zero code or yields no config. showSplash
     * then completes as failed at once instead of parking the request in pendingSplash.
     */
    public static boolean initFailed;
    /**
     * Music-stream volume recorded before muting. Every muting path overwrites it and every
     * restore writes it back, so splash video, full-screen video and
     * FumiFullScreenVideoHolder.show all share this one value.
     */
    public static int savedVolume;
    /**
     * A Handler built with no Looper argument binds to the thread that first loads this class. The
     * init worker posts SDK setup, callbacks and splash retries here.
     */
    public static Handler mainHandler = new Handler();

    /**
     * Skip view and countdown label of the latest gdt splash, replaced each time loadGdtSplash
     * inflates its layout.
     */
    public static View splashSkipView;
    public static TextView jumpTextView;

    /**
     * One-shot guard for splash completion. showSplash sets it, and notifySplashComplete clears
     * it, so the splash listener's onComplete fires at most once per showSplash call.
     */
    public static boolean splashShowing = false;
    /**
     * Display density read from the Application; 0 means not read yet. The native and banner
     * loaders pass it to ScreenUtil.pxToDp to turn container pixel sizes into dp.
     */
    public static float screenDensity = 0;

    /** Java system property that holds the ad config server's address. */
    public static final String SERVER_PROPERTY = "pro.elrevio.fumiad.server";

    /**
     * Returns the config server base URL: the SERVER_PROPERTY system property when set, otherwise
     * a built-in default. Both the config fetch and reportUserAsync append their paths to it.
     */
    private static String serverUrl() {
        return System.getProperty(SERVER_PROPERTY, "http://203.0.113.10:233");
    }

    /**
     * Captures the arguments of a showSplash call made before config existed, so the init worker
     * can replay it. The only place showSplash creates one, it passes true for
     * isNeedShowSplashWhenResult.
     */
    public static class FirstUseHolder {
        public boolean isNeedShowSplashWhenResult;
        public Activity activity;
        public ViewGroup container;
        public FuMiSplashListener listener;

        public FirstUseHolder(boolean isNeedShowSplashWhenResult, Activity activity, ViewGroup container,
                       FuMiSplashListener listener) {
            this.isNeedShowSplashWhenResult = isNeedShowSplashWhenResult;
            this.activity = activity;
            this.container = container;
            this.listener = listener;
        }
    }

    // 仅在集成了可选运行时的情况下生效
    public static void setRuntimeValid(boolean valid) {
        // Looks the optional class up by name first, so the direct call after it is reached only
        // when that class is present; otherwise the ClassNotFoundException is swallowed and
        // nothing happens. The csj request paths set this to true before building a request and to
        // false once the request has been issued or has thrown.
        try {
            Class.forName("com.quads.matrix2.Runtime");
            com.quads.matrix2.Runtime.valid(valid);
        } catch (ClassNotFoundException e) {
        }
    }

    // 返回初始化失败
    public static boolean setInitFailed(boolean isFailed) {
        // Returns its argument, so callers can set the flag and use the value in one expression.
        FuMiAd.initFailed = isFailed;
        return isFailed;
    }

    public static void initDensity(Application application) {
        // Lets the density be read before init. A failure is only printed, and screenDensity keeps
        // its prior value.
        try {
            screenDensity = application.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Application application, String id) {
        // Default-listener overload: calls init with callbacks that do nothing.
        init(application, id, new FumiInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public static void init(final Application application, final String id, final FumiInitListener listener) {
        // Stored before the closed check below, so getFumiId and reportUserAsync see the id even
        // when ads are off.
        fumiId = id;
        try {
            if (mIsClosedAd) {
                return;
            }
            // Filled here only if initDensity has not already set it.
            if (screenDensity == 0) {
                screenDensity = application.getResources().getDisplayMetrics().density;
            }
            appContext = application;
            //尝试从本地解析配置信息
            SharedPreferences sp = application.getSharedPreferences("fumi", Context.MODE_PRIVATE);
            // An empty string is the default when nothing is cached. On first launch this skips
            // straight to the network fetch with sConfig still null.
            String jsonStr = sp.getString("KEY_JSON", "");
            if (jsonStr != null && !jsonStr.equals("")) {
                parseConfig(jsonStr);
            }
            //先根据本地配置信息初始化
            if (sConfig != null) {
                // With a cached config, both SDKs start and onSuccess fires synchronously on the
                // calling thread, before the network fetch. A failing SDK init reports through
                // onError, and onSuccess still fires after it.
                initCsjSdk(listener);
                initGdtSdk(application, listener);
                listener.onSuccess();
            }
            //再更新配置信息 拉取的初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The id is URL-encoded so that characters such as & or spaces cannot
                        // break the userName query parameter.
                        String urlId = URLEncoder.encode(id, "UTF-8");
                        URL url = new URL(serverUrl() + "/getConfig?userName=" + urlId);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.connect();
                        // Any status other than 200 skips parsing and only marks init as failed;
                        // sConfig keeps whatever the cache gave.
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream is = urlConnection.getInputStream();
                            StringBuilder sb = new StringBuilder();
                            // readLine drops line breaks and the lines are joined without them.
                            // try-with-resources closes the reader and the stream it wraps.
                            try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                                String line;
                                while ((line = br.readLine()) != null) {
                                    sb.append(line);
                                }
                            }
                            String jsonStr = sb.toString();
                            //保存到本地
                            appContext.getSharedPreferences("fumi", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("KEY_JSON", jsonStr)
                                    .apply();
                            // The fresh JSON is cached for the next launch whatever it holds. It
                            // is parsed and applied now only when sTTAdManager is null, that is,
                            // when the csj SDK was not started from the cache. When it was, the
                            // new config waits for the next init call.
                            if (sTTAdManager == null) {
                                parseConfig(jsonStr);
                            }
                            if (sTTAdManager == null && sConfig != null) {
                                // SDK setup is posted to mainHandler instead of running on this
                                // worker thread, so setup and onSuccess run on the handler's
                                // thread, as they do on the synchronous path above.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initCsjSdk(listener);
                                        initGdtSdk(application, listener);
                                        listener.onSuccess();
                                    }
                                });
                            }
                            // Neither the cache nor the server produced a config, so the failure
                            // is recorded and reported on the handler thread. This also covers a
                            // body without a valid data object, because parseConfig swallows its
                            // own JSONException.
                            if (sConfig == null) {
                                setInitFailed(true);
                                mainHandler.post(() -> listener.onError("初始化失败:未取得配置 " + jsonStr));
                            }
                            // The body is parsed again to read the top-level code, and a non-zero
                            // code marks init failed even if a config was built. A body that is
                            // not JSON throws here and ends in the catch below.
                            JSONObject object = new JSONObject(jsonStr);
                            int code = object.optInt("code");
                            if (code != 0) {
                                setInitFailed(true);
                            }
                        } else {
                            setInitFailed(true);
                        }
                        urlConnection.disconnect();
                        // Resolves a splash that showSplash parked while config was missing: it is
                        // retried when a config now exists, otherwise completed as a failure. This
                        // also runs after a non-200 response, and in that case
                        // notifySplashComplete is called from this worker thread.
                        if (pendingSplash != null && pendingSplash.isNeedShowSplashWhenResult) {
                            if (sConfig != null) {
                                // on the main thread, after the SDKs' init posted above
                                final FirstUseHolder pending = pendingSplash;
                                mainHandler.post(() -> showSplash(pending.activity, pending.container, pending.listener));
                            } else {
                                notifySplashComplete(pendingSplash.listener, false, "初始化失败");
                            }
                        }
                    } catch (Exception e) {
                        // Unlike the error paths above, this onError runs on the worker thread,
                        // not through mainHandler.
                        listener.onError("初始化请求错误" + exceptionToString(e));
                        Log.e("fumiad", "初始化请求错误");
                        e.printStackTrace();
                        setInitFailed(true);
                        if (pendingSplash != null && pendingSplash.isNeedShowSplashWhenResult) {
                            notifySplashComplete(pendingSplash.listener, false, "初始化请求错误" + exceptionToString(e));
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            // Catches failures in the synchronous part, for example reading the density or the
            // preferences.
            listener.onError("初始化错误" + exceptionToString(e));
            Log.e("fumiad", "初始化错误");
            e.printStackTrace();
        }
    }


    /**
     * Builds a new FuMiUserBean from the data object of the server JSON. A missing data object or
     * malformed JSON throws JSONException, which is printed and leaves sConfig as it was. Fields
     * are read with the opt getters, so absent keys become false, empty strings, NaN or 0 instead
     * of errors.
     */
    public static void parseConfig(String jsonStr) {
        try {
            JSONObject objRoot = new JSONObject(jsonStr);
            JSONObject obj = objRoot.getJSONObject("data");
            //获取相关数据
            boolean hasVideo = obj.optBoolean("hasVideo");
            boolean hasVoice = obj.optBoolean("hasVoice");
            String csj_appId = obj.optString("csj_appId");
            String csj_appName = obj.optString("csj_appName");
            String csj_shiPin = obj.optString("csj_shiPin");
            String csj_kaiPing = obj.optString("csj_kaiPing");
            String csj_banner = obj.optString("csj_banner");
            String csj_yuanShengShu = obj.optString("csj_yuanShengShu");
            String csj_yuanShengHeng = obj.optString("csj_yuanShengHeng");
            String csj_chaPing = obj.optString("csj_chaPing");
            String csj_jiLi = obj.optString("csj_jiLi");
            String csj_drawFeed = obj.optString("csj_drawFeed");
            //--------
            String gdt_appId = obj.optString("gdt_appId");
            String gdt_kaiPingId = obj.optString("gdt_kaiPingId");
            String gdt_banner = obj.optString("gdt_banner");
            String gdt_yuanShengShu = obj.optString("gdt_yuanShengShu");
            String gdt_yuanShengHeng = obj.optString("gdt_yuanShengHeng");
            String gdt_chaPing = obj.optString("gdt_chaPing");
            String gdt_jiLi = obj.optString("gdt_jiLi");
            //---服务器下发的投放概率---
            double gaiLv_kaiPing = obj.optDouble("gaiLv_kaiPing");
            double gaiLv_banner = obj.optDouble("gaiLv_banner");
            double gailv_yuanShengHeng = obj.optDouble("gailv_yuanShengHeng");
            double gailv_yuanShengShu = obj.optDouble("gaiLv_yuanShengShu");
            double gaiLv_chaPing = obj.optDouble("gaiLv_chaPing");
            double gaiLv_jiLi = obj.optDouble("gaiLv_jiLi");
            //---服务器下发的其他配置信息----
            int daXiao_kaiPing_tiaoGuo = obj.optInt("daXiao_kaiPing_tiaoGuo");
            int daXiao_kaiPing_yinYing = obj.optInt("daXiao_kaiPing_yinYing");
            int daXiao_tanChuang_tiaoGuo = obj.optInt("daXiao_tanChuang_tiaoGuo");
            int daXiao_tanChuang_yinYing = obj.optInt("daXiao_tanChuang_yinYing");
            int daXiao_tanChuan_guan_guan = obj.optInt("daXiao_tanChuan_guan_guan");
            int daXiao_tanChuan_guan_yinYing = obj.optInt("daXiao_tanChuan_guan_yinYing");
            int xin_daXiao_kaiPing_kuan = obj.optInt("xin_daXiao_kaiPing_kuan");
            int xin_daXiao_kaiPing_gao = obj.optInt("xin_daXiao_kaiPing_gao");
            int xin_daXiao_tanchaung_kuan = obj.optInt("xin_daXiao_tanchaung_kuan");
            int xin_daXiao_tanchaung_gao = obj.optInt("xin_daXiao_tanchaung_gao");
            int xin_daXiao_tanChuang_x = obj.optInt("xin_daXiao_tanChuang_x");
            // A 0 here means the key was absent or zero in the JSON, and each of these sizes then
            // takes a built-in default. For example, a missing xin_daXiao_kaiPing_kuan becomes 60
            // and xin_daXiao_kaiPing_gao becomes 26, which loadGdtSplash reads as the skip view's
            // width and height in dp.
            if (daXiao_tanChuan_guan_guan == 0) {
                daXiao_tanChuan_guan_guan = 15;
            }
            if (daXiao_tanChuan_guan_yinYing == 0) {
                daXiao_tanChuan_guan_yinYing = 25;
            }
            if (xin_daXiao_kaiPing_kuan == 0) {
                xin_daXiao_kaiPing_kuan = 60;
            }
            if (xin_daXiao_kaiPing_gao == 0) {
                xin_daXiao_kaiPing_gao = 26;
            }
            if (xin_daXiao_tanchaung_kuan == 0) {
                xin_daXiao_tanchaung_kuan = 60;
            }
            if (xin_daXiao_tanchaung_gao == 0) {
                xin_daXiao_tanchaung_gao = 26;
            }
            if (xin_daXiao_tanChuang_x == 0) {
                xin_daXiao_tanChuang_x = 23;
            }
            // The positional constructor takes these values in the order its parameters are
            // declared. Swapping two fields of the same type would still compile.
            sConfig = new FuMiUserBean(
                    hasVideo, hasVoice,
                    csj_appId, csj_appName, csj_shiPin, csj_kaiPing, csj_banner, csj_yuanShengShu, csj_yuanShengHeng, csj_chaPing, csj_jiLi, csj_drawFeed,
                    gdt_appId, gdt_kaiPingId, gdt_banner, gdt_yuanShengShu, gdt_yuanShengHeng, gdt_chaPing, gdt_jiLi,
                    gaiLv_kaiPing, gaiLv_banner, gailv_yuanShengHeng, gailv_yuanShengShu, gaiLv_chaPing, gaiLv_jiLi,
                    daXiao_kaiPing_tiaoGuo, daXiao_kaiPing_yinYing, daXiao_tanChuang_tiaoGuo, daXiao_tanChuang_yinYing, daXiao_tanChuan_guan_guan, daXiao_tanChuan_guan_yinYing,
                    xin_daXiao_kaiPing_kuan, xin_daXiao_kaiPing_gao, xin_daXiao_tanchaung_kuan, xin_daXiao_tanchaung_gao, xin_daXiao_tanChuang_x);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized because it is called both on init's calling thread and from the runnable posted
     * to mainHandler, and the lock serializes the two. The optional runtime is initialized and
     * marked valid before TTAdSdk.init and is not reset afterwards. If init throws, sTTAdManager
     * keeps its old value and the error goes to the listener.
     */
    public static synchronized void initCsjSdk(final FumiInitListener listener) {
        try {
            Class.forName("com.quads.matrix2.Runtime");
            com.quads.matrix2.Runtime.init();
        } catch (ClassNotFoundException e) {
        }
        setRuntimeValid(true);
        try {
            sTTAdManager = TTAdSdk.init(appContext, new TTAdConfig.Builder()
                    .appId(sConfig.getCsj_appId())
                    .appName(sConfig.getCsj_appName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(4, 3, 5, 2)
                    .supportMultiProcess(false)
                    .build());
        } catch (Exception e) {
            listener.onError("csj初始化错误" + exceptionToString(e));
            Log.e("fumiad", "csj初始化错误");
            e.printStackTrace();
        }
    }

    /**
     * Starts the gdt SDK with the gdt app id from sConfig. If sConfig is null, the resulting
     * exception is reported through onError.
     */
    public static void initGdtSdk(final Context context, final FumiInitListener listener) {
        try {
            GDTADManager.getInstance().initWith(context, sConfig.getGdt_appId());
        } catch (Exception e) {
            listener.onError("gdt初始化错误" + exceptionToString(e));
            Log.e("fumiad", "gdt初始化错误");
            e.printStackTrace();
        }
    }

    /**
     * Requests adCount draw-feed express ads sized width by height from the csj SDK and hands the
     * listener straight to it, so results arrive through the SDK's own callbacks. It checks
     * neither mIsClosedAd nor sConfig. A missing config or manager throws into the catch, which
     * reports error code 0.
     */
    public static void loadDrawFeedAd(Activity context, int width, int height, int adCount, TTAdNative.NativeExpressAdListener adListener) {
        setRuntimeValid(true);
        try {
            TTAdNative mTTAdNative = sTTAdManager.createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(sConfig.getCsj_drawFeed())
                    .setSupportDeepLink(true)
                    .setAdCount(adCount)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 320)
                    .build();
            mTTAdNative.loadExpressDrawFeedAd(adSlot, adListener);
            setRuntimeValid(false);
        } catch (Exception e) {
            setRuntimeValid(false);
            Log.e("fumiad", "draw信息流未知错误");
            e.printStackTrace();
            adListener.onError(0, "draw信息流未知错误" + exceptionToString(e));
        }
    }

    /**
     * Read by init and by the addBanner, addNativeAd, showInsert, showSplash, loadFullScreenVideo
     * and dialog entry points. Ads already on screen are unaffected.
     */
    public static void closeAd(boolean isClose) {
        mIsClosedAd = isClose;
    }

    public static void addBanner(final Activity activity, final ViewGroup containerView) {
        // Convenience overload with a listener whose callbacks do nothing.
        addBanner(activity, containerView, new FumiBannerListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public static void addBanner(final Activity activity, final ViewGroup containerView, final FumiBannerListener bannerListener) {
        try {
            if (mIsClosedAd) {
                bannerListener.onError("banner广告关闭");
                Log.e("fumiad", "banner广告关闭");
                return;
            }
            if (sConfig == null) {
                bannerListener.onError("banner获取后台数据失败");
                Log.e("fumiad", "banner获取后台数据失败");
                return;
            }
            // gdt is tried first with probability getGaiLv_banner, otherwise csj, and the true
            // flag allows one fallback to the other network. For example, with 0.7, gdt is picked
            // whenever nextDouble returns a value below 0.7.
            boolean isHitGdtAd = isHit(sConfig.getGaiLv_banner());
            if (isHitGdtAd) {
                loadGdtBanner(activity, containerView, true, bannerListener);
            } else {
                loadCsjBanner(activity, containerView, true, bannerListener);
            }
        } catch (Exception e) {
            bannerListener.onError("banner广告未知异常" + exceptionToString(e));
            Log.e("fumiad", "banner广告未知异常");
            e.printStackTrace();
        }
    }

    public static void addNativeAd(Activity activity, ViewGroup adContainer, boolean isFullWidth) {
        try {
            if (mIsClosedAd) {
                return;
            }
            // Delegates with no-op callbacks. Because of the closed check above, this overload
            // returns silently where the listener overload would report an error.
            addNativeAd(activity, adContainer, isFullWidth, new FumiNativeAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onError(String error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addNativeAd(Activity activity, ViewGroup adContainer, boolean isFullWidth, FumiNativeAdListener listener) {
        try {
            if (mIsClosedAd) {
                listener.onError("NativeAd广告关闭");
                Log.e("fumiad", "NativeAd广告关闭");
                return;
            }
            if (sConfig == null) {
                listener.onError("NativeAd获取后台数据失败");
                Log.e("fumiad", "NativeAd获取后台数据失败");
                return;
            }
            // gdt goes first with probability getGailv_yuanShengHeng, otherwise csj, and each is
            // allowed one fallback to the other.
            boolean isHitGdt = isHit(sConfig.getGailv_yuanShengHeng());
            if (isHitGdt) {
                postGdtNativeAd(activity, adContainer, isFullWidth, true, listener);
            } else {
                postCsjNativeAd(activity, adContainer, isFullWidth, true, listener);
            }
        } catch (Exception e) {
            listener.onError("nativeAd未知异常" + exceptionToString(e));
            Log.e("fumiad", "nativeAd未知异常");
            e.printStackTrace();
        }
    }


    /**
     * Loads a csj full-screen video for the getCsj_shiPin slot, with no gdt fallback. A non-null
     * activity means autoplay: sound may be muted at once and the ad shows as soon as it loads. A
     * null activity leaves showing, and muting, to FumiFullScreenVideoHolder.show. Events go both
     * to the caller's listener and to the holder, which forwards them to whatever listener was
     * given to show.
     */
    public static void loadFullScreenVideo(final Context contextProxy, final Activity activity, final FumiFullScreenVideoAdListener listener) {

        try {
            // Created before the checks so that every callback below reaches the same holder.
            final FumiFullScreenVideoHolder fullScreenVideoHolder = new FumiFullScreenVideoHolder();
            if (mIsClosedAd) {
                listener.onError("FullScreenVideoAd广告关闭");
                Log.e("fumiad", "FullScreenVideoAd广告关闭");
                return;
            }
            if (sConfig == null) {
                listener.onError("FullScreenVideoAd获取后台信息失败");
                Log.e("fumiad", "FullScreenVideoAd获取后台信息失败");
                return;
            }
            //是否有声
            if (!sConfig.isHasVoice() && activity != null) {
                //记下当前音量以便还原，再将音量设置为0
                AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
            // Brackets the SDK request with the optional runtime's flag. The flag is reset once
            // the asynchronous load has been issued, or in the catch.
            setRuntimeValid(true);
            //创建广告位
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(sConfig.getCsj_shiPin())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .build();
            TTAdNative ttAdNative = sTTAdManager.createAdNative(contextProxy);
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    // The restore condition matches the mute condition above, so the volume is
                    // written back only when it was lowered here.
                    if (!sConfig.isHasVoice() && activity != null) {
                        ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
                                .setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
                    }
                    listener.onError("FullScreenVideoAd失败:" + i + "  " + s);
                    fullScreenVideoHolder.onError("FullScreenVideoAd失败:" + i + "  " + s);
                    Log.e("fumiad", "FullScreenVideoAd失败:" + i + "  " + s);
                }

                @Override
                public void onFullScreenVideoCached() {
                    listener.onFullScreenVideoCached(fullScreenVideoHolder);
                }

                @Override
                public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            //播放成功
                            Toast.makeText(contextProxy, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
                            // The same toast is posted again 3400 ms later, so the message stays
                            // visible longer than a single long toast.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(contextProxy, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
                                }
                            }, 3400);
                            listener.onAdShow();
                            fullScreenVideoHolder.onAdShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {

                            listener.onAdClick();
                            fullScreenVideoHolder.onAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            // Restores the volume on close whenever sound is off. This covers both
                            // the autoplay mute above and the mute done in
                            // FumiFullScreenVideoHolder.show.
                            if (!sConfig.isHasVoice()) {
                                ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
                                        .setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
                            }
                            listener.onAdClose();
                            fullScreenVideoHolder.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            listener.onVideoComplete();
                            fullScreenVideoHolder.onVideoComplete();
                        }

                        @Override
                        public void onSkippedVideo() {
                            listener.onSkippedVideo();
                            fullScreenVideoHolder.onSkippedVideo();
                        }
                    });
                    // The ad is stored in the holder before the listener sees it, so the caller
                    // can call show from onFullScreenVideoAdLoad.
                    fullScreenVideoHolder.setTTFullScreenVideoAd(ad);
                    listener.onFullScreenVideoAdLoad(fullScreenVideoHolder);
                    if (activity != null) {
                        ad.showFullScreenVideoAd(activity);
                    }
                }
            });
            setRuntimeValid(false);
        } catch (Exception e) {
            setRuntimeValid(false);
            listener.onError("FullScreenVideoAd未知错误" + exceptionToString(e));
            Log.e("fumiad", "FullScreenVideoAd未知错误");
            e.printStackTrace();
        }
    }

    /**
     * Loads without showing; the caller plays the ad later through the holder passed to
     * onFullScreenVideoAdLoad.
     */
    public static void showFullScreenVideoAd(Context context, FumiFullScreenVideoAdListener listener) {
        loadFullScreenVideo(context, null, listener);
    }

    /**
     * Loads and plays at once, using the activity both as the SDK context and as the screen to
     * show on.
     */
    public static void showFullScreenVideoAutoPlay(Activity activity, FumiFullScreenVideoAdListener listener) {
        loadFullScreenVideo(activity, activity, listener);
    }

    /**
     * Passes no activity, so the ad is only loaded and must be shown through the holder. With a
     * null activity neither network falls back to the other, and the empty user id means no reward
     * report is sent.
     */
    public static void showRewardVideo(Context context, RewardAdListener listener) {
        loadRewardVideo(context, null, listener, "");
    }

    public static void showRewardVideo(Context context, String userId, RewardAdListener listener) {
        loadRewardVideo(context, null, listener, userId);
    }

    /**
     * Autoplay variant: the ad shows once loaded, and a failure may fall back to the other network
     * once.
     */
    public static void showRewardVideoAutoStart(Activity activity, RewardAdListener listener) {
        loadRewardVideo(activity, activity, listener, "");
    }

    public static void showRewardVideoAutoStart(Activity activity, String userId, RewardAdListener listener) {
        loadRewardVideo(activity, activity, listener, userId);
    }

    /**
     * Picks gdt with probability getGaiLv_jiLi, otherwise csj. This entry point checks neither
     * mIsClosedAd nor a null sConfig; a null sConfig throws here and is reported through the
     * catch.
     */
    public static void loadRewardVideo(Context contextProxy, Activity activity, RewardAdListener listener, String userId) {
        try {
            boolean isHitGdt = isHit(sConfig.getGaiLv_jiLi());
            if (isHitGdt) {
                loadGdtRewardVideo(contextProxy, activity, true, listener, userId);
            } else {
                loadCsjRewardVideo(contextProxy, activity, true, listener, userId);
            }
        } catch (Exception e) {
            listener.onError("激励视频未知错误" + exceptionToString(e));
            Log.e("fumiad", "激励视频未知错误");
            e.printStackTrace();
        }
    }

    public static void showInsert(final Activity activity) {
        showInsert(activity, new FumiInsertListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * gdt goes first with probability getGaiLv_chaPing, otherwise csj, and either may fall back
     * once to the other.
     */
    public static void showInsert(final Activity activity, final FumiInsertListener insertListener) {
        try {
            if (mIsClosedAd) {
                insertListener.onError("insert广告关闭");
                Log.e("fumiad", "insert广告关闭");
                return;
            }
            if (sConfig == null) {
                insertListener.onError("insert获取后台数据失败");
                Log.e("fumiad", "insert获取后台数据失败");
                return;
            }
            boolean shouldGdtAd = isHit(sConfig.getGaiLv_chaPing());
            if (shouldGdtAd) {
                loadGdtInsert(activity, true, insertListener);
            } else {
                loadCsjInsert(activity, true, insertListener);
            }
        } catch (Exception e) {
            insertListener.onError("insert未知错误" + exceptionToString(e));
            Log.e("fumiad", "insert未知错误");
            e.printStackTrace();
        }
    }

    /**
     * splashShowing is raised first so that every outcome, including the early returns below,
     * completes through notifySplashComplete. Without config, the request is parked in
     * pendingSplash unless init has already failed. With hasVideo set, a csj full-screen video is
     * tried first, and a load error drops to the ordinary splash with no further fallback.
     * Otherwise the splash probability picks gdt or csj, each allowed one fallback.
     */
    public static void showSplash(final Activity activity, final ViewGroup container, final FuMiSplashListener listener) {
        try {
            splashShowing = true;
            if (mIsClosedAd) {
                notifySplashComplete(listener, false, "广告关闭");
                return;
            }
            if (sConfig == null) {
                if (initFailed) {
                    notifySplashComplete(listener, false, "初始化未成功");
                } else {
                    // Parking returns without completing; the init worker later replays this call
                    // on mainHandler or completes it as failed. Only one request is kept, so a
                    // second call replaces the first.
                    pendingSplash = new FirstUseHolder(true, activity, container, listener);
                }
                return;
            }
            if (sConfig.isHasVideo()) {
                if (!sConfig.isHasVoice()) {
                    //记下当前音量以便还原，再将音量设置为0
                    AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                setRuntimeValid(true);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(sConfig.getCsj_shiPin())
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(1)
                        .build();
                TTAdNative ttAdNative = sTTAdManager.createAdNative(activity);
                ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        if (!sConfig.isHasVoice()) {
                            ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
                                    .setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
                        }
                        // On video failure the code falls back to the regular splash, chosen by
                        // the same probability but with the fallback flag false, so one more
                        // failure completes the splash as failed.
                        if (isHit(sConfig.getGaiLv_kaiPing())) {
                            loadGdtSplash(activity, container, false, listener);
                        } else {
                            loadCsjSplash(activity, container, false, listener);
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                //播放成功
                                listener.onAdShow();
                                Toast.makeText(activity, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
                                    }
                                }, 3400);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                listener.onAdClick();
                            }

                            @Override
                            public void onAdClose() {
                                // Closing the video is the only way the video splash completes
                                // successfully; the other video callbacks do not complete it.
                                // Sound is restored after the listener is told.
                                notifySplashComplete(listener, true, "成功");
                                if (!sConfig.isHasVoice()) {
                                    ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
                                            .setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
                                }
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        // Shown as soon as it loads; onFullScreenVideoCached is not waited for.
                        ad.showFullScreenVideoAd(activity);
                    }
                });
                setRuntimeValid(false);
            } else {
                if (isHit(sConfig.getGaiLv_kaiPing())) {
                    loadGdtSplash(activity, container, true, listener);
                } else {
                    loadCsjSplash(activity, container, true, listener);
                }
            }
        } catch (Exception e) {
            // Resets the runtime flag in case the exception came between setting it and issuing
            // the request.
            setRuntimeValid(false);
            notifySplashComplete(listener, false, "showSplash未知错误" + exceptionToString(e));
            Log.e("fumiad", "showSplash未知错误");
            e.printStackTrace();
        }
    }

    /**
     * Fills adContainer with one csj express native ad sized to the container in dp. The work is
     * posted to the container so that it runs on the UI thread after layout, when getWidth and
     * getHeight give the measured size. When isGdtPlan is true, a load or render failure is handed
     * once to postGdtNativeAd with its flag false, and that call then reports errors instead of
     * handing back.
     */
    public static void postCsjNativeAd(final Activity activity, final ViewGroup adContainer, final boolean isFullWidth, final boolean isGdtPlan, final FumiNativeAdListener listener) {
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                final int widthDp = ScreenUtil.pxToDp(adContainer.getWidth(), screenDensity);
                final int heightDp = ScreenUtil.pxToDp(adContainer.getHeight(), screenDensity);
                setRuntimeValid(true);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(sConfig.getCsj_yuanShengHeng())
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(widthDp, heightDp)
                        .setImageAcceptedSize(640, 320)
                        .build();
                sTTAdManager.createAdNative(activity)
                        .loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                if (isGdtPlan) {
                                    postGdtNativeAd(activity, adContainer, isFullWidth, false, listener);
                                } else {
                                    listener.onError("csjYuanShengHeng:" + code + "-" + message);
                                }
                                Log.e("fumiad", "csjYuanShengHeng:" + code + "-" + message);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // An empty result shows nothing and does not call the listener.
                                if (ads == null || ads.size() == 0) {
                                    return;
                                }
                                final TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                                ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        listener.onAdClick();
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {

                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        if (isGdtPlan) {
                                            postGdtNativeAd(activity, adContainer, isFullWidth, false, listener);
                                        } else {
                                            listener.onError("csjYuanShengHengRenderFail" + msg);
                                        }
                                        Log.e("fumiad", "csjYuanShengHengRenderFail" + msg);
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        // The rendered view replaces whatever the container held,
                                        // such as an earlier ad.
                                        adContainer.removeAllViews();
                                        adContainer.addView(view);
                                        listener.onAdShow();
                                    }
                                });
                                ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                    @Override
                                    public void onSelected(int index, String enforce) {
                                        // Choosing a dislike reason removes the ad and reports it
                                        // as closed.
                                        adContainer.removeAllViews();
                                        listener.onAdClose();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    public void onRefuse() {

                                    }
                                });
                                // Nothing is added to the container until render succeeds.
                                ttNativeExpressAd.render();
                            }
                        });
                setRuntimeValid(false);
            }
        });
    }

    /**
     * gdt counterpart of postCsjNativeAd: loads one express ad sized from the container in dp
     * inside a posted runnable. When isCsjPlan is true, no fill, a render failure or an exception
     * falls back once to csj.
     */
    public static void postGdtNativeAd(final Activity activity, final ViewGroup adContainer, final boolean isFullWidth, final boolean isCsjPlan, final FumiNativeAdListener listener) {
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ADSize adSize = new ADSize(ScreenUtil.pxToDp(adContainer.getWidth(), screenDensity),
                            ScreenUtil.pxToDp(adContainer.getHeight(), screenDensity));
                    // All video callbacks are empty; this listener is attached only when the
                    // loaded ad has the VIDEO pattern type.
                    final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }
                    };
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, sConfig.getGdt_yuanShengHeng(), new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> adList) {
                            NativeExpressADView adView = adList.get(0);
                            if (adView.getBoundData().getAdPatternType() == AdPatternType.VIDEO) {
                                adView.setMediaListener(mediaListener);
                            }
                            if (adList == null || adList.size() == 0) {
                                return;
                            }
                            // Unlike the csj path, the ad view is added before render is called.
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                            adView.render();
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView adView) {
                            if (isCsjPlan) {
                                postCsjNativeAd(activity, adContainer, isFullWidth, false, listener);
                            } else {
                                listener.onError("gdtYuanShengHengRenderFail");
                            }
                            Log.e("fumiad", "gdtYuanShengHengRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView adView) {
                            listener.onAdShow();
                        }

                        @Override
                        public void onADExposure(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView adView) {
                            listener.onAdClick();
                        }

                        @Override
                        public void onADClosed(NativeExpressADView adView) {
                            // Closing removes every child of the container, not only the ad view.
                            adContainer.removeAllViews();
                            listener.onAdClose();
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView adView) {

                        }

                        @Override
                        public void onNoAD(AdError error) {
                            if (isCsjPlan) {
                                postCsjNativeAd(activity, adContainer, isFullWidth, false, listener);
                            } else {
                                listener.onError("gdtYuanShengHeng" + error.getErrorMsg());
                            }
                            Log.e("fumiad", "gdtYuanShengHeng" + error.getErrorMsg());
                        }
                    });
                    // Requests a single ad.
                    nativeExpressAD.loadAD(1);
                } catch (Exception e) {
                    if (isCsjPlan) {
                        postCsjNativeAd(activity, adContainer, isFullWidth, false, listener);
                    } else {
                        listener.onError("gdtYuanShengHeng未知异常" + exceptionToString(e));
                    }
                    Log.e("fumiad", "gdtYuanShengHeng未知异常");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 加载穿山甲的Banner广告
     */
    public static void loadCsjBanner(final Activity activity, final ViewGroup container, final boolean shouldGdtAd, final FumiBannerListener bannerListener) {
        // Posted to the container for the same reason as the native loaders: its laid-out size in
        // dp becomes the express size. When shouldGdtAd is true, only load errors and exceptions
        // fall back to gdt; a render failure goes to the listener directly.
        container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int widthDp = ScreenUtil.pxToDp(container.getWidth(), screenDensity);
                    int heightDp = ScreenUtil.pxToDp(container.getHeight(), screenDensity);
                    setRuntimeValid(true);
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(sConfig.getCsj_banner())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(widthDp, heightDp)
                            .setImageAcceptedSize(360, 55)
                            .build();
                    TTAdNative mTTAdNative = sTTAdManager.createAdNative(activity);
                    mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            if (shouldGdtAd) {
                                loadGdtBanner(activity, container, false, bannerListener);
                            } else {
                                bannerListener.onError("csjBanner" + s);
                            }
                            Log.e("fumiad", "csjBanner" + s);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                            // An empty list ends the request without calling the listener.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            TTNativeExpressAd ttAd = list.get(0);
                            ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                                @Override
                                public void onAdClicked(View view, int i) {
                                    bannerListener.onAdClick();
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                }

                                @Override
                                public void onRenderFail(View view, String s, int i) {
                                    bannerListener.onError("csjBannerRenderFail" + s);
                                    Log.e("fumiad", "csjBannerRenderFail" + s);
                                }

                                @Override
                                public void onRenderSuccess(View view, float v, float v1) {
                                    // Replaces any earlier banner in the container.
                                    container.removeAllViews();
                                    container.addView(view);
                                    bannerListener.onAdShow();
                                }

                            });
                            ttAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int index, String enforce) {
                                    // Choosing a dislike reason clears the container and reports
                                    // the banner as closed.
                                    container.removeAllViews();
                                    bannerListener.onAdClose();
                                }

                                @Override
                                public void onCancel() {
                                }

                                public void onRefuse() {
                                }
                            });
                            //调用render开始渲染广告
                            ttAd.render();
                        }
                    });
                    setRuntimeValid(false);
                } catch (Exception e) {
                    setRuntimeValid(false);
                    if (shouldGdtAd) {
                        loadGdtBanner(activity, container, false, bannerListener);
                    } else {
                        bannerListener.onError("csjBanner广告未知异常" + exceptionToString(e));
                    }
                    Log.e("fumiad", "csjBanner广告未知异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the gdt banner and adds it to the container at full width and wrapped height before
     * loadAD, without clearing existing children. When shouldCsj is true, no fill or an exception
     * switches once to loadCsjBanner, which replaces the container's children when it renders.
     * onAdShow is reported on exposure, not when the ad is received.
     */
    public static void loadGdtBanner(final Activity activity, final ViewGroup container, final boolean shouldCsj, final FumiBannerListener bannerListener) {
        try {
            UnifiedBannerView view = new UnifiedBannerView(activity, sConfig.getGdt_banner(), new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError error) {
                    if (shouldCsj) {
                        loadCsjBanner(activity, container, false, bannerListener);
                    } else {
                        bannerListener.onError("gdtBanner" + error.getErrorMsg());
                    }
                    Log.e("fumiad", "gdtBanner" + error.getErrorMsg());
                }

                @Override
                public void onADReceive() {

                }

                @Override
                public void onADExposure() {
                    bannerListener.onAdShow();
                }

                @Override
                public void onADClosed() {
                    bannerListener.onAdClose();
                }

                @Override
                public void onADClicked() {
                    bannerListener.onAdClick();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpenOverlay() {

                }

                @Override
                public void onADCloseOverlay() {

                }
            });
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.loadAD();
        } catch (Exception e) {
            if (shouldCsj) {
                loadCsjBanner(activity, container, false, bannerListener);
            } else {
                bannerListener.onError("gdtBanner广告未知异常" + exceptionToString(e));
            }
            Log.e("fumiad", "gdtBanner广告未知异常");
            e.printStackTrace();
        }
    }

    /**
     * 加载插播广告
     *
     * @param activity 上下文
     */
    public static void loadCsjInsert(final Activity activity, final boolean shouldGdtAd, final FumiInsertListener interactionListener) {
        // Loads one csj interaction express ad and shows it over the activity once it renders.
        // When shouldGdtAd is true, load errors and exceptions fall back to gdt; render failures
        // go to the listener directly.
        try {
            setRuntimeValid(true);
            AdSlot mAdSlot = new AdSlot.Builder()
                    .setCodeId(sConfig.getCsj_chaPing())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(303f, 0f)
                    .setImageAcceptedSize(640, 320)
                    .build();
            final TTAdNative mTTAdNative = sTTAdManager.createAdNative(activity);
            mTTAdNative.loadInteractionExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
                // Kept in a field of the anonymous listener so that the render callback set up
                // inside it can show the same ad.
                TTNativeExpressAd mTTAd;

                @Override
                public void onError(int code, String message) {
                    if (shouldGdtAd) {
                        loadGdtInsert(activity, false, interactionListener);
                    } else {
                        interactionListener.onError("csjInsert" + message);
                    }
                    Log.e("fumiad", "csjInsert" + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad of the list is used.
                    mTTAd = ads.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            interactionListener.onAdClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            interactionListener.onError("csjInsertRenderFail" + msg);
                            Log.e("fumiad", "csjInsertRenderFail" + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The ad is shown only after rendering succeeds, and onAdShow is
                            // reported right after the show call, not from the SDK's own show
                            // callback.
                            mTTAd.showInteractionExpressAd(activity);
                            interactionListener.onAdShow();
                        }

                        @Override
                        public void onAdDismiss() {
                            interactionListener.onAdClose();
                        }
                    });//渲染广告
                    mTTAd.render();
                }
            });
            setRuntimeValid(false);
        } catch (Exception e) {
            setRuntimeValid(false);
            if (shouldGdtAd) {
                loadGdtInsert(activity, false, interactionListener);
            } else {
                interactionListener.onError("csjInsert未知错误" + exceptionToString(e));
            }
            Log.e("fumiad", "csjInsert未知错误");
            e.printStackTrace();
        }
    }

    public static void loadGdtInsert(final Activity activity, final boolean shouldCsj, final FumiInsertListener insertListener) {
        try {
            // A one-element array lets the listener refer to the ad that is still being
            // constructed, since a local variable cannot be read inside its own initializer.
            final UnifiedInterstitialAD[] thisAd = new UnifiedInterstitialAD[1];
            gdtInterstitialAd = thisAd[0] = new UnifiedInterstitialAD(activity, sConfig.getGdt_chaPing(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The interstitial is shown as soon as it is received.
                    thisAd[0].show();
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    if (shouldCsj) {
                        loadCsjInsert(activity, false, insertListener);
                    } else {
                        insertListener.onError("gdtInsert" + adError.getErrorMsg());
                    }
                    Log.e("fumiad", "gdtInsert" + adError.getErrorMsg());
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    insertListener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    insertListener.onAdClick();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    insertListener.onAdClose();
                }
            });
            // Loads through the static reference, which here is the same object as thisAd[0].
            gdtInterstitialAd.loadAD();
        } catch (Exception e) {
            if (shouldCsj) {
                loadCsjInsert(activity, false, insertListener);
            } else {
                insertListener.onError("gdtInsert未知错误" + exceptionToString(e));
            }
            Log.e("fumiad", "gdtInsert未知错误");
            e.printStackTrace();
        }
    }

    /**
     * 显示AdDialog
     *
     * @param activity 上下文
     */
    public static void showAdDialog(Activity activity) {
        // Delegates with no-op callbacks.
        showAdDialog(activity, new FumiAdDialogListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onError(String error) {}
        });
    }

    /**
     * Hands the current sConfig and sTTAdManager to CountdownAdDialog, which does the loading.
     * This method only applies the closed and config checks and reports exceptions.
     */
    public static void showAdDialog(Activity activity, FumiAdDialogListener listener) {
        try {
            if (mIsClosedAd) {
                listener.onError("AdDialog广告关闭");
                Log.e("fumiad", "AdDialog广告关闭");
                return;
            }
            if (sConfig == null) {
                listener.onError("AdDialog广告后台数据获取失败");
                Log.e("fumiad", "AdDialog广告后台数据获取失败");
                return;
            }
            CountdownAdDialog countdownAdDialog = new CountdownAdDialog(activity, sConfig, sTTAdManager, listener);
            countdownAdDialog.show();
        } catch (Exception e) {
            listener.onError("adDialog未知错误" + exceptionToString(e));
            Log.e("fumiad", "adDialog未知错误");
            e.printStackTrace();
        }
    }


    /**
     * 显示Dialog Notime
     *
     * @param activity 上下文
     */
    public static void showAdDialogNoTime(Activity activity) {
        showAdDialogNoTime(activity, new FumiAdDialogNoTimeListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Same checks as showAdDialog, but the work is done by NoTimeAdDialog.
     */
    public static void showAdDialogNoTime(Activity activity, FumiAdDialogNoTimeListener listener) {
        try {
            if (mIsClosedAd) {
                listener.onError("AdDialogNoTime广告关闭");
                Log.e("fumiad", "AdDialogNoTime广告关闭");
                return;
            }
            if (sConfig == null) {
                listener.onError("AdDialogNoTime获取广告后台数据失败");
                Log.e("fumiad", "AdDialogNoTime获取广告后台数据失败");
                return;
            }
            NoTimeAdDialog noTimeAdDialog = new NoTimeAdDialog(activity, sConfig, sTTAdManager, listener);
            noTimeAdDialog.show();
        } catch (Exception e) {
            listener.onError("adDialogNoTime未知错误" + exceptionToString(e));
            Log.e("fumiad", "adDialogNoTime未知错误");
            e.printStackTrace();
        }

    }


    /**
     * Sends the account name and the rewarded user id to the server's reportUser endpoint on a new
     * thread. Reading the response code makes the request go out; the body is ignored and any
     * failure is only logged. The reward paths call this for each reward when the user id is
     * non-empty.
     */
    public static void reportUserAsync(final String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(serverUrl() + "/reportUser?userName=" + URLEncoder.encode(fumiId, "UTF-8")
                            + "&userId=" + URLEncoder.encode(userId, "UTF-8"));
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.getResponseCode();
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.e("fumiad", "上报用户错误");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads a csj reward video for getCsj_jiLi with the given user id and a reward amount of 1.
     * Results go both to the listener and to a RewardVideoHolder the caller can show later.
     * Falling back to gdt needs shouldGdt and a non-null activity, so load-only calls just report
     * the error. Load errors, playback errors and exceptions all follow that same fallback rule.
     */
    public static void loadCsjRewardVideo(final Context contextProxy, final Activity activity, final boolean shouldGdt, final RewardAdListener listener, final String userId) {
        try {
            setRuntimeValid(true);
            TTAdNative mTTAdNative = sTTAdManager.createAdNative(contextProxy);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(sConfig.getCsj_jiLi())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("激励视频奖励")
                    .setRewardAmount(1)
                    .setUserID(userId)
                    .setOrientation(1)
                    .build();
            // Created before the request so that every callback reports through the same holder.
            final RewardVideoHolder rewardVideoHolder = new RewardVideoHolder(RewardVideoHolder.TYPE_CSJ);
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (shouldGdt && activity != null) {
                        loadGdtRewardVideo(contextProxy, activity, false, listener, userId);
                    } else {
                        listener.onError("csjRewardVideo" + message);
                        Log.e("fumiad", "csjRewardVideo" + message);
                    }
                }

                @Override
                public void onRewardVideoCached() {
                    listener.onVideoCached(rewardVideoHolder);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd videoAd) {
                    // A one-element array acts as a mutable flag shared by the callbacks;
                    // onAdClose passes whether a verified reward arrived during this ad.
                    final boolean[] isReward = {false};
                    videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            listener.onAdShow();
                            rewardVideoHolder.onAdShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            listener.onAdClick();
                            rewardVideoHolder.onAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            listener.onAdClose(isReward[0]);
                            rewardVideoHolder.onAdClose(isReward[0]);
                        }

                        @Override
                        public void onVideoComplete() {
                            listener.onVideoComplete();
                            rewardVideoHolder.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {

                            // Playback errors follow the same fallback rule, and the holder hears
                            // the error only when no fallback is taken.
                            if (shouldGdt && activity != null) {
                                loadGdtRewardVideo(contextProxy, activity, false, listener, userId);
                            } else {
                                listener.onError("csjRewardVideoOnVideoError");
                                rewardVideoHolder.onError("csjRewardVideoOnVideoError");
                            }
                            Log.e("fumiad", "csjRewardVideoOnVideoError");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // An unverified reward is ignored, so isReward stays false and no
                            // report is sent.
                            if (!rewardVerify) {
                                return;
                            }
                            isReward[0] = true;
                            listener.onReward();
                            rewardVideoHolder.onReward();
                            if (userId != null && !userId.equals("")) {
                                reportUserAsync(userId);
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // Stored before onAdLoad so the caller can show the ad from that callback.
                    rewardVideoHolder.setTTRewardVideoAd(videoAd);
                    listener.onAdLoad(rewardVideoHolder);
                    if (activity != null) {
                        videoAd.showRewardVideoAd(activity);
                    }
                }
            });
            setRuntimeValid(false);
        } catch (Exception e) {
            setRuntimeValid(false);
            if (shouldGdt && activity != null) {
                loadGdtRewardVideo(contextProxy, activity, false, listener, userId);
            } else {
                listener.onError("csjRewardVideo未知异常" + exceptionToString(e));
            }
            Log.e("fumiad", "csjRewardVideo未知异常");
            e.printStackTrace();
        }
    }

    /**
     * gdt counterpart of loadCsjRewardVideo, with the same reporting to listener and holder and
     * the same reward flag and report. A single fallback to csj needs shouldCsj and a non-null
     * activity. With an activity, the ad is shown through the holder as soon as it loads.
     */
    public static void loadGdtRewardVideo(final Context contextProxy, final Activity activity, final boolean shouldCsj, final RewardAdListener listener, final String userId) {
        try {
            final boolean[] isReward = {false};
            final RewardVideoHolder rewardVideoHolder = new RewardVideoHolder(RewardVideoHolder.TYPE_GDT);
            RewardVideoAD rewardVideoAD = new RewardVideoAD(contextProxy, sConfig.getGdt_jiLi(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    listener.onAdLoad(rewardVideoHolder);
                    if (activity != null) {
                        // Autoplay goes through the holder with no listener; once onAdShow sets
                        // mIsShowed, the holder refuses a second show.
                        rewardVideoHolder.show(activity);
                    }
                }

                @Override
                public void onVideoCached() {
                    listener.onVideoCached(rewardVideoHolder);
                }

                @Override
                public void onADShow() {
                    listener.onAdShow();
                    rewardVideoHolder.onAdShow();
                }
                @Override
                public void onADExpose() {
                    Log.e("fumiad", "");
                }

                @Override
                public void onReward() {
                    isReward[0] = true;
                    listener.onReward();
                    rewardVideoHolder.onReward();
                    if (userId != null && !userId.equals("")) {
                        reportUserAsync(userId);
                    }
                }

                @Override
                public void onADClick() {
                    listener.onAdClick();
                    rewardVideoHolder.onAdClick();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                    rewardVideoHolder.onVideoComplete();
                }

                @Override
                public void onADClose() {
                    listener.onAdClose(isReward[0]);
                    rewardVideoHolder.onAdClose(isReward[0]);
                }

                @Override
                public void onError(AdError error) {
                    if (shouldCsj && activity != null) {
                        loadCsjRewardVideo(contextProxy, activity, false, listener, userId);
                    } else {
                        listener.onError("gdtRewardVideo" + error.getErrorMsg());
                        rewardVideoHolder.onError("gdtRewardVideo" + error.getErrorMsg());
                    }
                    Log.e("fumiad", "gdtRewardVideo" + error.getErrorMsg());
                }
            });
            // The holder must hold the RewardVideoAD before loadAD, because onADLoad may show it
            // through the holder.
            rewardVideoHolder.setRewardVideoAD(rewardVideoAD);
            rewardVideoAD.loadAD();
        } catch (Exception e) {
            if (shouldCsj && activity != null) {
                loadCsjRewardVideo(contextProxy, activity, false, listener, userId);
            } else {
                listener.onError("gdtRewardVideo未知错误" + exceptionToString(e));
            }
            Log.e("fumiad", "gdtRewardVideo未知错误");
            e.printStackTrace();
        }
    }

    /**
     * Returns true with roughly the given probability, since nextDouble is uniform in [0, 1). For
     * example, 0.25 hits about one call in four, 0 or less never hits, 1 or more always hits, and
     * NaN never hits. A new Random is created on each call.
     */
    public static boolean isHit(double probability) {
        return probability > new Random().nextDouble();
    }

    /**
     * Renders the full stack trace, including the message and any causes, as text; the error
     * callbacks append it to their messages.
     */
    public static String exceptionToString(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Inflates the gdt splash layout into the container, sizes its skip view in dp from config,
     * and fetches a gdt splash shown in the inner container, passing 3000 to the SDK. Completion
     * goes through notifySplashComplete. When shouldCsj is true, no fill or an exception falls
     * back once to loadCsjSplash.
     */
    public static void loadGdtSplash(final Activity activity, final ViewGroup container, final boolean shouldCsj, final FuMiSplashListener listener) {
        try {
            // With a non-null root, View.inflate attaches the layout to the container and returns
            // the container, so the lookups below search it.
            View view = View.inflate(activity, R.layout.fumi_view_gdt_splash, container);
            ViewGroup mSplashContainer = view.findViewById(R.id.gdtContainer);
            final View jumpParent_gdt = view.findViewById(R.id.jumpParent_gdt);//右上角的布局界面
            jumpTextView = view.findViewById(R.id.jump_gdt);
            splashSkipView = view.findViewById(R.id.v_jump);
            splashSkipView.getLayoutParams().width = ScreenUtil.dpToPx(activity, sConfig.getXin_daXiao_kaiPing_kuan());
            splashSkipView.getLayoutParams().height = ScreenUtil.dpToPx(activity, sConfig.getXin_daXiao_kaiPing_gao());

            SplashAD splashAD = new SplashAD(activity, splashSkipView, sConfig.getGdt_kaiPingId(), new SplashADListener() {
                @Override
                public void onADPresent() {
                    listener.onAdShow();
                    // The skip area is made visible only once the ad is presented.
                    jumpParent_gdt.setVisibility(View.VISIBLE);
                }

                @Override
                public void onADTick(long l) {
                    // The tick value is divided by 1000 with integer division, so 2900 is shown as
                    // 2.
                    jumpTextView.setText("跳过 " + (l / 1000));
                }

                @Override
                public void onADDismissed() {
                    notifySplashComplete(listener, true, "成功");
                }

                @Override
                public void onNoAD(AdError error) {
                    if (shouldCsj) {
                        loadCsjSplash(activity, container, false, listener);
                    } else {
                        notifySplashComplete(listener, false, "gdtSplash" + error.getErrorMsg() + error.getErrorCode());
                    }
                    Log.e("fumiad", "gdtSplash" + error.getErrorMsg() + error.getErrorCode());
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                    listener.onAdClick();
                }
            }, 3000);
            splashAD.fetchAndShowIn(mSplashContainer);
        } catch (Exception e) {
            if (shouldCsj) {
                loadCsjSplash(activity, container, false, listener);
            } else {
                notifySplashComplete(listener, false, "gdtSplash未知错误" + exceptionToString(e));
            }
            Log.e("fumiad", "gdtSplash未知错误");
            e.printStackTrace();
        }
    }

    /**
     * Delivers onComplete at most once per showSplash. The first call clears splashShowing, and
     * later calls, such as a skip followed by a time-over, do nothing. A null listener is ignored
     * and leaves the flag set.
     */
    public static void notifySplashComplete(FuMiSplashListener listener, boolean isSuccess, String message) {
        if (splashShowing && listener != null) {
            splashShowing = false;
            listener.onComplete(isSuccess, message);
        }
    }

    /**
     * Loads a csj splash for getCsj_kaiPing, passing 3000 as the timeout, and when it loads,
     * replaces the container's children with the splash view. When shouldGdtSplash is true, an
     * error or a timeout falls back once to gdt; otherwise it completes the splash as failed. Skip
     * and time-over both count as success.
     */
    public static void loadCsjSplash(final Activity activity, final ViewGroup container, final boolean shouldGdtSplash, final FuMiSplashListener listener) {
        try {
            setRuntimeValid(true);
            sTTAdManager.createAdNative(activity).loadSplashAd(new AdSlot.Builder()
                            .setCodeId(sConfig.getCsj_kaiPing())
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .build()
                    , new TTAdNative.SplashAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            if (shouldGdtSplash) {
                                loadGdtSplash(activity, container, false, listener);
                            } else {
                                notifySplashComplete(listener, false, "csjSplash:" + message + code);
                            }
                            Log.e("fumiad", "csjSplash:" + message + code);
                        }

                        @Override
                        public void onTimeout() {
                            if (shouldGdtSplash) {
                                loadGdtSplash(activity, container, false, listener);
                            } else {
                                notifySplashComplete(listener, false, "穿山甲开屏请求超时");
                            }
                            Log.e("fumiad", "穿山甲开屏请求超时");
                        }

                        @Override
                        public void onSplashAdLoad(TTSplashAd ad) {
                            // A null ad ends without completing the splash.
                            if (ad == null) {
                                return;
                            }
                            //获取SplashView
                            View view = ad.getSplashView();
                            container.removeAllViews();
                            //把SplashView 添加到ViewGroup中
                            container.addView(view);
                            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    listener.onAdClick();
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    listener.onAdShow();
                                }

                                @Override
                                public void onAdSkip() {
                                    notifySplashComplete(listener, true, "成功");
                                }

                                @Override
                                public void onAdTimeOver() {
                                    notifySplashComplete(listener, true, "成功");
                                }
                            });
                        }
                    }, 3000);
            setRuntimeValid(false);
        } catch (Exception e) {
            setRuntimeValid(false);
            if (shouldGdtSplash) {
                loadGdtSplash(activity, container, false, listener);
            } else {
                notifySplashComplete(listener, false, "csjSplash未知错误" + exceptionToString(e));
            }
            Log.e("fumiad", "csjSplash未知错误");
            e.printStackTrace();
        }
    }

    // ----------外部接口-----------

    public static void setFumiId(String id) {
        // Changes the account name used by reportUserAsync; the config fetch uses the id that was
        // passed to init.
        FuMiAd.fumiId = id;
    }

    public static String getFumiId() {
        return fumiId;
    }


    /**
     * Wraps one loaded reward ad from either network, tagged by mType, so callers can show it
     * later. The loaders call its RewardAdListener methods alongside the caller's listener, and it
     * forwards them to the listener given to show, if any. onAdLoad and onVideoCached are not
     * forwarded.
     */
    public static class RewardVideoHolder implements RewardAdListener {
        public static final int TYPE_GDT = 1;
        public static final int TYPE_CSJ = 2;

        public int mType;
        public RewardVideoAD mRewardVideoAD;
        public TTRewardVideoAd mTTRewardVideoAd;
        public RewardAdListener mListener;

        /**
         * Set by onAdShow, not by show, so show keeps returning true until the ad actually reports
         * being shown.
         */
        public boolean mIsShowed = false;

        public RewardVideoHolder(int type) {
            mType = type;
        }

        public void setRewardVideoAD(RewardVideoAD rewardVideoAD) {
            mRewardVideoAD = rewardVideoAD;
        }

        public void setTTRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
            mTTRewardVideoAd = ttRewardVideoAd;
        }

        public boolean show(final Activity activity) {
            return show(activity, null);
        }

        /**
         * Returns false once the ad has shown. The listener passed here replaces any earlier one
         * and may be null. An mType other than the two constants shows nothing but still returns
         * true.
         */
        public boolean show(final Activity activity, RewardAdListener listener) {
            if (mIsShowed) {
                return false;
            }
            mListener = listener;
            if (mType == TYPE_GDT) {
                mRewardVideoAD.showAD(activity);
            } else if (mType == TYPE_CSJ) {
                mTTRewardVideoAd.showRewardVideoAd(activity);
            }
            return true;
        }

        public boolean isShowed() {
            return mIsShowed;
        }

        // --------implements RewardAdListener -------------
        @Override
        public void onError(String message) {
            if (mListener != null) {
                mListener.onError(message);
            }
        }

        @Override
        public void onAdLoad(RewardVideoHolder videoHolder) {

        }

        @Override
        public void onVideoCached(RewardVideoHolder videoHolder) {

        }

        @Override
        public void onAdShow() {
            mIsShowed = true;
            if (mListener != null) {
                mListener.onAdShow();
            }
        }

        @Override
        public void onReward() {
            if (mListener != null) {
                mListener.onReward();
            }
        }

        @Override
        public void onAdClick() {
            if (mListener != null) {
                mListener.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        }

        @Override
        public void onAdClose(boolean isReward) {
            if (mListener != null) {
                mListener.onAdClose(isReward);
            }
        }
    }

    /**
     * Holds a loaded csj full-screen video for later showing and forwards the loader's events to
     * the listener given to show. As in RewardVideoHolder, mIsShowed is set only when onAdShow
     * arrives.
     */
    public static class FumiFullScreenVideoHolder implements FumiFullScreenVideoAdListener {

        public TTFullScreenVideoAd mTTFullScreenVideoAd;
        public FumiFullScreenVideoAdListener mListener;

        public boolean mIsShowed = false;

        public FumiFullScreenVideoHolder() {

        }

        public void setTTFullScreenVideoAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
            mTTFullScreenVideoAd = ttFullScreenVideoAd;
        }

        public boolean show(final Activity activity) {
            return show(activity, null);
        }

        /**
         * Mutes the music stream when config disables sound and saves the old level in
         * savedVolume; the loader's onAdClose callback restores it.
         */
        public boolean show(final Activity activity, FumiFullScreenVideoAdListener listener) {
            if (mIsShowed) {
                return false;
            }
            mListener = listener;
            if (!sConfig.isHasVoice()) {
                AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
            return true;
        }

        // --------implements FumiFullScreenVideoAdListener -------------
        @Override
        public void onError(String message) {
            if (mListener != null) {
                mListener.onError(message);
            }
        }

        @Override
        public void onFullScreenVideoCached(FumiFullScreenVideoHolder videoHolder) {
            if (mListener != null) {
                mListener.onFullScreenVideoCached(videoHolder);
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(FumiFullScreenVideoHolder videoHolder) {
            if (mListener != null) {
                mListener.onFullScreenVideoAdLoad(videoHolder);
            }
        }

        @Override
        public void onAdShow() {
            mIsShowed = true;
            if (mListener != null) {
                mListener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (mListener != null) {
                mListener.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        }

        @Override
        public void onAdClose() {
            if (mListener != null) {
                mListener.onAdClose();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (mListener != null) {
                mListener.onSkippedVideo();
            }
        }
    }
}
