/*
 * Plays the video at Config.VIDEO_EDITING with play and pause controls, and starts loop, reverse,
 * mute or add-music renders in RenderIntentService when the user picks them. Each render request
 * pauses playback, shows a full-screen progress dialog that can't be cancelled, with a looping
 * clip, and starts the service with the chosen WhichRender. The result comes back as an
 * ACTION_RESULT_RENDER broadcast to RenderReceiver. It dismisses the dialog, then either opens
 * Preview and finishes (loop, reverse) or reloads the edited video in place (mute, music). A
 * handler runnable re-posts itself every second to keep the seek bar and time label in step with
 * the player.
 */
package com.pelvalix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.MoreApp;
import com.ads.TeamIAPActivityImpl;
import com.app.MyApp;
import com.solsalix.Config;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.lannonia.RenderIntentService;
import com.vuong.slide.R;

import core.ads.callback.OnAdStateEvent;
import core.ads.objects.MyAd;
import core.ads.objects.TeamAdZone;
import core.utils.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ReverseMaker extends AppCompatActivity {
    MyApp myApp;
    /**
     * Bound from a separate my.core.R class. onCreate hides it, together with audio, unless the
     * intent carries the REVERSE_MAKER extra.
     */
    @BindView(my.core.R.id.reverse)
    LinearLayout reverse;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tab_bar)
    RelativeLayout tabBar;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.img_pause)
    ImageView imgPause;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.layout_play_pause)
    RelativeLayout layoutPlayPause;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.layout_time_song)
    LinearLayout layoutTimeSong;
    @BindView(R.id.audio)
    LinearLayout audio;
    @BindView(R.id.loop)
    LinearLayout loop;
    @BindView(R.id.frame_adx)
    LinearLayout frameAdx;
    /**
     * Created by the field initializer on the thread that builds the activity, and drives the
     * refresh runnable. onDestroy removes all of its pending callbacks.
     */
    Handler handler = new Handler();

    /**
     * Holds the files from the last picker result with request code 301. Only the first entry
     * becomes the music, and the last audio entry is preselected on the next pick.
     */
    private ArrayList<MediaFile> mediaFiles = new ArrayList<>();

    private boolean mIsBound;
    RenderReceiver mRenderReceiver;
    /**
     * Created once in initObj and reused for every render. runRenderBackground shows it and
     * updateUI dismisses it.
     */
    public ProgressDialogViewHolder progressDialogViewHolder;
    public AlertDialog proRender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reverse_maker);
        ButterKnife.bind(this);
        myApp = (MyApp) getApplication();

        // initObj must run before any render can start, because runRenderBackground and updateUI
        // dereference proRender and progressDialogViewHolder.
        initObj();
        // With REVERSE_MAKER present, the screen offers audio and reverse and hides loop.
        // Otherwise loop is the only one of the three actions left visible.
        if (getIntent().hasExtra("REVERSE_MAKER")) {
            loop.setVisibility(View.GONE);
            myApp.getAdManager(this).loadAndShowAdToView(
                    "videoreverse_banner_reveser_bottom_150323", frameAdx, new TeamAdZone(this), new OnAdStateEvent() {
                        @Override
                        public void onEventAdState(MyAd myAd) {

                        }
                    });
        } else {
            audio.setVisibility(View.GONE);
            reverse.setVisibility(View.GONE);
            myApp.getAdManager(this).loadAndShowAdToView(
                    "videoreverse_banner_reveser_bottom_150323", frameAdx, new TeamAdZone(this), new OnAdStateEvent() {
                        @Override
                        public void onEventAdState(MyAd myAd) {

                        }
                    });
        }

        // This is registered here and unregistered in onDestroy, so it stays live while a render
        // runs in the background. It only gets ACTION_RESULT_RENDER broadcasts, and from Android 13
        // only those this app sends.
        mRenderReceiver = new RenderReceiver();
        IntentFilter intentFilterMessage = new IntentFilter();
        intentFilterMessage.addAction("ACTION_RESULT_RENDER");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mRenderReceiver, intentFilterMessage, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mRenderReceiver, intentFilterMessage);
        }
        findViewById(R.id.imv_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreApp = new Intent(ReverseMaker.this, MoreApp.class);
                startActivity(moreApp);
            }
        });
        findViewById(R.id.imv_iap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent team = new Intent(ReverseMaker.this, TeamIAPActivityImpl.class);
                startActivity(team);
            }
        });
    }

    /**
     * Shows the dialog and restarts its clip only when the dialog is not already showing, so a
     * request made while it is visible does not restart the clip. The service is started on every
     * call.
     */
    private void runRenderBackground(Config.WhichRender whichRender) {
        if (!proRender.isShowing()) {
            proRender.show();
            progressDialogViewHolder.vdAdx.start();
        }
        Intent intentRender = new Intent(this, RenderIntentService.class);
        intentRender.putExtra("WHICH_RENDER", whichRender);
        startService(intentRender);

        // Only loop and reverse are logged; mute and music requests pass through the switch with
        // no effect.
        switch (whichRender) {
            case LOOP_VIDEO:
                Debug.elog("LOOP_VIDEO");
                break;
            case REVERSE_VIDEO:
                Debug.elog("REVERSE_VIDEO");
                break;
        }
    }

    /**
     * Declared as an inner class so it can call the enclosing activity's updateUI. A null intent
     * is ignored.
     */
    public class RenderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                updateUI(intent);
            }
        }
    }

    /**
     * Dispatches on RESULT_RENDER first. FAIL closes the dialog and shows an error toast whatever
     * the render type, while SUCC then switches on WHICH_RENDER. For example, SUCC with
     * REVERSE_VIDEO dismisses the dialog, starts Preview and finishes this activity. SUCC with
     * MUTE_VIDEO keeps the activity and calls playVideo to reload the video.
     */
    private void updateUI(Intent intent) {
        Config.WhichRender whichRender = (Config.WhichRender) intent.getSerializableExtra("WHICH_RENDER");
        Config.ResultRender resultRender = (Config.ResultRender) intent.getSerializableExtra("RESULT_RENDER");
        switch (resultRender) {
            case FAIL:
                if (proRender.isShowing()) {
                    proRender.dismiss();
                }
                Toast.makeText(this, "Error!!", Toast.LENGTH_SHORT).show();
                break;

            case SUCC:
                switch (whichRender) {
                        case LOOP_VIDEO:
                            Debug.elog("-------------------LOOP_VIDEO");
                            if (proRender.isShowing()) {
                                proRender.dismiss();
                            }
                            openPreView(false);


                            break;
                        case REVERSE_VIDEO:
                            Debug.elog("-------------------LOOP_VIDEOREVERSE_VIDEO");
                            if (proRender.isShowing()) {
                                proRender.dismiss();
                            }
                            openPreView(true);


                            break;
                        case MUTE_VIDEO:
                            if (proRender.isShowing()) {
                                proRender.dismiss();
                            }
                            // Reloads the file at Config.VIDEO_EDITING into the on-screen player,
                            // so the user stays on this screen.
                            playVideo();

                            break;
                        case MUSIC_TO_VIDEO:
                            if (proRender.isShowing()) {
                                proRender.dismiss();
                            }
                            playVideo();

                            break;

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Clearing the handler afterwards stops the refresh
        // runnable from re-posting against a destroyed activity.
        unregisterReceiver(mRenderReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the render progress dialog, prepares its looping clip, loads the dialog's ad banner,
     * creates the working directories from Config, and finally loads the main video.
     */
    private void initObj() {
        // The full-screen, no-title theme makes the dialog cover the whole screen.
        // setCancelable(false) below keeps a back press from dismissing it during a render.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View viewProRender = getLayoutInflater().inflate(R.layout.layout_full_screen_dialog_progress, null);
        progressDialogViewHolder = new ProgressDialogViewHolder(viewProRender);
        builder.setView(viewProRender);
        proRender = builder.create();
        proRender.setCancelable(false);

        String uriPath = "android.resource://" + getPackageName() + "/" + Config.ArrayLoad[new Random().nextInt(Config.ArrayLoad.length)];
        progressDialogViewHolder.vdAdx.setVideoURI(Uri.parse(uriPath));
        progressDialogViewHolder.vdAdx.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Set in onPrepared because the MediaPlayer is handed over only once preparation
                // has finished.
                mediaPlayer.setLooping(true);
            }
        });

        myApp.getAdManager(this).loadAndShowAdToView("videoreverse_banner_process_bottom_150323", progressDialogViewHolder.frame_adx, new TeamAdZone(this), new OnAdStateEvent() {
            @Override
            public void onEventAdState(MyAd myAd) {

            }
        });
        // mkdirs returns false without throwing when a directory already exists, so these calls
        // run on every launch without error.
        new File(Config.getEditDir(this)).mkdirs();
        new File(Config.getSourceDir(this)).mkdirs();
        new File(Config.getReleaseFile(this)).mkdirs();

        // Playback starts here, and again each time the dialog is shown, since hiding it releases
        // the player. Looping keeps it running while the dialog is shown.
        progressDialogViewHolder.vdAdx.start();

        playVideo();
    }


    /**
     * Sets the path and calls start at once. VideoView holds the start until the player is
     * prepared, and onPrepared then begins the refresh runnable.
     */
    public void playVideo() {
        videoView.setVideoPath(Config.VIDEO_EDITING);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                updateSongTime();


            }
        });

        videoView.start();


    }

    // Refreshes the player controls once a second
    private void updateSongTime() {
        // Each run re-posts itself after updating, so the chain continues until onDestroy clears
        // the handler. An exception is printed and ends the chain, because the re-post sits inside
        // the try.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {


                    updateUIPlayer(videoView.getCurrentPosition(), videoView.getDuration(),
                            videoView.isPlaying(), "", "");
                    updateSongTime();
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * These hold the last values from updateUIPlayer. The seek listener reads duration to turn a
     * 0–100 progress back into milliseconds.
     */
    private int currentPosition;
    int duration;

    /**
     * Mirrors isPlaying in the play and pause icons, sets the seek bar as a percentage, and
     * formats both times as mm:ss.
     */
    public void updateUIPlayer(final int currentPosition, final int duration, boolean isPlaying, String pathRender, String typeRenderr) {
        this.currentPosition = currentPosition;
        this.duration = duration;
        if (!isPlaying) {

            imgPause.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPause.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.GONE);
        }
        try {
            sbVideo.setMax(100);
            // Progress is a percentage: 30000 ms into a 120000 ms video gives 30000*100/120000 =
            // 25. A duration of 0 throws ArithmeticException, which is caught so the time label
            // still updates.
            sbVideo.setProgress(currentPosition * 100 / duration);
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }

        // Minutes are whole minutes and seconds are the remainder: 125000 ms gives 2 minutes and
        // 125 - 120 = 5 seconds, shown as 02:05.
        tvTimeStart.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentPosition), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))) + " / " + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only drags by the user seek. The setProgress calls from the refresh arrive
                    // with fromUser false, so the timer never moves the video. For example, 50 on
                    // a 120000 ms video seeks to 60000 ms.
                    videoView.seekTo(progress * ReverseMaker.this.duration / 100);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground, including while the file
        // picker is open.
        pauseAction();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 301 is the request code pickAudio uses. A cancelled pick leaves the music and the video
        // unchanged.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK && data != null) {
            mediaFiles.clear();
            mediaFiles.addAll(data.<MediaFile>getParcelableArrayListExtra("MEDIA_FILES"));
            // An empty result list makes get(0) throw, and the catch means no render starts.
            try {
                // Stored in Config before MUSIC_TO_VIDEO is requested, so the path is already in
                // place when the service starts.
                Config.MUSIC_ADD = mediaFiles.get(0).getPath();
                pauseAction();

                runRenderBackground(Config.WhichRender.MUSIC_TO_VIDEO);
            } catch (IndexOutOfBoundsException e) {

            }

        }
    }

    /**
     * Holds the two buttons of the audio-option dialog, bound in the constructor against the
     * inflated dialog view.
     */
    class AudioOptionViewHolder {
        @BindView(R.id.mute)
        TextView mute;
        @BindView(R.id.add_music)
        TextView addMusic;

        AudioOptionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its public fields are read by initObj, runRenderBackground and setLog.
     */
    class ProgressDialogViewHolder {
        @BindView(R.id.vdAdx)
        public VideoView vdAdx;
        @BindView(R.id.tv_log_pro)
        public TextView tvLogPro;
        @BindView(R.id.frame_adx)
        public LinearLayout frame_adx;

        ProgressDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Offers two choices in a small dialog. Add music opens an audio-only, single-choice file
     * picker under request 301, and mute starts a MUTE_VIDEO render at once. Both dismiss the
     * option dialog after acting.
     */
    private void pickAudio() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_option_audio, null);
        final AudioOptionViewHolder audioOptionViewHolder = new AudioOptionViewHolder(view);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        audioOptionViewHolder.addMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReverseMaker.this, FilePickerActivity.class);
                // This preselects the last audio entry from the previous pick. It stays null when
                // none exists.
                MediaFile mediaFileAudoi = null;
                for (int i = 0; i < mediaFiles.size(); i++) {
                    if (mediaFiles.get(i).getMediaType() == MediaFile.TYPE_AUDIO) {
                        mediaFileAudoi = mediaFiles.get(i);
                    }
                }
                intent.putExtra("CONFIGS", new Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowImages(false)
                        .setShowVideos(false)
                        .setShowAudios(true)
                        .setSingleChoiceMode(true)
                        .setSelectedMediaFile(mediaFileAudoi)
                        .build());
                startActivityForResult(intent, 301);
                dialog.dismiss();
            }
        });
        audioOptionViewHolder.mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runRenderBackground(Config.WhichRender.MUTE_VIDEO);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Refuses every render action with a notice when Config reports too little free space.
     * Otherwise it pauses playback, then opens the audio options or starts a reverse or loop
     * render.
     */
    @OnClick({R.id.audio, R.id.loop, my.core.R.id.reverse})
    public void onViewClicked(View view) {
        if (!Config.checkAliableFreeSpace()) {
            showDialogFreeSpace();
            return;
        }
        switch (view.getId()) {
            case R.id.audio:
                pauseAction();
                pickAudio();

                break;
            case my.core.R.id.reverse:
                pauseAction();

                runRenderBackground(Config.WhichRender.REVERSE_VIDEO);
                break;
            case R.id.loop:
                pauseAction();

                runRenderBackground(Config.WhichRender.LOOP_VIDEO);
                break;

        }
    }

    /**
     * Shows a notice with a single OK button, which only closes it.
     */
    private void showDialogFreeSpace() {
        logEvent("NoticeRV_Show", "NoticeLoop_Show");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Notice!!!");
        builder.setMessage("Please Free 1,5Gb for your internal storage to access this function and try again!");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logEvent("NoticeRV_Ok_Clicked", "NoticeLoop_OK_Clicked");
            }
        });
        builder.create().show();

    }


    /**
     * Back finishes the activity. Pause and play go through pauseAction and playAction, which also
     * swap the icons.
     */
    @OnClick({R.id.ic_back, R.id.img_pause, R.id.img_play})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                logEvent("Reverse_Back_Clicked", "Loop_Back_Clicked");
                finish();

                break;
            case R.id.img_pause:
                pauseAction();
                break;
            case R.id.img_play:
                playAction();

                break;

        }
    }

    private void saveAndShareVideo() {

        startActivity(new Intent(this, Preview.class));

    }

    /**
     * Sets the icons here as well, so they change at once instead of waiting up to a second for
     * the next refresh.
     */
    private void playAction() {
        imgPlay.setVisibility(View.GONE);
        imgPause.setVisibility(View.VISIBLE);
        videoView.start();

    }

    /**
     * Also runs before every render request and from onPause.
     */
    private void pauseAction() {
        imgPause.setVisibility(View.GONE);
        imgPlay.setVisibility(View.VISIBLE);
        videoView.pause();
    }

    /**
     * Needs initObj to have created progressDialogViewHolder first.
     */
    public void setLog(String log) {
        progressDialogViewHolder.tvLogPro.setText(log);


    }

    /**
     * Finishes this activity after starting Preview, so going back from Preview does not return
     * here.
     */
    private void openPreView(boolean isReverse) {

        startActivity(new Intent(ReverseMaker.this, Preview.class));
        finish();
    }

    private void logEvent(String event, String event1) {
    }
}
