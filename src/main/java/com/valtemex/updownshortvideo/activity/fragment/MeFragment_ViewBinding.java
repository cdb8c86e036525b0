/*
 * Binds MeFragment's title and points text views and routes clicks on the withdraw button to
 * onViewClicked. unbind undoes both, which is why the button is kept in a field: its listener can
 * then be removed.
 */
package com.valtemex.updownshortvideo.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtemex.updownshortvideo.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View tvExtractView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extract, "method 'onViewClicked'");
    tvExtractView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one fast double tap cannot open the withdraw page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIntegral = null;

    // Clearing the listener releases the anonymous class's reference to the fragment.
    tvExtractView.setOnClickListener(null);
    tvExtractView = null;
  }
}
