/*
 * Connects ExtractRmbActivity's fields to its layout: the constructor looks up each view by id
 * inside the source view, casts it to the field's type and assigns it, and attaches debounced
 * click listeners on the back and extract views that both call onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses all of this and can run
 * only once.
 */
package com.valtemex.updownshortvideo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.view.MediumBoldTextView;

public class ExtractRmbActivity_ViewBinding implements Unbinder {
  private ExtractRmbActivity target;

  private View ivBackView;

  private View tvExtractView;

  public ExtractRmbActivity_ViewBinding(ExtractRmbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtractRmbActivity_ViewBinding(final ExtractRmbActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is absent from the
    // layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view.
    ivBackView = view;
    // DebouncingOnClickListener forwards to doClick, which routes to the activity's shared
    // handler; the view id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast in one call for views that have no click
    // binding.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MediumBoldTextView.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    target.tvBindKey = Utils.findRequiredViewAsType(source, R.id.tv_bind_key, "field 'tvBindKey'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_extract, "field 'tvExtract' and method 'onViewClicked'");
    target.tvExtract = Utils.castView(view, R.id.tv_extract, "field 'tvExtract'", MediumBoldTextView.class);
    tvExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtractRmbActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvScore = null;
    target.tvProportion = null;
    target.tvBindKey = null;
    target.etName = null;
    target.etAlipay = null;
    target.etIntegral = null;
    target.tvExtract = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExtractView.setOnClickListener(null);
    tvExtractView = null;
  }
}
