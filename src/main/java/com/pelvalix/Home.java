/*
 * Runs the app's main menu: it shows a banner ad, asks for notification permission on newer
 * Android versions, and sends each menu button to a feature screen. Buttons that need storage or
 * recording access check permission through PermissionChecker first. If access is missing they
 * request it with one of the request codes, and EasyPermissions later calls onPermissionsGranted,
 * which passes the same code to processClick so the original action resumes. The reverse feature
 * lets the user pick a video, resolves its file path, copies it to Config's editing path and opens
 * ReverseMaker. Back opens the exit screen rather than closing.
 */
package com.pelvalix;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.ExitApp;
import com.ads.GoToMyDesign;
import com.ads.MoreApp;
import com.ads.TeamIAPActivityImpl;
import com.app.MyApp;
import com.bumptech.glide.Glide;
import com.solsalix.Config;
import com.utils.LocalMediaProvider;
import com.utils.PermissionChecker;
import com.vuong.slide.R;

import core.ads.callback.OnAdStateEvent;
import core.ads.objects.MyAd;
import core.ads.objects.TeamAdZone;
import core.app.AdApp;
import core.utils.Debug;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Home extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes must stay distinct. REQUEST_NOTIFICATION is the notification request; the
     * other three come back to processClick to choose the feature.
     */
    private static final int REQUEST_NOTIFICATION = 1234;
    private static final int REQUEST_REVERSER_VIDEO = 1235;
    private static final int REQUEST_LOOP_VIDEO = 1236;
    private static final int REQUEST_MY_DESIGN_VIDEO = 1237;


    @BindView(R.id.frame_adx)
    LinearLayout frameAdx;

    @BindView(R.id.icon_flw)
    ImageView iconFlw;
    @BindView(R.id.imv_cross)
    ImageView imvCross;

    @Override
    public void onBackPressed() {
        // Back does not call super, so Home stays open under ExitApp.
        Intent intent = new Intent(Home.this, ExitApp.class);
        startActivity(intent);
    }

    private void openMore() {
    }

    /**
     * Set in onCreate and used to reach the ad manager.
     */
    MyApp myApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the application object is a MyApp.
        myApp = (MyApp) getApplication();
        setContentView(R.layout.home);
        ButterKnife.bind(this);
        // The banner loads into frameAdx, so this must follow ButterKnife.bind; the ad state
        // callback ignores every event.
        myApp.getAdManager(this).loadAndShowAdToView("videoreverse_banner_home_bottom_150323",frameAdx, new TeamAdZone(this), new OnAdStateEvent() {
            @Override
            public void onEventAdState(MyAd myAd) {

            }
        });
        Glide.with(this).load(R.drawable.ic_follow).into(iconFlw);
        Glide.with(this).load(R.drawable.cross_ic_hc).into(imvCross);
        // Runs on every onCreate, so on newer versions the notification check repeats each time
        // Home is created.
        initOver13();
    }


    /**
     * The three checks are separate ifs, but the codes are distinct, so at most one branch runs;
     * any other code does nothing.
     */
    private void processClick(int requestCode) {
        if (requestCode == REQUEST_LOOP_VIDEO) {
            pickVideoLoop();
        }
        if (requestCode == REQUEST_REVERSER_VIDEO) {
            pickVideo();
        }
        if (requestCode == REQUEST_MY_DESIGN_VIDEO) {
            openMyVideo();
        }
    }

    private void initOver13() {
        try {
            // S_V2 is API 32, so this branch covers API 33 and above, where posting notifications
            // needs a runtime permission.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                // When no rationale is due, the permission is requested and setUp13 waits for the
                // result; when a rationale is due, setup runs at once without asking.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION);
                } else {
                    setUp13();
                }
            } else {
                // Older versions need no notification permission, so setup runs directly.
                setUp13();
            }
        } catch (Exception e) {
        }
    }

    private void setUp13() {
        AdApp.getInstance().initOneSignal();
        AdApp.getInstance().initOpenAds();
    }

    @OnClick({R.id.reverse_video, R.id.ic_settings, R.id.my_design, R.id.loop_for_story, R.id.tutorial, R.id.imv_more_app, R.id.imv_iap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_settings:
                openSettings();
                break;
            case R.id.reverse_video:
                // Each feature checks a different permission group; the request code records which
                // action to resume after the grant.
                if (!PermissionChecker.INSTANCE.isPermissionAllReader(this)) {
                    PermissionChecker.INSTANCE.requestAllReaderPermission(this, REQUEST_REVERSER_VIDEO);
                } else {
                    processClick(REQUEST_REVERSER_VIDEO);
                }
                break;
            case R.id.my_design:
                if (!PermissionChecker.INSTANCE.isPermissionReader(this)) {
                    PermissionChecker.INSTANCE.requestReaderPermission(this, REQUEST_MY_DESIGN_VIDEO);
                } else {
                    processClick(REQUEST_MY_DESIGN_VIDEO);
                }
                break;
            case R.id.loop_for_story:
                if (!PermissionChecker.INSTANCE.isPermissionRecorder(this)) {
                    PermissionChecker.INSTANCE.requestPermissionRecorder(this, REQUEST_LOOP_VIDEO);
                } else {
                    processClick(REQUEST_LOOP_VIDEO);
                }
                break;

            case R.id.tutorial:
                openTutorial();
                break;

            case R.id.imv_more_app:
                startActivity(new Intent(this, MoreApp.class));
                break;
            case R.id.imv_iap:
                startActivity(new Intent(this, TeamIAPActivityImpl.class));
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire for the feature codes.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // The notification result is handled here by rechecking the permission; a denial skips
        // setUp13.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && REQUEST_NOTIFICATION == requestCode) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                setUp13();
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Media loading runs on a new thread to keep the UI thread free; processClick then runs at
        // once without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalMediaProvider.INSTANCE.loadAll(Home.this);
            }
        }).start();
        // The notification code also arrives here when granted, and it is excluded so it does not
        // start a feature.
        if (REQUEST_NOTIFICATION != requestCode) {
            processClick(requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    private void openTutorial() {
        Intent intent = new Intent(this, Tutorial.class);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(this, Settings.class);
        startActivity(intent);

    }


    /**
     * Copies the bytes of from into to, creating or overwriting to, in 1024-byte chunks; both
     * streams are closed even when a read or write throws, and the IOException passes to the
     * caller.
     */
    public static void copy(File from, File to) throws IOException {
        InputStream inputStream = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[1024];
                while (true) {
                    int read = inputStream.read(buf);
                    // read returns -1 at end of stream; a zero-byte read is also treated as the
                    // end.
                    if (read <= 0) {
                        break;
                    }
                    out.write(buf, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            inputStream.close();
        }
    }


    private void getVideoInfo(File fileSource) {
        MediaFormat format = null;

        MediaExtractor extractor = new MediaExtractor();

        try {

            extractor.setDataSource(fileSource.getAbsolutePath());

            int numTracks = extractor.getTrackCount();
            for (int i = 0; i < numTracks; ++i) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("video/")) {

                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE))
                        format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }


            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // release runs in finally, so the extractor's native resources are freed even when
            // setDataSource fails.
            extractor.release();
        }

    }


    public void pickVideoLoop() {
        Intent intent = new Intent(this, TakeCamera.class);
        intent.putExtra("LOOP_MAKER", true);
        startActivity(intent);
    }

    /**
     * Turns a content Uri into a file path by reading the DATA column of the first row; if the
     * query returns no cursor, the Uri's own path is used.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String fileName;
            try {
                fileName = cursor.getString(idx);
            } finally {
                cursor.close();
            }
            return fileName;
        }
    }

    public void pickVideo() {
        TedImagePicker.with(this).video().title("Select Video").start(new OnSelectedListener() {

            public void onSelected(Uri uri) {
                try {
                    // Any failure in path lookup or copy is logged and the editor is not opened,
                    // so ReverseMaker starts only after the copy completes.
                    final File fileSource = new File(getRealPathFromURI(uri));
                    Debug.elog(fileSource.getAbsolutePath());
                    getVideoInfo(fileSource);

                    // The picked video is copied to Config's editing path, overwriting any earlier
                    // file there.
                    File fileDestination = new File(Config.getVideoEditing(Home.this));
                    copy(fileSource, fileDestination);
                    openReveresEditor();
                } catch (Exception e) {
                    Debug.elog("TedImagePicker", "Exception", e.getMessage());
                }

            }
        });

    }



    private void openReveresEditor() {
        Intent intent = new Intent(this, ReverseMaker.class);
        intent.putExtra("REVERSE_MAKER", true);
        startActivity(intent);
    }

    private void openLoopEditor() {
        Intent intent = new Intent(this, ReverseMaker.class);
        intent.putExtra("LOOP_MAKER", true);
        startActivity(intent);
    }

    private void openMyVideo() {
        startActivity(new Intent(this, GoToMyDesign.class));
    }

    private void openMaker() {
        Intent intent = new Intent(this, ReverseMaker.class);
        startActivity(intent);
    }

    /**
     * icon_flw is bound both to this no-argument handler and as the iconFlw field.
     */
    @OnClick(R.id.icon_flw)
    public void onViewClicked() {
        Intent mIntent = new Intent(this, FollowInsta.class);
        startActivity(mIntent);
    }
    @OnClick(R.id.llCross)
    public void onViewClicked2() {
        // The store opens only if the user picks the positive button; Later just dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This action will take you to the\n" +
                "Google Play Store to begin installing\n" +
                "the Heart Photo Editor application.")
                .setPositiveButton("Go to Store", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLink("heart.crown.camera.effect.snap.photoeditor.heartcrowncamera.stickers");
                    }
                })
                .setNegativeButton("Later", null).show();
    }

    private void openLink(String id){
        // The market scheme targets an installed store app; if none handles it,
        // ActivityNotFoundException falls back to the web page for the same id.
        Uri uri = Uri.parse("market://details?id=" + id);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        }

    }




}
