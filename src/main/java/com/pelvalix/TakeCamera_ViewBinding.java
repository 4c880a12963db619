/*
 * Fills TakeCamera's four view fields from the layout and routes taps on the camera-switch and
 * record-control images to onViewClicked. unbind clears the fields and listeners and may run only
 * once.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.vuong.slide.R;

public class TakeCamera_ViewBinding implements Unbinder {
  private TakeCamera target;

  private View imSwCamView;

  private View imCamControlView;

  public TakeCamera_ViewBinding(TakeCamera target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeCamera_ViewBinding(final TakeCamera target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so these four ids
    // must exist in the layout.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    // Views with both a field and a click handler are looked up once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.im_sw_cam, "field 'imSwCam' and method 'onViewClicked'");
    target.imSwCam = Utils.castView(view, R.id.im_sw_cam, "field 'imSwCam'", ImageView.class);
    imSwCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_cam_control, "field 'imCamControl' and method 'onViewClicked'");
    target.imCamControl = Utils.castView(view, R.id.im_cam_control, "field 'imCamControl'", ImageView.class);
    imCamControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeCamera target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so any later use of them in TakeCamera throws
    // NullPointerException.
    target.cameraView = null;
    target.imSwCam = null;
    target.txtTime = null;
    target.imCamControl = null;

    imSwCamView.setOnClickListener(null);
    imSwCamView = null;
    imCamControlView.setOnClickListener(null);
    imCamControlView = null;
  }
}
