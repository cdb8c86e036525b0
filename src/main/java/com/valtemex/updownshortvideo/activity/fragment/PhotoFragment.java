/*
 * Shows a two-column photo wall that is loaded page by page from the server, plus an ad button
 * gated by a simulated progress ring. onCreateView binds the views, starts the ring timer, wires
 * the listeners and fetches page 1. Pull-to-refresh goes back to page 1 and load-more moves to the
 * next page. The timer fills the ring only while isPlaying is true, and isPlaying is switched by
 * the button, by ad callbacks and by PlayOrPauseEvent posts received through EventBus. Once the
 * ring is full, a tap shows a reward video, and a reward sends an encrypted callback to the
 * server.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.activity.adapter.NewListAdapter;
import com.valtemex.updownshortvideo.model.PhotosListItem;
import com.valtemex.updownshortvideo.model.PlayOrPauseEvent;
import com.valtemex.updownshortvideo.net.BaseObserver;
import com.valtemex.updownshortvideo.net.BaseResponse;
import com.valtemex.updownshortvideo.net.NetTool;
import com.valtemex.updownshortvideo.utils.AESUtils;
import com.valtemex.updownshortvideo.view.CircularProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pro.elrevio.fumiad.FuMiAd;
import pro.elrevio.fumiad.FumiRewardVideoSimpleListener;

public class PhotoFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ref_layout)
    SmartRefreshLayout refLayout;

    @BindView(R.id.iv_ad_video)
    ImageView ivAdVideo;

    @BindView(R.id.cpv_progress)
    CircularProgressView cpvProgress;

    private NewListAdapter mAdapter;


    /**
     * Passed to the adapter once in initView; loadPhotoList changes it in place and then calls
     * notifyDataSetChanged, and the field is never reassigned.
     */
    List<PhotosListItem> mData = new ArrayList<>();


    /**
     * Starts true so the ring begins filling as soon as the timer runs; the ad button, the ad
     * callbacks and onPlayOrPauseEvent are its only writers.
     */
    boolean isPlaying = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists; the handler only flips isPlaying and touches no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks once the views are gone, since onTick writes to cpvProgress; the next
        // onCreateView creates a new timer.
        timer.cancel();
    }

    @Nullable

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        // The timer, the listeners and the first load all rely on the fields that ButterKnife has
        // just bound, so they must run after bind.
        startTimer();
        initView();
        loadPhotoList();
        return view;

    }


    private void initView() {
        ivAdVideo.setOnClickListener(v -> {
            // Taps do nothing until the ring is full; progress is reset and the ring paused before
            // the ad, so it restarts from 0 whatever the ad outcome.
            if (progress >= 100) {
                isPlaying = false;
                progress = 0;
                loadAdRewardVideo();
            }

        });
        refLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting page and clearing the no-more-data flag lets a list that had reached
                // its end page again after a pull-to-refresh.
                page = 1;
                refLayout.setNoMoreData(false);
                loadPhotoList();
            }

        });
        refLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request; onError lowers it again so a failed load-more
                // retries the same page.
                page++;
                loadPhotoList();
            }
        });
        // Two columns in a vertical staggered grid, so items may have different heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(false);

        mAdapter = new NewListAdapter(getContext(), mData);
        rvList.setAdapter(mAdapter);

    }


    /**
     * Each request sends page and limit; page 1 replaces the list, while higher pages append to
     * it.
     */
    private int page = 1;
    private final int limit = 10;

    /**
     * 影集
     */
    private void loadPhotoList() {
        // The request runs on an IO thread and the result comes back on the main thread, where the
        // views and mData are touched; both finish calls run on every outcome because this one
        // method serves refresh and load-more.
        NetTool.getApi().loadPhotos(page, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PhotosListItem>>>() {
            @Override
            public void onData(BaseResponse<List<PhotosListItem>> listBaseResponse) {
                refLayout.finishRefresh();
                refLayout.finishLoadMore();
                if (listBaseResponse.isSuccess()) {
                    // A response that is not a success leaves the list unchanged; a successful
                    // page 1 clears the old items first.
                    if (page == 1) mData.clear();
                    if (listBaseResponse.data != null) mData.addAll(listBaseResponse.data);

                    // An empty or missing page marks the end, which blocks further load-more until
                    // a refresh clears the flag.
                    if (listBaseResponse.data == null || listBaseResponse.data.size() == 0) {
                        refLayout.setNoMoreData(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Keeps page on the last page that loaded, e.g. a failed load of page 4 goes back
                // to 3; page 1 is never lowered.
                if (page > 1) page--;
                refLayout.finishRefresh();
                refLayout.finishLoadMore();
            }
        });
    }

    /**
     * Shows a reward video that starts on its own; the listener keeps the ring paused while the ad
     * is up and resumes it on close or error.
     */
    private void loadAdRewardVideo() {
        FuMiAd.showRewardVideoAutoStart(getActivity(), new FumiRewardVideoSimpleListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // The ring is zeroed again when the ad appears, and the view is updated at once
                // because paused ticks would not redraw it.
                isPlaying = false;
                progress = 0;
                cpvProgress.setProgress(progress);
            }

            @Override
            public void onReward() {
                Log.e("~~~", "~~~~");
                // Only the reward event reports to the server; closing the ad without it just
                // resumes the ring.
                rewardCallBack();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                Log.e("~~~onError", errorMsg);
                // Resumes filling from 0, so another tap becomes possible once the ring refills.
                isPlaying = true;
            }

            @Override
            public void onAdClose(boolean isComplete) {
                isPlaying = true;
            }
        });
    }

    /**
     * 给服务器发送信息
     */
    private void rewardCallBack() {
        Random random = new Random();//创建随机数对象//获取随机数
        // nextInt(899999) gives 0 to 899998, so the result is 100000 to 999998, always six digits.
        int randomNumber = random.nextInt(899999) + 100000;
        // Current time in milliseconds followed by the six digits, e.g. 1000 and 123456 give
        // "1000123456".
        String content = "" + System.currentTimeMillis() + randomNumber;
        try {
            // If encryption throws, the trace is printed and content keeps the plain string, which
            // is then sent.
            content = AESUtils.encrypt("AES_KEY_PLACEHOLDER", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is ignored; neither callback does more than the base class, which shows no
        // dialog because no helper was given.
        NetTool.getApi().videocallback(content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse response) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * 进度条 模拟
     */
    int progress = 0;
    /**
     * Each startTimer call creates a new one; onDestroyView cancels the current one.
     */
    private CountDownTimer timer;

    private void startTimer() {
        // A one-hour countdown that ticks each second; onFinish starts a fresh one, so ticks keep
        // going until the view is destroyed.
        timer = new CountDownTimer(60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPlaying) {
                    // Adds 2 per tick and caps at 100, so an empty ring fills in 50 one-second
                    // ticks; ticks while paused leave it unchanged.
                    progress = progress + 2;
                    if (progress >= 100) progress = 100;
                    cpvProgress.setProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                startTimer();
            }
        }.start();
    }

    /**
     * 根据播放/暂停事件继续或暂停进度
     */
    @Subscribe
    public void onPlayOrPauseEvent(PlayOrPauseEvent event) {
        // Flags 1 and 4 resume the ring, 2 and 3 pause it; any other value leaves isPlaying as it
        // is.
        if (event.flag == 1) {
            isPlaying = true;
        } else if (event.flag == 3) {
            isPlaying = false;
        } else if (event.flag == 2) {
            isPlaying = false;
        } else if (event.flag == 4) {
            isPlaying = true;
        }
    }


}
