// Stand-in for the otaliastudios CameraView library: the callbacks a recording reports, in order.
package com.otaliastudios.cameraview;

public class CameraListener {

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }

    public void onVideoTaken(VideoResult result) {
    }
}
