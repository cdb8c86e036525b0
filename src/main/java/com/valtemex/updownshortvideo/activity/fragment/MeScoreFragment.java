/*
 * Pages the points records, ten per page, into a list shown through ScoreAdapter. Pull-to-refresh
 * resets to page 1 and clears the no-more flag, and load-more advances the page. Both gestures,
 * and the first view creation, go through loadScore, whose answer is applied on the main thread.
 * mData is shared with the adapter, so it is filled in place and the adapter is then notified.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.activity.adapter.ScoreAdapter;
import com.valtemex.updownshortvideo.model.ScoreModel;
import com.valtemex.updownshortvideo.net.BaseObserver;
import com.valtemex.updownshortvideo.net.BaseResponse;
import com.valtemex.updownshortvideo.net.NetTool;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分: the user's points records, with refresh and load more.
 */
public class MeScoreFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ref_layout)
    SmartRefreshLayout refLayout;

    private ScoreAdapter mAdapter;

    /**
     * This is the adapter's own backing list, so it must be changed in place, never replaced.
     */
    List<ScoreModel> mData = new ArrayList<>();

    /**
     * The page last requested, starting at 1. It is changed before a request and stepped back when
     * a load-more fails.
     */
    private int page = 1;
    private final int limit = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_score, container, false);
        ButterKnife.bind(this, view);
        refLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refLayout.setNoMoreData(false);
            loadScore();
        });
        refLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadScore();
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ScoreAdapter(getContext(), mData);
        rvList.setAdapter(mAdapter);
        loadScore();
        return view;
    }

    private void loadScore() {
        NetTool.getApi().loadScore(page, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ScoreModel>>>() {
            @Override
            public void onData(BaseResponse<List<ScoreModel>> res) {
                // Both indicators are stopped whatever the outcome, because the answer does not
                // tell which gesture started the request.
                refLayout.finishRefresh();
                refLayout.finishLoadMore();
                if (res.isSuccess()) {
                    // A first-page answer replaces the list and later pages append, e.g. page 3
                    // adds records 21..30.
                    if (page == 1) mData.clear();
                    if (res.data != null) mData.addAll(res.data);
                    // An empty or missing page ends paging. Load-more stays off until the next
                    // refresh clears the flag.
                    if (res.data == null || res.data.size() == 0) {
                        refLayout.setNoMoreData(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more steps back a page so the next attempt asks for the same one.
                // Page 1 stays 1.
                if (page > 1) page--;
                refLayout.finishRefresh();
                refLayout.finishLoadMore();
            }
        });
    }
}
