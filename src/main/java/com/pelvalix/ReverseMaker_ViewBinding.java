/*
 * Binds the activity's widgets to ReverseMaker's fields and routes clicks to its two handlers:
 * back, pause and play go to onViewClicked2, while audio, loop and reverse go to onViewClicked.
 * Each clickable view is also kept in a private field so unbind can detach its listener. Unbind
 * nulls every field it bound on the activity, then clears the six listeners, and can run only once
 * per binding.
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

public class ReverseMaker_ViewBinding implements Unbinder {
    private ReverseMaker target;

    /**
     * Holds the ic_back view so unbind can remove its click listener. The five fields below do the
     * same for img_pause, img_play, audio, loop and reverse, in that order.
     */
    private View view7f0a01c7;

    private View view7f0a01e5;

    private View view7f0a01e6;

    private View view7f0a00ae;

    private View view7f0a0241;

    private View view7f0a02e6;

    public ReverseMaker_ViewBinding(ReverseMaker target) {
        // Uses the window's decor view as the source, so lookups search the whole activity layout.
        // This needs setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ReverseMaker_ViewBinding(final ReverseMaker target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method, so that error says what the binding expected.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked2'");
        target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
        view7f0a01c7 = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run. This keeps a fast double tap from firing the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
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
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        target.layoutTimeSong = Utils.findRequiredViewAsType(source, R.id.layout_time_song, "field 'layoutTimeSong'", LinearLayout.class);
        // The audio, loop and reverse buttons all share onViewClicked, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.audio, "field 'audio' and method 'onViewClicked'");
        target.audio = Utils.castView(view, R.id.audio, "field 'audio'", LinearLayout.class);
        view7f0a00ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loop, "field 'loop' and method 'onViewClicked'");
        target.loop = Utils.castView(view, R.id.loop, "field 'loop'", LinearLayout.class);
        view7f0a0241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from a different R class than the others, matching the my.core.R id used
        // by ReverseMaker's @BindView and @OnClick.
        view = Utils.findRequiredView(source, my.core.R.id.reverse, "field 'reverse' and method 'onViewClicked'");
        target.reverse = Utils.castView(view, my.core.R.id.reverse, "field 'reverse'", LinearLayout.class);
        view7f0a02e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.frameAdx = Utils.findRequiredViewAsType(source, R.id.frame_adx, "field 'frameAdx'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReverseMaker target = this.target;
        // Clearing target before touching the fields makes any second unbind throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icBack = null;
        target.tabBar = null;
        target.videoView = null;
        target.imgPause = null;
        target.imgPlay = null;
        target.layoutPlayPause = null;
        target.layoutBottom = null;
        target.sbVideo = null;
        target.tvTimeStart = null;
        target.layoutTimeSong = null;
        target.audio = null;
        target.loop = null;
        target.reverse = null;
        target.frameAdx = null;

        // The stored views are still reachable here even though the activity's fields are now
        // null. Each listener, which captures the target, is detached and the reference dropped.
        view7f0a01c7.setOnClickListener(null);
        view7f0a01c7 = null;
        view7f0a01e5.setOnClickListener(null);
        view7f0a01e5 = null;
        view7f0a01e6.setOnClickListener(null);
        view7f0a01e6 = null;
        view7f0a00ae.setOnClickListener(null);
        view7f0a00ae = null;
        view7f0a0241.setOnClickListener(null);
        view7f0a0241 = null;
        view7f0a02e6.setOnClickListener(null);
        view7f0a02e6 = null;
    }
}
