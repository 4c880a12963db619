/*
 * Wires Congrat's layout to the activity: it looks up the background image field and attaches a
 * debounced click listener on the home button that calls onViewClicked. unbind reverses this,
 * clearing the field and the listener, and throws on a second call because target is already null.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class Congrat_ViewBinding implements Unbinder {
  private Congrat target;

  private View view7f0a01cb;

  public Congrat_ViewBinding(Congrat target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public Congrat_ViewBinding(final Congrat target, View source) {
    this.target = target;

    View view;
    target.imvBackground = Utils.findRequiredViewAsType(source, R.id.imv_background, "field 'imvBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_home, "method 'onViewClicked'");
    view7f0a01cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Congrat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBackground = null;

    view7f0a01cb.setOnClickListener(null);
    view7f0a01cb = null;
  }
}
