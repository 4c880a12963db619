/*
 * Binds Home's views: it fills the frameAdx, iconFlw and imvCross fields and attaches debounced
 * click listeners that forward to Home's handlers. Seven menu views call the one-argument
 * onViewClicked with the clicked view so Home can switch on its id. icon_flw calls the no-argument
 * onViewClicked, and llCross calls onViewClicked2. Each clicked view is held in its own field so
 * unbind can remove exactly the listeners it set. unbind nulls target first, so a repeated call
 * throws.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class Home_ViewBinding implements Unbinder {
  private Home target;

  /**
   * Nine fields, one per clickable view, kept only to detach listeners in unbind.
   */
  private View view7f0a01d5;

  private View view7f0a02e8;

  private View view7f0a01d0;

  private View view7f0a0288;

  private View view7f0a0242;

  private View view7f0a04ba;

  private View view7f0a01f4;

  private View view7f0a01f1;

  private View view7f0a0236;

  public Home_ViewBinding(Home target) {
    // Searches the whole window from its decor view, so every required id must exist in Home's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, so the
    // layout and the field type must match.
    target.frameAdx = Utils.findRequiredViewAsType(source, R.id.frame_adx, "field 'frameAdx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_flw, "field 'iconFlw' and method 'onViewClicked'");
    target.iconFlw = Utils.castView(view, R.id.icon_flw, "field 'iconFlw'", ImageView.class);
    view7f0a01d5 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imvCross = Utils.findRequiredViewAsType(source, R.id.imv_cross, "field 'imvCross'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reverse_video, "method 'onViewClicked'");
    view7f0a02e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_settings, "method 'onViewClicked'");
    view7f0a01d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_design, "method 'onViewClicked'");
    view7f0a0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loop_for_story, "method 'onViewClicked'");
    view7f0a0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial, "method 'onViewClicked'");
    view7f0a04ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_more_app, "method 'onViewClicked'");
    view7f0a01f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_iap, "method 'onViewClicked'");
    view7f0a01f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCross has no field in Home; only its listener is kept here.
    view = Utils.findRequiredView(source, R.id.llCross, "method 'onViewClicked2'");
    view7f0a0236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets Home's views be collected once the activity is gone.
    target.frameAdx = null;
    target.iconFlw = null;
    target.imvCross = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference Home.
    view7f0a01d5.setOnClickListener(null);
    view7f0a01d5 = null;
    view7f0a02e8.setOnClickListener(null);
    view7f0a02e8 = null;
    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
    view7f0a0242.setOnClickListener(null);
    view7f0a0242 = null;
    view7f0a04ba.setOnClickListener(null);
    view7f0a04ba = null;
    view7f0a01f4.setOnClickListener(null);
    view7f0a01f4 = null;
    view7f0a01f1.setOnClickListener(null);
    view7f0a01f1 = null;
    view7f0a0236.setOnClickListener(null);
    view7f0a0236 = null;
  }
}
