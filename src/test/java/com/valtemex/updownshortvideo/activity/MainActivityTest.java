/*
 * Drives MainActivity and the policy page through AppHost's startMain and app, and reads the
 * results back from Robolectric shadows: started intents, toasts, dialogs, the download manager
 * and the package manager. The tests cover the permission request and the privacy consent dialog
 * with its remembered answer. They also cover the update prompt through download to install, the
 * tabs with the events they post, and the two-press back exit. The consent tests start the
 * activity twice, so the second start shows what the first answer left behind.
 */
package com.valtemex.updownshortvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valtemex.updownshortvideo.AppHost;
import com.valtemex.updownshortvideo.Looping;
import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.model.PlayOrPauseEvent;
import com.valtemex.updownshortvideo.view.PrivacyDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHost {

    /**
     * Returns the first PrivacyDialog still showing, or null; dismissed ones are passed over, so a
     * consent dialog closed earlier reads as absent.
     */
    private PrivacyDialog privacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog && dialog.isShowing()) {
                return (PrivacyDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void startAsksForMissingPermissionsAndToastsWhenDenied() {
        MainActivity activity = startMain();
        // The permissions from the activity's last request; the test only needs READ_PHONE_STATE
        // among them.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).contains(Manifest.permission.READ_PHONE_STATE));
        // Hands back a denial for three permissions under request code 9999; the toast checked
        // next is the activity's answer to the denial.
        activity.onRequestPermissionsResult(9999, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请求权限失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentOpensPolicyAndIsKept() {
        MainActivity activity = startMain();
        PrivacyDialog dialog = privacyDialog();
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] keys = text.getSpans(0, text.length(), ClickableSpan.class);
        // The policy text must hold exactly two clickable spans; getNextStartedActivity consumes
        // the intent it returns, so each loop pass checks the start caused by its own click.
        assertEquals(2, keys.length);
        for (ClickableSpan key : keys) {
            key.onClick(tips);
            assertEquals(YszcActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Agreeing closes the dialog without finishing the activity.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second MainActivity built after agreeing shows no consent dialog, so the agreement
        // outlives the first activity.
        startMain();
        assertNull(privacyDialog());
    }

    @Test
    public void declinedConsentClosesAppAndAsksAgain() {
        MainActivity activity = startMain();
        // Declining finishes the activity, and the next start asks again, so a refusal is not kept
        // as an answer.
        privacyDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());

        startMain();
        assertTrue(privacyDialog() != null);
    }

    @Test
    public void policyPageShowsTextAndGoesBack() {
        YszcActivity activity = Robolectric.buildActivity(YszcActivity.class).setup().get();
        ArrayList<View> texts = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT this collects views whose text contains the string; exactly
        // one must hold the full policy text.
        activity.getWindow().getDecorView().findViewsWithText(texts, activity.getString(R.string.yszc_content), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndOpenedForInstall() {
        startMain();
        // The update alert is expected straight after start; currentVersionShowsNoUpdate shows
        // that with version name 1.1 no alert appears.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Looping.idleFor(10);
        assertEquals("正在下载更新...", ShadowToast.getTextOfLatestToast());

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id;
        // An empty Query lists every enqueued download; the first row must be the apk from the
        // server, and its id ties the request to the completion broadcast.
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/apk/app-1.1.apk"));
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // The request is marked successful before the broadcast, so a lookup of this id by the
        // receiver finds a finished download.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Looping.idleFor(10);

        // The install intent is read off the application's shadow, as it is started from the app
        // context rather than the activity.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed to the installer as a content URI whose path ends with new-apk.apk.
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("new-apk.apk"));
    }

    @Test
    public void currentVersionShowsNoUpdate() {
        // Sets the installed version name to 1.1, the version in the offered apk's file name,
        // before the activity starts, so the check sees no newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    public static class Events {
        final List<Integer> flags = new ArrayList<>();

        @Subscribe
        public void onEvent(PlayOrPauseEvent event) {
            flags.add(event.flag);
        }
    }

    @Test
    public void tabsShowTheirPageTintAndPostPlayOrPause() {
        MainActivity activity = startMain();
        Events events = new Events();
        // Registered after start, so startup events are not recorded; the finally block
        // unregisters it so later tests on the default bus are unaffected.
        EventBus.getDefault().register(events);
        try {
            int red = app.getColor(R.color.red);
            int gray = app.getColor(R.color.gray_deep);

            // Each tab click hides the other pages, shows its own, and turns its label and icon
            // red while the other labels turn gray_deep.
            activity.rlScore.performClick();
            Looping.idleFor(10);
            assertTrue(activity.newsfragment.isHidden());
            assertTrue(activity.meScoreFragment.isAdded() && !activity.meScoreFragment.isHidden());
            assertEquals(red, activity.tvScore.getCurrentTextColor());
            assertEquals(gray, activity.tvHome.getCurrentTextColor());
            assertEquals(red, activity.ivScore.getImageTintList().getDefaultColor());

            activity.rlMe.performClick();
            Looping.idleFor(10);
            assertTrue(activity.meScoreFragment.isHidden());
            assertTrue(activity.meFragment.isAdded() && !activity.meFragment.isHidden());
            assertEquals(red, activity.tvMe.getCurrentTextColor());
            // The Me page leaves the status bar transparent.
            assertEquals(app.getColor(R.color.transparent), activity.getWindow().getStatusBarColor());

            activity.rlHome.performClick();
            Looping.idleFor(10);
            assertFalse(activity.newsfragment.isHidden());
            assertTrue(activity.meFragment.isHidden() && activity.meScoreFragment.isHidden());
            assertEquals(red, activity.tvHome.getCurrentTextColor());
            assertEquals(gray, activity.tvMe.getCurrentTextColor());
            // One flag per tab click, in click order: 2 for Score, 2 for Me, 4 for the return to
            // Home.
            assertEquals(List.of(2, 2, 4), events.flags);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        MainActivity activity = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // System.exit would end the test JVM, so this manager allows every permission check but
        // turns exit into a SecurityException carrying the status; the previous manager comes back
        // in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first back press is consumed and only shows the warning toast.
            assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            // The second press follows at once and is expected to call System.exit(0), which lands
            // in the catch; returning normally reaches fail.
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
            fail("a second back within 2 s exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
