/*
 * Binds MeScoreFragment's list and refresh layout to its fields and clears them on unbind. A
 * second unbind throws, because the target is dropped first.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtemex.updownshortvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MeScoreFragment_ViewBinding implements Unbinder {
  private MeScoreFragment target;

  @UiThread
  public MeScoreFragment_ViewBinding(MeScoreFragment target, View source) {
    this.target = target;

    // Both views must exist in the bound view with these types, or binding fails at once with the
    // field named.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'refLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refLayout = null;
  }
}
