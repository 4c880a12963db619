/*
 * Connects FollowInsta's views to its fields and click handlers, then undoes this in unbind. The
 * constructor finds each required view in the source tree and casts it into the matching field.
 * For each clickable view it keeps a reference in a view field so unbind can later remove that
 * listener. Back and btn_fl go to onViewClicked with the clicked view, and the three images go to
 * onViewClicked2, so the handlers can tell them apart by id. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class FollowInsta_ViewBinding implements Unbinder {
  private FollowInsta target;

  /**
   * Each of these fields holds one clicked view so unbind can detach its listener; all are null
   * after unbind.
   */
  private View view7f0a01c7;

  private View view7f0a01e8;

  private View view7f0a01e9;

  private View view7f0a01ea;

  private View view7f0a00d5;

  public FollowInsta_ViewBinding(FollowInsta target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowInsta_ViewBinding(final FollowInsta target, View source) {
    this.target = target;

    View view;
    target.imBg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'imBg'", ImageView.class);
    // The description string names both the field and the method, and appears in the error if the
    // id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    view7f0a01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_1, "field 'imv1' and method 'onViewClicked2'");
    target.imv1 = Utils.castView(view, R.id.imv_1, "field 'imv1'", ImageView.class);
    view7f0a01e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_2, "field 'imv2' and method 'onViewClicked2'");
    target.imv2 = Utils.castView(view, R.id.imv_2, "field 'imv2'", ImageView.class);
    view7f0a01e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_3, "field 'imv3' and method 'onViewClicked2'");
    target.imv3 = Utils.castView(view, R.id.imv_3, "field 'imv3'", ImageView.class);
    view7f0a01ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fl, "field 'btnFl' and method 'onViewClicked'");
    target.btnFl = Utils.castView(view, R.id.btn_fl, "field 'btnFl'", TextView.class);
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowInsta target = this.target;
    // Reading target into a local before nulling it lets the remaining steps use it while the
    // binding is already marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBg = null;
    target.icBack = null;
    target.imv1 = null;
    target.imv2 = null;
    target.imv3 = null;
    target.btnFl = null;

    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a01e8.setOnClickListener(null);
    view7f0a01e8 = null;
    view7f0a01e9.setOnClickListener(null);
    view7f0a01e9 = null;
    view7f0a01ea.setOnClickListener(null);
    view7f0a01ea = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
  }
}
