/*
 * Looks up Tutorial's nineteen ImageViews by id in the given root and stores them in the matching
 * fields. unbind sets those fields back to null. No click listeners are attached, so this binding
 * keeps no views of its own, only the target.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class Tutorial_ViewBinding implements Unbinder {
  private Tutorial target;

  /**
   * Uses the window's decor view as the root, which holds the layout only after setContentView has
   * run.
   */
  public Tutorial_ViewBinding(Tutorial target) {
    this(target, target.getWindow().getDecorView());
  }

  public Tutorial_ViewBinding(Tutorial target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from the layout or is not an
    // ImageView. A layout change that drops one of these ids therefore fails at bind time rather
    // than later.
    target.r10 = Utils.findRequiredViewAsType(source, R.id.r10, "field 'r10'", ImageView.class);
    target.r11 = Utils.findRequiredViewAsType(source, R.id.r11, "field 'r11'", ImageView.class);
    target.r20 = Utils.findRequiredViewAsType(source, R.id.r20, "field 'r20'", ImageView.class);
    target.r21 = Utils.findRequiredViewAsType(source, R.id.r21, "field 'r21'", ImageView.class);
    target.r30 = Utils.findRequiredViewAsType(source, R.id.r30, "field 'r30'", ImageView.class);
    target.r31 = Utils.findRequiredViewAsType(source, R.id.r31, "field 'r31'", ImageView.class);
    target.r32 = Utils.findRequiredViewAsType(source, R.id.r32, "field 'r32'", ImageView.class);
    target.r33 = Utils.findRequiredViewAsType(source, R.id.r33, "field 'r33'", ImageView.class);
    target.r40 = Utils.findRequiredViewAsType(source, R.id.r40, "field 'r40'", ImageView.class);
    target.r41 = Utils.findRequiredViewAsType(source, R.id.r41, "field 'r41'", ImageView.class);
    target.r50 = Utils.findRequiredViewAsType(source, R.id.r50, "field 'r50'", ImageView.class);
    target.r51 = Utils.findRequiredViewAsType(source, R.id.r51, "field 'r51'", ImageView.class);
    target.l10 = Utils.findRequiredViewAsType(source, R.id.l10, "field 'l10'", ImageView.class);
    target.l11 = Utils.findRequiredViewAsType(source, R.id.l11, "field 'l11'", ImageView.class);
    target.l20 = Utils.findRequiredViewAsType(source, R.id.l20, "field 'l20'", ImageView.class);
    target.l30 = Utils.findRequiredViewAsType(source, R.id.l30, "field 'l30'", ImageView.class);
    target.l31 = Utils.findRequiredViewAsType(source, R.id.l31, "field 'l31'", ImageView.class);
    target.l40 = Utils.findRequiredViewAsType(source, R.id.l40, "field 'l40'", ImageView.class);
    target.l41 = Utils.findRequiredViewAsType(source, R.id.l41, "field 'l41'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tutorial target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the Tutorial fields are null, so the activity must not touch its image views once
    // unbound.
    target.r10 = null;
    target.r11 = null;
    target.r20 = null;
    target.r21 = null;
    target.r30 = null;
    target.r31 = null;
    target.r32 = null;
    target.r33 = null;
    target.r40 = null;
    target.r41 = null;
    target.r50 = null;
    target.r51 = null;
    target.l10 = null;
    target.l11 = null;
    target.l20 = null;
    target.l30 = null;
    target.l31 = null;
    target.l40 = null;
    target.l41 = null;
  }
}
