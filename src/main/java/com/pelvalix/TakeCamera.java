/*
 * Records a short camera clip and hands off to ReverseMaker once the file is saved. A tap on the
 * control starts recording into the path from Config.getVideoEditing with a 2000 ms limit. It also
 * disables the control and runs a one-second countdown in txtTime. When the clip is saved, the
 * listener from setUpCameraLoop opens ReverseMaker with LOOP_MAKER set and closes this screen.
 * Pausing stops any recording in progress, and back press removes the listeners first.
 */
package com.pelvalix;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsalix.Config;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.vuong.slide.R;

import core.utils.Debug;

import java.io.File;

public class TakeCamera extends AppCompatActivity {
    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.im_sw_cam)
    ImageView imSwCam;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.im_cam_control)
    ImageView imCamControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_camera);
        ButterKnife.bind(this);

        // Ties the CameraView to this activity's lifecycle so the camera opens and closes with it.
        cameraView.setLifecycleOwner(this);
        setUpCameraLoop();
    }


    private void setUpCameraLoop() {
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                // Hides the control once recording stops, so no second recording can start before
                // the hand-off.
                imCamControl.setVisibility(View.GONE);
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                Debug.elog(result.getFile().toString(), result.getFile().exists());
                Intent intent = new Intent(TakeCamera.this, ReverseMaker.class);
                // Only the flag travels in the intent. The recorded file's path is not put in it.
                intent.putExtra("LOOP_MAKER", true);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stopping here ends the clip early when the screen is left mid-recording.
        if (cameraView.isTakingVideo()) {
            cameraView.stopVideo();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    @OnClick({R.id.im_sw_cam, R.id.im_cam_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_sw_cam:
                cameraView.toggleFacing();
                break;
            case R.id.im_cam_control:
                int MAX_DUR = 2000;
                // The same 2000 ms limits both the recording and the countdown below, so both end
                // together.
                cameraView.setVideoMaxDuration(MAX_DUR);
                File makerEditingFile = new File(Config.getVideoEditing(this));
                // Creates the destination folder first, since takeVideo writes straight to this
                // file.
                makerEditingFile.getParentFile().mkdirs();
                cameraView.takeVideo(makerEditingFile);
                imCamControl.setClickable(false);
                imCamControl.setImageResource(R.drawable.ic_icon_stop);
                new CountDownTimer(MAX_DUR, 1000) {
                    public void onTick(long millisUntilFinished) {
                        txtTime.setText(getDurationInSecond(millisUntilFinished));
                    }

                    public void onFinish() {
                        txtTime.setText("");
                        imCamControl.setImageResource(R.drawable.ic_icon_record);
                    }
                }.start();
                break;
        }
    }

    /**
     * Formats milliseconds as mm:ss, truncating to whole seconds and dropping whole hours. For
     * example, 1999 ms gives 00:01. 3661000 ms gives 3661 s, and removing 1 hour leaves 01:01.
     */
    public static String getDurationInSecond(long timeLength) {
        timeLength = timeLength / 1000;
        long hours = timeLength / 3600;
        timeLength = timeLength - (hours * 3600 );
        long min = timeLength / 60;
        timeLength = timeLength - (min * 60);
        long sec = timeLength;
        return (min < 10 ? "0" + Long.toString(min) : Long.toString(min)) + ":" + (sec < 10 ? "0" + Long.toString(sec) : Long.toString(
                sec));
    }

    @Override
    public void onBackPressed() {
        // Removes the listeners before leaving. Otherwise onPause would stop a recording in
        // progress, and onVideoTaken would then open ReverseMaker after the user backed out.
        cameraView.clearCameraListeners();
        super.onBackPressed();
    }
}
