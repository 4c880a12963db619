/*
 * Connects the Settings screen's eight tappable views to its two click handlers and can later
 * detach them. The constructor finds each view by id in the given root and stores it in a field.
 * It then sets a debouncing listener that forwards the view to onViewClicked or onViewClicked2,
 * which choose an action by id. unbind clears every listener and field and may run only once.
 */
package com.pelvalix;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  private View icArrowBackView;

  private View rateUsView;

  private View policyView;

  private View saveLocationView;

  private View checkUpdateView;

  private View viewRateView;

  private View shareAppView;

  private View instagramView;

  /**
   * Uses the activity window's decor view as the root, so this works only after the activity's
   * content view is set.
   */
  public Settings_ViewBinding(Settings target) {
    this(target, target.getWindow().getDecorView());
  }

  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so all eight of these ids must
    // exist or binding fails at once.
    view = Utils.findRequiredView(source, R.id.ic_arrow_back, "method 'onViewClicked'");
    icArrowBackView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
    // normally runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_us, "method 'onViewClicked'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'onViewClicked'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_location, "method 'onViewClicked'");
    saveLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rate, "method 'onViewClicked'");
    viewRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two views route to onViewClicked2 instead of onViewClicked, matching the two
    // @OnClick groups in Settings.
    view = Utils.findRequiredView(source, R.id.share_app, "method 'onViewClicked2'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram, "method 'onViewClicked2'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Settings target = this.target;
    // Clearing target first makes a second unbind throw, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields exist only so their listeners can be removed here. Settings has no bound
    // fields to clear.
    icArrowBackView.setOnClickListener(null);
    icArrowBackView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    saveLocationView.setOnClickListener(null);
    saveLocationView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    viewRateView.setOnClickListener(null);
    viewRateView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
  }
}
