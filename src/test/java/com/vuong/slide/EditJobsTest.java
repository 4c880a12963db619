/*
 * Runs the editing screen end to end under Robolectric with real ffmpeg rendering. Each test
 * reaches ReverseMaker one of three ways: picking a clip from Home, recording one, or copying a
 * generated clip to the editing path and opening the screen directly. It then taps a render
 * option, starts the queued service through Host and checks the output with Clips. Results are
 * read from Config's static paths, which the app replaces after a render. A render therefore
 * counts as done when that path changes, the player shows it and the progress dialog has closed.
 */
package com.vuong.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.pelvalix.Home;
import com.pelvalix.Preview;
import com.pelvalix.ReverseMaker;
import com.pelvalix.TakeCamera;
import com.solsalix.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** J2 to J5: reverse, loop, mute and music, rendered by the app's service with real ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {

    /**
     * Grants whatever the activity last requested and returns all-granted results, as the system
     * would. A mismatched request code, or no request at all, fails here. The idle runs any work
     * the result posts.
     */
    private static void grant(Activity activity, int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        shadowOf(Host.app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(requestCode, request.requestedPermissions, results);
        Host.idle();
    }


    /**
     * The clip is copied onto the file Config.getVideoEditing names before the screen opens with
     * the REVERSE_MAKER extra set to true.
     */
    private static ReverseMaker openEditorOn(File clip) throws Exception {
        Home.copy(clip, new File(Config.getVideoEditing(Host.app())));
        Intent intent = new Intent(Host.app(), ReverseMaker.class).putExtra("REVERSE_MAKER", true);
        return Robolectric.buildActivity(ReverseMaker.class, intent).setup().get();
    }

    /**
     * Opens the audio dialog and taps the given option. For add_music the app starts a picker for
     * a result. The test builds that picker from the same intent, clicks its first row and hands
     * the picker's result back to ReverseMaker. Only then is the queued service run.
     */
    private static void startRenderFromAudioDialog(ReverseMaker maker, int option) throws Exception {
        Host.click(maker.findViewById(R.id.audio));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.click(dialog.findViewById(option));
        Host.idle();
        if (option == R.id.add_music) {
            Intent pick = shadowOf(maker).getNextStartedActivityForResult().intent;
            FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
            // The picker's list is taken to be the first child of its content view.
            ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            list.performItemClick(null, 0, 0);
            shadowOf(maker).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        Host.runService();
    }

    private static String renderFromAudioDialog(ReverseMaker maker, int option) throws Exception {
        // The path is captured before the render because the app replaces it with the output path.
        // Waiting for a change tells a new file from the old one.
        String before = Config.VIDEO_EDITING;
        startRenderFromAudioDialog(maker, option);
        VideoView player = maker.findViewById(R.id.video_view);
        Host.waitFor("the rendered clip", 120, () -> !before.equals(Config.VIDEO_EDITING)
                && Config.VIDEO_EDITING.equals(shadowOf(player).getVideoPath()) && !maker.proRender.isShowing());
        return Config.VIDEO_EDITING;
    }

    @Test
    public void reverseAPickedVideo() throws Exception {
        // Providers and the storage layout come first, so the clip below lands in the movies
        // folder the media store scans.
        Host.createProviders();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // 640 wide gives a 640x360 input.
        Clips.redThenBlue(new File(movies, "holiday.mp4"), 640);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.idle();

        Host.click(home.findViewById(R.id.reverse_video));
        // The request code must be the one Home uses for the reverse flow.
        grant(home, 1235);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("holiday.mp4", shadowOf(picker).getItems()[0].toString());
        shadowOf(picker).clickOnItem(0);

        ReverseMaker maker = Host.waitForScreen(ReverseMaker.class, 5);
        assertEquals(View.GONE, maker.findViewById(R.id.loop).getVisibility());
        Host.click(maker.findViewById(my.core.R.id.reverse));
        // The progress dialog is showing before the service has run.
        assertTrue(maker.proRender.isShowing());
        Host.runService();
        Host.waitForScreen(Preview.class, 120);

        String out = Config.VIDEO_PREVIEW;
        // The output is asserted to be 480 wide, even though the input is 640 wide.
        assertEquals(480, Clips.width(out));
        int[] rgb = Clips.firstFrameColour(out);
        // The input is red first and blue last, so the first frame of a reversed clip should be
        // blue: blue above 150 and red below 100.
        assertTrue("first frame is the last one (blue): " + Arrays.toString(rgb), rgb[2] > 150 && rgb[0] < 100);
        assertTrue(maker.isFinishing());
    }

    @Test
    public void loopACameraClipForStory() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.idle();
        Host.click(home.findViewById(R.id.loop_for_story));
        grant(home, 1236);
        TakeCamera camera = Host.waitForScreen(TakeCamera.class, 5);

        Host.click(camera.findViewById(R.id.im_cam_control));
        // The path is read right after the capture tap, when it names the recorded file.
        String recorded = Config.VIDEO_EDITING;
        ReverseMaker maker = Host.waitForScreen(ReverseMaker.class, 30);
        // The recording has sound, yet the audio button is hidden in this flow.
        assertEquals("video,audio", Clips.streams(recorded));
        assertEquals(View.GONE, maker.findViewById(R.id.audio).getVisibility());
        assertEquals(View.GONE, maker.findViewById(my.core.R.id.reverse).getVisibility());

        Host.click(maker.findViewById(R.id.loop));
        Host.runService();
        Host.waitForScreen(Preview.class, 120);

        // Looping should give four times the recorded length within half a second; for example, a
        // 2 s recording must render as 7.5 to 8.5 s.
        assertEquals(4 * Clips.duration(recorded), Clips.duration(Config.VIDEO_PREVIEW), 0.5);
    }

    @Test
    public void muteDropsTheSound() throws Exception {
        File clip = Clips.redThenBlue(new File(Host.app().getCacheDir(), "in.mp4"), 320);
        ReverseMaker maker = openEditorOn(clip);

        String out = renderFromAudioDialog(maker, R.id.mute);

        assertEquals("video", Clips.streams(out));
    }

    @Test
    public void addMusicPutsThePickedSongUnderTheVideo() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The comma and space in the name check that the picked path reaches the render intact.
        Clips.tone(new File(music, "Road trip, live.mp3"));
        // The video has no audio input, so an audio stream in the output can only come from the
        // song.
        File silent = Clips.ffmpeg(new File(Host.app().getCacheDir(), "silent.mp4"),
                "-f", "lavfi", "-i", "color=c=green:s=320x180:r=25:d=2", "-c:v", "mpeg4");
        ReverseMaker maker = openEditorOn(silent);

        String out = renderFromAudioDialog(maker, R.id.add_music);

        assertTrue(Config.MUSIC_ADD.endsWith("/Road trip, live.mp3"));
        assertEquals("video,audio", Clips.streams(out));
    }

    @Test
    public void aSongTheClipCannotCarryEndsTheRenderWithAnError() throws Exception {
        Clips.tone(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.flac"));
        ReverseMaker maker = openEditorOn(Clips.redThenBlue(new File(Host.app().getCacheDir(), "in.mp4"), 320));
        String before = Config.VIDEO_EDITING;

        startRenderFromAudioDialog(maker, R.id.add_music);
        // A failed render never changes the path, so the wait is only for the progress dialog to
        // close.
        Host.waitFor("the render to end", 60, () -> !maker.proRender.isShowing());

        assertEquals("Error!!", ShadowToast.getTextOfLatestToast());
        // After the error the editing path still names the original clip.
        assertEquals(before, Config.VIDEO_EDITING);
    }
}
