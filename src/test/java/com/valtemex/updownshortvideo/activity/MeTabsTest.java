/*
 * Tests the points list, the Me page and the withdrawal page after AppHost's watchVideos has
 * credited points, waiting on the main looper for each server answer. Each page is reached by
 * clicking its tab in a started MainActivity and waiting until its fragment has a view. The
 * withdrawal tests build ExtractRmbActivity from the intent the Me page started, then fill the
 * form and read the toast that extract returns.
 */
package com.valtemex.updownshortvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valtemex.updownshortvideo.AppHost;
import com.valtemex.updownshortvideo.Looping;
import com.valtemex.updownshortvideo.R;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabsTest extends AppHost {

    /**
     * Reads the text of view id in the row-th laid-out child of the list; row counts child views,
     * not adapter positions.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pointsListPagesThroughRecordsAndRefreshes() throws Exception {
        // Eleven watched videos leave eleven records: with pages of ten, that is a full page, then
        // one record, then an empty page.
        watchVideos(11);
        MainActivity main = startMain();
        main.rlScore.performClick();
        Looping.until(() -> main.meScoreFragment.getView() != null);
        RecyclerView list = main.meScoreFragment.getView().findViewById(R.id.rv_list);
        SmartRefreshLayout refresh = main.meScoreFragment.getView().findViewById(R.id.ref_layout);
        Looping.until(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("视频奖励", text(list, 0, R.id.tv_type));
        // Each record shows as a video reward worth +50.
        assertEquals("+50", text(list, 0, R.id.tv_integral));

        refresh.autoLoadMore();
        // Also waiting for state None makes sure this load-more has finished before the next
        // starts.
        Looping.until(() -> list.getAdapter().getItemCount() == 11 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        Looping.until(() -> refresh.getState() == RefreshState.None);
        // After the empty third page the layout is marked as having no more data, and autoLoadMore
        // then returns false.
        assertFalse("an empty page means no more data", refresh.autoLoadMore());

        // A refresh falls back to the first page of ten.
        refresh.autoRefresh();
        Looping.until(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
    }

    @Test
    public void mePageShowsPointsAgainWhenShownAgain() throws Exception {
        MainActivity main = startMain();
        main.rlMe.performClick();
        Looping.until(() -> main.meFragment.getView() != null);
        TextView points = main.meFragment.getView().findViewById(R.id.tv_integral);
        TextView title = main.meFragment.getView().findViewById(R.id.tv_title);
        // The title starting with 用户 shows the user has loaded, so the points text is read only
        // after it is set.
        Looping.until(() -> title.getText().toString().startsWith("用户"));
        assertEquals("0", points.getText().toString());

        // One more video adds 50 points; leaving for Home and coming back to Me must fetch them
        // again instead of keeping the old 0.
        watchVideos(1);
        main.rlHome.performClick();
        main.rlMe.performClick();
        Looping.until(() -> points.getText().toString().equals("50"));
    }

    private ExtractRmbActivity openWithdrawal() {
        MainActivity main = startMain();
        main.rlMe.performClick();
        Looping.until(() -> main.meFragment.getView() != null);
        main.meFragment.getView().findViewById(R.id.tv_extract).performClick();
        Looping.idleFor(10); // lets ButterKnife's debounce take clicks again
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) { // the permission request
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ExtractRmbActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes on whatever extras the Me page put on it.
        return Robolectric.buildActivity(ExtractRmbActivity.class, intent).setup().get();
    }

    /** Taps 提现 past its 800 ms debounce and returns the toast it shows. */
    private static String extract(ExtractRmbActivity activity) throws InterruptedException {
        // A wall-clock sleep, not a looper advance, is what clears the debounce between taps.
        Thread.sleep(850);
        // Clearing old toasts makes the wait below end only on the toast from this tap.
        ShadowToast.reset();
        activity.tvExtract.performClick();
        Looping.idleFor(10);
        Looping.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawalChecksEachField() throws Exception {
        ExtractRmbActivity activity = openWithdrawal();
        assertEquals("请输入姓名", extract(activity));
        // Fields are filled one at a time; each tap names the first field still missing, and an
        // amount of 0 counts as invalid.
        activity.etName.setText("张三");
        assertEquals("请输入支付宝账号", extract(activity));
        activity.etAlipay.setText("13800000000");
        assertEquals("请输入提现金额", extract(activity));
        activity.etIntegral.setText("0");
        assertEquals("请输入有效提现金额", extract(activity));
    }

    @Test
    public void withdrawalIsRefusedOverThePointsAndLowersThemWithin() throws Exception {
        watchVideos(2);
        ExtractRmbActivity activity = openWithdrawal();
        // Two videos give 100 points; at the shown 1:100 ratio they cover an amount of 1, so 2 is
        // refused and 1 goes through and brings the points to 0.
        Looping.until(() -> activity.tvScore.getText().toString().equals("100"));
        assertEquals("(人民币兑换积分比例1:100)", activity.tvProportion.getText().toString());
        activity.etName.setText("张三");
        activity.etAlipay.setText("13800000000");

        activity.etIntegral.setText("2");
        assertEquals("积分不足", extract(activity));
        activity.etIntegral.setText("1");
        assertEquals("提现申请已提交", extract(activity));
        Looping.until(() -> activity.tvScore.getText().toString().equals("0"));

        // The back button finishes the activity.
        activity.ivBack.performClick();
        Looping.idleFor(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedWithdrawalShowsTheError() throws Exception {
        ExtractRmbActivity activity = openWithdrawal();
        activity.etName.setText("张三");
        activity.etAlipay.setText("13800000000");
        activity.etIntegral.setText("1");
        // Every Observable assembled while the hook is set becomes one that fails with
        // IOException, so the withdrawal call fails with no server involved; reset in finally
        // removes the hook.
        Observable<Object> offline = Observable.error(new IOException("offline"));
        RxJavaPlugins.setOnObservableAssembly(observable -> offline);
        try {
            assertEquals("提现失败，请重试", extract(activity));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
