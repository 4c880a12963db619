/*
 * Exercises the screens around a finished edit under Robolectric. It covers preview playback and
 * seeking, saving to the public album, share targets, the saved-video gallery, the rating dialog
 * on Congrat, settings rows, the follow and cross-promotion links, and language choice. setUp runs
 * before each test. It lays out storage and providers, writes a two-second clip at the editing
 * path, points Config.VIDEO_PREVIEW at it and loads the media list. When the app queues a later
 * screen, the test either starts it with Host.waitForScreen or just inspects the queued intent.
 */
package com.vuong.slide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.GoToHome;
import com.ads.GoToMyDesign;
import com.ads.GoToMySave;
import com.ads.ImplementSelectLanguageActivity;
import com.lib.language.activity.SelectLanguageScreen;
import com.pelvalix.Congrat;
import com.pelvalix.FollowInsta;
import com.pelvalix.Home;
import com.pelvalix.MyDesign;
import com.pelvalix.Preview;
import com.pelvalix.ReverseMaker;
import com.pelvalix.Settings;
import com.solsalix.Config;
import com.utils.Ext;
import com.utils.LocalMediaProvider;

import core.activities.TeamPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** J6 to J11, J13, J14, J18 and J20: the screens around an edited video. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The public Movies subfolder where the tests expect saved videos to appear.
     */
    private File album;
    private File clip;

    @Before
    public void setUp() throws Exception {
        // Must run before any file is written, so public folders sit under the external storage
        // directory.
        Host.createProviders();
        album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Video Reverse");
        // Generated at the editing path, 320x180, red then blue.
        clip = Clips.redThenBlue(new File(Config.getVideoEditing(Host.app())), 320);
        // Preview plays whatever this static path names, so setting it stands in for a finished
        // render.
        Config.VIDEO_PREVIEW = clip.getAbsolutePath();
        // Loaded while the album is still empty; the save test relies on the list starting empty.
        LocalMediaProvider.INSTANCE.loadAll(Host.app());
    }

    /**
     * Clicks the view, then returns whichever dialog was shown most recently.
     */
    private static Dialog dialogAfterClick(View view) {
        Host.click(view);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Grants the three media-read permissions directly, with no request dialog.
     */
    private static void grantReading() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    @Test
    public void previewPlaysTheClipAndFollowsIt() {
        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
        VideoView player = preview.findViewById(R.id.video_view);
        assertEquals(clip.getAbsolutePath(), shadowOf(player).getVideoURIString());
        assertTrue(((TextView) preview.findViewById(R.id.tv_video_info)).getText().toString().endsWith(clip.getAbsolutePath()));

        Host.click(preview.findViewById(R.id.img_pause));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.img_play).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.img_pause).getVisibility());
        Host.click(preview.findViewById(R.id.img_play));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.img_pause).getVisibility());

        // A 125000 ms duration with the position at 65000 ms gives the label "01:05 / 02:05" and
        // progress 65000*100/125000 = 52 after a second of ticks.
        shadowOf(player).setDuration(125000);
        player.seekTo(65000);
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = preview.findViewById(R.id.tv_time_start);
        SeekBar bar = preview.findViewById(R.id.sb_video);
        assertEquals("01:05 / 02:05", time.getText().toString());
        assertEquals(52, bar.getProgress());

        // A user drag to 40 seeks to 40% of 125 s, which is 50 s, so the label reads "00:50 /
        // 02:05".
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:50 / 02:05", time.getText().toString());
    }

    @Test
    public void saveWritesToTheAlbumAndOpensCongrat() {
        int toasts = ShadowToast.shownToastCount();
        // Saving a file that does not exist shows no toast and adds nothing to the list.
        Ext.INSTANCE.saveToMediaStore(Host.app(), new File(clip.getParentFile(), "gone.mp4"));
        Host.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(LocalMediaProvider.INSTANCE.getListVideo().isEmpty());

        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
        Host.click(preview.findViewById(R.id.save));
        // The list fills after the save has run, so the test polls for up to 20 seconds.
        Host.waitFor("the saved video", 20, () -> !LocalMediaProvider.INSTANCE.getListVideo().isEmpty());

        File saved = LocalMediaProvider.INSTANCE.getListVideo().get(0);
        assertEquals(album, saved.getParentFile());
        // The file can be listed before its bytes are all written, so the wait runs until its
        // length matches the clip.
        Host.waitFor("the whole copy", 20, () -> saved.length() == clip.length());
        assertTrue(preview.isFinishing());
        // The save opens GoToMySave first, then Congrat.
        Host.waitForScreen(GoToMySave.class, 5);
        Host.waitForScreen(Congrat.class, 20);
    }

    @Test
    public void playersStopTickingOnceTheirScreenIsDestroyed() {
        // Each screen starts ticking when the player is prepared. Once paused, stopped and
        // destroyed, its "handler" field must hold no pending messages or callbacks. The check
        // calls the Handler method hasMessagesOrCallbacks through reflection.
        for (Class<? extends Activity> screen : List.of(Preview.class, ReverseMaker.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            VideoView player = controller.get().findViewById(R.id.video_view);
            shadowOf(player).getOnPreparedListener().onPrepared(null);
            controller.pause().stop().destroy();
            Handler ticks = ReflectionHelpers.getField(controller.get(), "handler");
            assertFalse(screen.getSimpleName(), ReflectionHelpers.<Boolean>callInstanceMethod(ticks, "hasMessagesOrCallbacks"));
        }
    }

    @Test
    public void shareOffersFiveTargets() {
        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();

        // The first target sends ACTION_SEND with a content URI from the app's file provider
        // authority.
        Host.click(dialogAfterClick(preview.findViewById(R.id.share)).findViewById(R.id.ic_fb));
        Intent generic = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, generic.getAction());
        Uri stream = generic.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.loop.reversevideo.effect.reverse.filepicker.provider", stream.getAuthority());

        Host.click(dialogAfterClick(preview.findViewById(R.id.share)).findViewById(R.id.ic_mes));
        // The second target starts an intent whose data names the messenger app's package.
        assertTrue(shadowOf(preview).getNextStartedActivity().getDataString().contains("com.facebook.orca"));

        Host.click(dialogAfterClick(preview.findViewById(R.id.share)).findViewById(R.id.ic_inta));
        // That app is not installed in Robolectric's package manager, so a dialog shows the
        // app_not_install text.
        AlertDialog notInstalled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(preview.getString(R.string.app_not_install),
                ((TextView) notInstalled.findViewById(android.R.id.message)).getText().toString());

        Host.click(dialogAfterClick(preview.findViewById(R.id.share)).findViewById(R.id.ic_twter));
        // The fourth target shares the same content URI as the first.
        assertEquals(stream, shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checking on, starting an activity that nothing resolves throws. The fifth
        // target therefore takes its not-installed branch and shows a toast.
        shadowOf(Host.app()).checkActivities(true);
        Host.click(dialogAfterClick(preview.findViewById(R.id.share)).findViewById(R.id.ic_whatsep));
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDesignListsSavedVideosAndPreviewsWithoutSavingAgain() throws Exception {
        // The video is put in the album before Home opens, so the gallery finds exactly one item.
        File saved = Clips.redThenBlue(new File(album, "Video_saved.mp4"), 320);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.click(home.findViewById(R.id.my_design));
        grantReading();
        // The result for request code 1237 is delivered by hand after the permissions are granted.
        home.onRequestPermissionsResult(1237, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{0});
        Host.waitForScreen(GoToMyDesign.class, 5);
        MyDesign design = Host.waitForScreen(MyDesign.class, 20);
        GridView grid = design.findViewById(R.id.gallery);
        // The grid adapter fills asynchronously, so the test polls.
        Host.waitFor("the grid", 10, () -> grid.getAdapter().getCount() == 1);
        assertEquals(View.GONE, design.findViewById(R.id.tv_empty).getVisibility());

        grid.performItemClick(null, 0, 0);
        Preview preview = Host.waitForScreen(Preview.class, 5);
        // Tapping a gallery item points VIDEO_PREVIEW at that saved file.
        assertEquals(saved.getAbsolutePath(), Config.VIDEO_PREVIEW);
        Host.click(dialogAfterClick(preview.findViewById(R.id.share)).findViewById(R.id.ic_fb));
        Uri stream = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared URI through the content resolver must give the saved file's bytes.
        try (InputStream in = Host.app().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        // Leaving a preview opened from the gallery must not save again. The wait ends when a
        // second file appears or after three seconds, and then exactly one file must remain.
        Host.click(preview.findViewById(R.id.my_design));
        Host.waitForScreen(GoToMyDesign.class, 5);
        long end = System.currentTimeMillis() + 3000;
        Host.waitFor("time for a second save", 5, () -> album.list().length > 1 || System.currentTimeMillis() > end);
        assertEquals(1, album.list().length);

        Host.click(design.findViewById(R.id.ic_back));
        Intent back = shadowOf(design).getNextStartedActivity();
        assertEquals(Home.class.getName(), back.getComponent().getClassName());
        // Back from the gallery returns to Home with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void mediaListReloadsOnReturnToForegroundAndTellsMyDesign() throws Exception {
        // A context whose content resolver throws checks that loadAll passes the SecurityException
        // on rather than hiding it.
        ContextWrapper unreadable = new ContextWrapper(Host.app()) {
            @Override
            public ContentResolver getContentResolver() {
                throw new SecurityException("no permission to read media");
            }
        };
        assertThrows(SecurityException.class, () -> LocalMediaProvider.INSTANCE.loadAll(unreadable));
        grantReading();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MyDesign> controller = Robolectric.buildActivity(MyDesign.class).setup();
        MyDesign design = controller.get();
        // The album is empty when the screen opens, so the empty label shows.
        assertEquals(View.VISIBLE, design.findViewById(R.id.tv_empty).getVisibility());

        // The file is added while the screen is in front; only leaving and returning should pick
        // it up.
        Clips.redThenBlue(new File(album, "Video_new.mp4"), 320);
        controller.pause().stop();
        // Two seconds pass in the background before the screen returns; coming back to the
        // foreground triggers the reload.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.start().resume();
        GridView grid = design.findViewById(R.id.gallery);
        Host.waitFor("the reload", 10, () -> grid.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void congratAsksForARatingThenLeavesAndClearsTheWorkingFolders() {
        Congrat congrat = Robolectric.buildActivity(Congrat.class).setup().get();
        // The home icon opens the rating dialog. Closing it starts Home and finishes the screen.
        Host.click(dialogAfterClick(congrat.findViewById(R.id.ic_home)).findViewById(my.core.R.id.core_rate_close));
        Intent home = shadowOf(congrat).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertTrue(congrat.isFinishing());

        // The back press also shows the rating dialog. Once the screen is destroyed, the folder
        // Config.getEditDir names must have no entries.
        ActivityController<Congrat> second = Robolectric.buildActivity(Congrat.class).setup();
        second.get().onBackPressed();
        Host.click(ShadowDialog.getLatestDialog().findViewById(my.core.R.id.core_rate_close));
        assertTrue(second.get().isFinishing());
        second.destroy();
        assertEquals(0, new File(Config.getEditDir(Host.app())).list().length);
    }

    @Test
    public void settingsRows() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Host.click(settings.findViewById(R.id.policy));
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(TeamPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // Building the started policy screen from its intent loads the policy page in its web
        // view.
        assertEquals("https://policy.example/home", Robolectric.buildActivity(TeamPolicyActivity.class, policy)
                .setup().get().<android.webkit.WebView>findViewById(my.core.R.id.core_web).getUrl());

        Host.click(settings.findViewById(R.id.save_location));
        // The save-location row only toasts the output folder from Config.DIR_OUTPUT.
        assertEquals("Save in: " + Config.DIR_OUTPUT, ShadowToast.getTextOfLatestToast());
        // The rate row opens the rating dialog, which must contain the fifth star.
        assertNotNull(dialogAfterClick(settings.findViewById(R.id.view_rate)).findViewById(my.core.R.id.core_star_5));
        Host.click(settings.findViewById(R.id.ic_arrow_back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void followShowsItsImagesAndCrossPromotionOpensTheStore() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.click(home.findViewById(R.id.icon_flw));
        FollowInsta follow = Host.waitForScreen(FollowInsta.class, 5);
        ImageView image = follow.findViewById(R.id.imv_1);
        // The image loads asynchronously, so the test polls for a drawable.
        Host.waitFor("the image", 5, () -> image.getDrawable() != null);
        Host.click(follow.findViewById(R.id.ic_back));
        assertTrue(follow.isFinishing());

        AlertDialog cross = (AlertDialog) dialogAfterClick(home.findViewById(R.id.llCross));
        // The positive button opens the store page for the promoted app.
        Host.click(cross.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Uri.parse("market://details?id=heart.crown.camera.effect.snap.photoeditor.heartcrowncamera.stickers"),
                shadowOf(home).getNextStartedActivity().getData());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so positions
     * must be on screen.
     */
    private static void tapLanguage(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        Host.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static boolean checked(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        return ((CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void languageScreen() {
        Activity screen = Robolectric.buildActivity(ImplementSelectLanguageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Five languages are listed; choosing row 2 and accepting stores "ES", then goes through
        // GoToHome to Home.
        assertEquals(5, list.getAdapter().getItemCount());
        tapLanguage(screen, 2);
        assertTrue(checked(screen, 2));
        assertFalse(checked(screen, 0));
        Host.click(screen.findViewById(R.id.iv_accept));
        assertEquals("ES", SelectLanguageScreen.Companion.getPrefLanguage(screen));
        Host.waitForScreen(GoToHome.class, 5);
        Host.waitForScreen(Home.class, 20);

        Activity unchanged = Robolectric.buildActivity(ImplementSelectLanguageActivity.class).setup().get();
        while (shadowOf(Host.app()).getNextStartedActivity() != null) ;
        // The reopened screen shows the stored choice. Accepting it unchanged finishes the screen
        // without starting another.
        assertTrue(checked(unchanged, 2));
        Host.click(unchanged.findViewById(R.id.iv_accept));
        assertEquals("ES", SelectLanguageScreen.Companion.getPrefLanguage(unchanged));
        assertTrue(unchanged.isFinishing());
        assertEquals(null, shadowOf(unchanged).getNextStartedActivity());
    }
}
