/*
 * Connects a Preview screen to its layout. The constructor looks up each required view by id,
 * casts it into the screen's field, and gives the clickable ones debounced listeners that forward
 * to the screen's two handlers. Each clickable view is also kept in a field of this object, so
 * unbind can detach its listener. Unbind then nulls the screen's fields, and it works once only.
 * The one-argument form searches the window's decor view, so the content view must be set before
 * it.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vuong.slide.R;

/**
 * Binds Preview's twelve fields and seven click targets. Play and pause go to onViewClicked2,
 * back, my design, save, remove ads and share to onViewClicked.
 */
public class Preview_ViewBinding implements Unbinder {
  /**
   * The bound screen. It becomes null in unbind, which is how a second unbind is caught.
   */
  private Preview target;

  /**
   * This field and the six view fields below are kept only so unbind can remove each button's
   * listener.
   */
  private View view7f0a02f1;

  private View view7f0a01e5;

  private View view7f0a01e6;

  private View view7f0a01eb;

  private View view7f0a0288;

  private View view7f0a01f1;

  private View view7f0a0311;

  public Preview_ViewBinding(Preview target) {
    // Searches the whole window. Before setContentView the ids are missing and findRequiredView
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public Preview_ViewBinding(final Preview target, View source) {
    this.target = target;

    View view;
    // When the id is absent, findRequiredView fails with this description, naming the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", LinearLayout.class);
    view7f0a02f1 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click need nothing kept for unbind, so findRequiredViewAsType finds and casts
    // them in one step.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // Play and pause share onViewClicked2, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.img_pause, "field 'imgPause' and method 'onViewClicked2'");
    target.imgPause = Utils.castView(view, R.id.img_pause, "field 'imgPause'", ImageView.class);
    view7f0a01e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked2'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    view7f0a01e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.layoutPlayPause = Utils.findRequiredViewAsType(source, R.id.layout_play_pause, "field 'layoutPlayPause'", RelativeLayout.class);
    target.tvVideoInfo = Utils.findRequiredViewAsType(source, R.id.tv_video_info, "field 'tvVideoInfo'", TextView.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", LinearLayout.class);
    target.frameAdx = Utils.findRequiredViewAsType(source, R.id.frame_adx, "field 'frameAdx'", LinearLayout.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.layoutTimeSong = Utils.findRequiredViewAsType(source, R.id.layout_time_song, "field 'layoutTimeSong'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // The other four actions have no field, so only their views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    view7f0a01eb = view;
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
    view = Utils.findRequiredView(source, R.id.imv_iap, "method 'onViewClicked'");
    view7f0a01f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view7f0a0311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Preview target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call fails the check above.
    this.target = null;

    // After this, code in Preview that reads these fields gets null.
    target.save = null;
    target.layoutBottom = null;
    target.imgPause = null;
    target.imgPlay = null;
    target.layoutPlayPause = null;
    target.tvVideoInfo = null;
    target.tabBar = null;
    target.frameAdx = null;
    target.tvTimeStart = null;
    target.sbVideo = null;
    target.layoutTimeSong = null;
    target.videoView = null;

    // Each anonymous listener holds the screen. Removing the listeners, then dropping the views,
    // releases it.
    view7f0a02f1.setOnClickListener(null);
    view7f0a02f1 = null;
    view7f0a01e5.setOnClickListener(null);
    view7f0a01e5 = null;
    view7f0a01e6.setOnClickListener(null);
    view7f0a01e6 = null;
    view7f0a01eb.setOnClickListener(null);
    view7f0a01eb = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
    view7f0a01f1.setOnClickListener(null);
    view7f0a01f1 = null;
    view7f0a0311.setOnClickListener(null);
    view7f0a0311 = null;
  }
}
