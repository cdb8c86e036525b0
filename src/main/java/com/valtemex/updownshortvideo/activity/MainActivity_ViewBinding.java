/*
 * Looks up nine views in MainActivity and stores them in its fields: an ImageView, a
 * MediumBoldTextView and a RelativeLayout each for home, score and me. unbind sets those fields
 * back to null. A binding holds its target from construction until unbind, and a second unbind
 * throws.
 */
package com.valtemex.updownshortvideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.view.MediumBoldTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Given only the activity, the views are searched from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the message
    // names the field.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", MediumBoldTextView.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MediumBoldTextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", MediumBoldTextView.class);
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rlMe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the state check above trips on any
    // later call.
    this.target = null;

    target.ivHome = null;
    target.tvHome = null;
    target.rlHome = null;
    target.ivScore = null;
    target.tvScore = null;
    target.rlScore = null;
    target.ivMe = null;
    target.tvMe = null;
    target.rlMe = null;
  }
}
