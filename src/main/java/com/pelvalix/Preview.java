/*
 * Plays the video at the path in Config.VIDEO_PREVIEW and offers saving, opening the saved list
 * and sharing. onCreate binds the views, starts playback and shows a banner ad. Once the player is
 * prepared, a one-second loop on handler refreshes the play and pause icons, the seek bar and the
 * elapsed time, and it attaches a new seek listener on every tick. onPause pauses the video, and
 * onDestroy clears every pending handler message, which ends the loop. The VIDEO_FROM_MY_DESIGN
 * intent extra, set by the list screen, decides whether save and open skip the background copy to
 * the media store.
 */
package com.pelvalix;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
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
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.GoToMyDesign;
import com.ads.GoToMySave;
import com.ads.MoreApp;
import com.ads.TeamIAPActivityImpl;
import com.app.MyApp;
import com.solsalix.Config;
import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;
import com.utils.Ext;
import com.vuong.slide.R;

import core.ads.callback.OnAdStateEvent;
import core.ads.objects.MyAd;
import core.ads.objects.TeamAdZone;
import core.utils.Debug;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class Preview extends AppCompatActivity {
    public static final String FILE_VIDEO = "FILE_VIDEO";
    @BindView(R.id.save)
    LinearLayout save;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.img_pause)
    ImageView imgPause;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.layout_play_pause)
    RelativeLayout layoutPlayPause;
    @BindView(R.id.tv_video_info)
    TextView tvVideoInfo;
    @BindView(R.id.tab_bar)
    LinearLayout tabBar;
    @BindView(R.id.frame_adx)
    LinearLayout frameAdx;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.layout_time_song)
    LinearLayout layoutTimeSong;
    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * Created on the thread that runs field initialisation, which is the UI thread, so the refresh
     * loop touches views on that thread. onDestroy empties its queue.
     */
    Handler handler = new Handler();
    /**
     * Last position and duration in milliseconds, written on each tick. The seek listener reads
     * duration to turn a percentage back into a position.
     */
    private int currentPosition;
    int duration;
    private MyApp myApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);

        ButterKnife.bind(this);
        initObj();
        updateVideoInfo();

        // The cast throws if the running Application is not a MyApp.
        myApp = (MyApp) getApplication();
        myApp.getAdManager(this).loadAndShowAdToView(
                "videoreverse_banner_preview_bottom_150323",
                frameAdx, new TeamAdZone(this),
                new OnAdStateEvent() {
                    @Override
                    public void onEventAdState(MyAd myAd) {

                    }
                }
        );

        findViewById(R.id.imv_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Preview.this, MoreApp.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.imv_iap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Preview.this, TeamIAPActivityImpl.class);
                startActivity(intent);
            }
        });
    }

    public void updateVideoInfo() {
        // Shows the raw path after the localized prefix, as Config.VIDEO_PREVIEW held it when
        // onCreate ran.
        tvVideoInfo.setText(getString(R.string.from_file) + " " + Config.VIDEO_PREVIEW);
    }


    private void initObj() {
        playVideo();
    }

    public void playVideo() {
        Debug.elog("playVideo", Config.VIDEO_PREVIEW);
        Uri uri = Uri.parse(Config.VIDEO_PREVIEW);
        videoView.setVideoURI(uri);

        // start() is requested before preparation finishes. The refresh loop is scheduled only
        // from onPrepared, so the controls stay untouched until the player is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                updateSongTime();
            }
        });
        videoView.start();

    }

    private void updateSongTime() {
        // Each run schedules the next one a second later. If updateUIPlayer throws, the exception
        // is printed and the reschedule call is skipped, so that chain ends.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {

                    updateUIPlayer(videoView.getCurrentPosition(), videoView.getDuration(), videoView.isPlaying(), "",
                            "");
                    updateSongTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    public void updateUIPlayer(int progress, int duration, boolean isPlaying, String currentSong,
                               String nameSong) {
        currentPosition = progress;
        this.duration = duration;
        if (!isPlaying) {
            imgPause.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPause.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.GONE);
        }
        try {
            // Progress is stored as a percentage of duration: 30000 ms into a 120000 ms video sets
            // 25. A duration of 0 throws ArithmeticException, which is caught, so the bar keeps
            // its previous value.
            sbVideo.setMax(100);
            final int percentComplete = progress * 100 / duration;
            sbVideo.setProgress(percentComplete);
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }

        // Splits each millisecond value into whole minutes and leftover seconds: 75000 ms gives 1
        // minute and 75 - 60 = 15 seconds, shown as 01:15.
        tvTimeStart.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(progress),
                TimeUnit.MILLISECONDS.toSeconds(progress)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))

        )

                + " / " + String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))

        ));
        // Each tick replaces the previous listener. Only user drags cause a seek, so the
        // setProgress call above does not move playback.
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {

                    // Maps the percentage back to milliseconds by multiplying before dividing: 25
                    // on a 120000 ms video seeks to 120000 * 25 / 100 = 30000.
                    int playPositon = (Preview.this.duration * progress) / 100;
                    videoView.seekTo(playPositon);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Goes through pauseAction so the icons match the paused state.
        pauseAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable, ending the one-second refresh loop that would otherwise
        // keep updating this activity's views.
        handler.removeCallbacksAndMessages(null);
    }


    @OnClick({R.id.img_play, R.id.img_pause})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.img_play:
                logEvent("ViewRV_Play_Clicked",
                        "ViewLoop_Play_Clicked");
                playAction();
                break;
            case R.id.img_pause:
                logEvent("ViewRV_Pause_Clicked",
                        "ViewLoop_Pause_Clicked");
                pauseAction();
                break;
        }
    }

    private void playAction() {
        imgPlay.setVisibility(View.GONE);
        imgPause.setVisibility(View.VISIBLE);
        videoView.start();//start the video
    }

    private void pauseAction() {
        imgPause.setVisibility(View.GONE);
        imgPlay.setVisibility(View.VISIBLE);
        videoView.pause();
    }


    @OnClick({R.id.imv_back, R.id.my_design, R.id.save, R.id.imv_iap, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                logEvent("ViewRV_Back_Clicked",
                        "ViewLoop_Back_Clicked");
                finish();
                break;
            case R.id.save:
                logEvent("ViewRV_Save_Clicked",
                        "ViewLoop_Save_Clicked");
                saveVideoToMyDesign();
                break;
            case R.id.my_design:
                logEvent("ViewRV_MyDesign_Clicked",
                        "ViewLoop_MyDesign_Clicked");
                openMyDesign();
                break;
            case R.id.share:
                logEvent("ViewRV_Share_Clicked",
                        "ViewLoop_Share_Clicked");
                showDialogShare();
                break;
        }
    }


    /**
     * Returns true when the package manager resolves the package and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Holds the share icons of the dialog layout. ButterKnife fills the fields in the constructor,
     * so they can be used as soon as it returns.
     */
    static class ShareViewHolder {
        @BindView(R.id.ic_fb)
        ImageView icFb;
        @BindView(R.id.ic_mes)
        ImageView icMes;
        @BindView(R.id.ic_inta)
        ImageView icInta;
        @BindView(R.id.ic_twter)
        ImageView icTwter;
        @BindView(R.id.ic_whatsep)
        ImageView icWhatsep;

        ShareViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void showDialogShare() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_share_video, null);

        ShareViewHolder holder = new ShareViewHolder(dialogLayout);
        builder.setView(dialogLayout);

        final AlertDialog dialog = builder.create();

        // Built once and used by the first, second and fourth share buttons. From Android N on,
        // this is a content URI from the FileProvider with this authority; FileProvider requires
        // the authority to match a provider declared for the app. Older versions get a plain file
        // URI.
        File file = new File(Config.VIDEO_PREVIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    this,
                    "com.loop.reversevideo.effect.reverse.filepicker.provider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }

        holder.icFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share handler dismisses the dialog before it launches its target.
                dialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            }
        });

        holder.icMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    ShareToMessengerParams shareToMessengerParams =
                            ShareToMessengerParams.newBuilder(uri, "video/*")
                                    .build();
                    // Passes 1 as the request code. If no activity can handle the share,
                    // ActivityNotFoundException is caught and the click does nothing further.
                    MessengerUtils.shareToMessenger(
                            Preview.this,
                            1,
                            shareToMessengerParams);
                } catch (ActivityNotFoundException e) {
                    e.getLocalizedMessage();
                }
            }
        });

        holder.icInta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (appInstalledOrNot("com.instagram.android")) {

                    //The app is installed
                    try {
                        // Calls the StrictMode method by reflection so that the file URI built
                        // below can be sent. Any failure, such as the method not existing, is
                        // printed, and the share still goes ahead.
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // Uses a file URI on every version, unlike the uri built above, and limits the
                    // share to the package checked above.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Config.VIDEO_PREVIEW)));
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(Intent.createChooser(shareIntent, "Share to"));
                } else {
                    //The app is not installed
                    new AlertDialog.Builder(Preview.this)
                            .setMessage(R.string.app_not_install)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });

        holder.icTwter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            }
        });

        holder.icWhatsep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Uri uri = Uri.parse(Config.VIDEO_PREVIEW);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "The text you wanted to share");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Preview.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        dialog.show();
    }

    private void openMyDesign() {
        // When the extra is present, only the list screen is opened. Otherwise saveAction starts
        // the background copy first.
        if (this.getIntent().hasExtra("VIDEO_FROM_MY_DESIGN")) {
            startActivity(new Intent(Preview.this, GoToMyDesign.class));
        } else {
            saveAction();
            startActivity(new Intent(Preview.this, GoToMyDesign.class));
        }
    }

    private void saveVideoToMyDesign() {
        // Same check as openMyDesign, but in both branches this activity finishes after launching
        // GoToMySave.
        if (this.getIntent().hasExtra("VIDEO_FROM_MY_DESIGN")) {
            startActivity(new Intent(Preview.this, GoToMySave.class));
            finish();
        } else {
            saveAction();
            startActivity(new Intent(Preview.this, GoToMySave.class));
            finish();
        }
    }


    private void saveAction() {
        // Copies Config.VIDEO_EDITING, not the previewed path, on a new thread that nothing waits
        // for, so the next screen may open before the copy completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Ext.INSTANCE.saveToMediaStore(Preview.this, new File(Config.VIDEO_EDITING));
            }
        }).start();
    }

    private void logEvent(String eventRv, String eventLoop) {
    }
}
