/*
 * Shows the user's title and points from the load_user call, and opens ExtractRmbActivity from the
 * withdraw button. ButterKnife binds the views in onCreateView. The request runs on an IO thread
 * and its answer is applied on the main thread, so the text views are only touched there. onResume
 * and onHiddenChanged both start the same load. Together they cover a return from another activity
 * and a switch that only shows or hides the fragment.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.activity.ExtractRmbActivity;
import com.valtemex.updownshortvideo.model.UserModel;
import com.valtemex.updownshortvideo.net.BaseObserver;
import com.valtemex.updownshortvideo.net.BaseResponse;
import com.valtemex.updownshortvideo.net.NetTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的: the user's points, loaded again whenever the page is shown again, and the way into withdrawal.
 */
public class MeFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible reloads, so hiding the fragment sends no request.
        if (!hidden) {
            loadUserInfo();
        }
    }

    @OnClick(R.id.tv_extract)
    public void onViewClicked(View view) {
        startActivity(new Intent(getContext(), ExtractRmbActivity.class));
    }

    private void loadUserInfo() {
        NetTool.getApi().load_user()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserModel>>() {
                    @Override
                    public void onData(BaseResponse<UserModel> res) {
                        // A refused answer (non-zero code) leaves the shown values unchanged.
                        // Nothing is set while tvIntegral is null.
                        if (res.isSuccess() && tvIntegral != null) {
                            tvTitle.setText(res.data.title);
                            // An empty or null points string shows as "0", e.g. "" gives "0" and
                            // "120" stays "120".
                            tvIntegral.setText(TextUtils.isEmpty(res.data.integral) ? "0" : res.data.integral);
                        }
                    }
                });
    }
}
