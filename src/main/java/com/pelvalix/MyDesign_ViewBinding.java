/*
 * Binds MyDesign's layout views into its fields and routes clicks on the back and gift icons to
 * onViewClicked. Each lookup throws an exception naming the field if the id is missing or the view
 * has the wrong type. unbind nulls every bound field and detaches both click listeners. A second
 * call to unbind throws, because target is already null.
 */
package com.pelvalix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class MyDesign_ViewBinding implements Unbinder {
  private MyDesign target;

  /**
   * Kept only so that unbind can clear the click listeners set on these views.
   */
  private View icBackView;
  private View icGiftView;

  public MyDesign_ViewBinding(MyDesign target) {
    // Searches the activity's decor view, so setContentView must already have run before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public MyDesign_ViewBinding(final MyDesign target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gift, "field 'icGift' and method 'onViewClicked'");
    target.icGift = Utils.castView(view, R.id.ic_gift, "field 'icGift'", ImageView.class);
    icGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", LinearLayout.class);
    target.frame_adx = Utils.findRequiredViewAsType(source, R.id.frame_adx, "field 'frame_adx'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", GridView.class);
  }

  @Override
  public void unbind() {
    MyDesign target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.icGift = null;
    target.tabBar = null;
    target.frame_adx = null;
    target.tvEmpty = null;
    target.gallery = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    icGiftView.setOnClickListener(null);
    icGiftView = null;
  }
}
