/*
 * Shows a grid of the videos held by LocalMediaProvider and opens Preview for the one tapped.
 * onCreate binds the views, fills the grid once, loads a banner ad into frame_adx and registers a
 * provider listener. Each load or delete callback reposts initListVideo to the main thread, which
 * copies the provider list into inFiles and rebuilds the adapter. The tapped file's absolute path
 * reaches Preview through the static Config.VIDEO_PREVIEW, together with an extra marking that it
 * came from here. The listener added in onCreate is removed in onDestroy.
 */
package com.pelvalix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adaptor.GalleryAdapter;
import com.ads.MoreApp;
import com.ads.TeamIAPActivityImpl;
import com.solsalix.Config;
import com.utils.LocalMediaProvider;
import com.vuong.slide.R;

import core.ads.callback.OnAdStateEvent;
import core.ads.objects.AdActivity;
import core.ads.objects.MyAd;
import core.ads.objects.TeamAdZone;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class MyDesign extends AdActivity {


    @BindView(R.id.gallery)
    GridView gallery;
    private GalleryAdapter galleryAdapter;
    @BindView(R.id.tab_bar)
    LinearLayout tabBar;
    @BindView(R.id.frame_adx)
    FrameLayout frame_adx;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.ic_gift)
    ImageView icGift;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Current snapshot shown by the grid. initListVideo replaces it as a whole, and the item click
     * handler indexes it by grid position, so it has to stay the same list the adapter was built
     * from.
     */
    ArrayList<File> inFiles;

    /**
     * Posting to the main looper keeps the grid rebuild on the UI thread, whichever thread invokes
     * these callbacks. onLoading does nothing, so the grid keeps its old contents until onLoaded
     * arrives.
     */
    private final LocalMediaProvider.LocalMediaProviderLoaderListener
            listener = new LocalMediaProvider.LocalMediaProviderLoaderListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded() {
            new Handler(Looper.getMainLooper()).post(() -> initListVideo());
        }

        @Override
        public void onDelete() {
            new Handler(Looper.getMainLooper()).post(() -> initListVideo());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_video);

        // Must run before initListVideo, because initGrid reads tvEmpty through the bound field.
        ButterKnife.bind(this);
        initListVideo();

        getAdApp().getAdManager(this).loadAndShowAdToView(
                "videoreverse_banner_setting_bottom_150323",
                frame_adx, new TeamAdZone(this),
                new OnAdStateEvent() {
                    @Override
                    public void onEventAdState(MyAd myAd) {

                    }
                }
        );

        findViewById(R.id.imv_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyDesign.this, MoreApp.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.imv_iap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyDesign.this, TeamIAPActivityImpl.class);
                startActivity(intent);
            }
        });


        // Registered last; the matching removeListener in onDestroy stops provider callbacks from
        // reaching a destroyed activity.
        LocalMediaProvider.INSTANCE.addListener(listener);
    }

    /**
     * Builds a new adapter over inFiles on every call rather than updating the old one. It then
     * chooses between the empty-state text and the grid: a list of size 0 shows tvEmpty and hides
     * the grid, and any larger size does the reverse.
     */
    private void initGrid() {
        gallery = findViewById(R.id.gallery);
        galleryAdapter = new GalleryAdapter(inFiles, this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Intent i = new Intent(MyDesign.this, Preview.class);
                // Preview reads the path from this static field rather than from the intent, so it
                // has to be set before startActivity.
                Config.VIDEO_PREVIEW = inFiles.get(position).getAbsolutePath();

                // Preview checks only whether this extra is present; when it is, Preview skips
                // copying the video to the media store again.
                i.putExtra("VIDEO_FROM_MY_DESIGN", true);

                startActivity(i);
            }
        });

        if (inFiles.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
        }

        galleryAdapter.notifyDataSetChanged();
    }

    private ArrayList<File> getListFiles(File parentDir) {
        inFiles = new ArrayList<File>();
        try {
            Queue<File> files = new LinkedList<File>();
            files.addAll(Arrays.asList(parentDir.listFiles()));
            while (!files.isEmpty()) {
                File file = files.remove();
                if (file.isDirectory()) {
                    files.addAll(Arrays.asList(file.listFiles()));
                } else if (file.getName().endsWith(".mp4")) {
                    inFiles.add(file);
                }
            }
        } catch (Exception e) {
        }
        return inFiles;
    }


    private void initListVideo() {
        // Copies the provider list into a new ArrayList, so the adapter works over its own list
        // object.
        inFiles = new ArrayList<>(LocalMediaProvider.INSTANCE.getListVideo());
        initGrid();
    }

    @OnClick({R.id.ic_back, R.id.ic_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns to Home with NEW_TASK and CLEAR_TOP, so an existing Home instance is brought
            // forward with the activities above it cleared, and then this activity finishes.
            case R.id.ic_back:
                Intent intent = new Intent(MyDesign.this, Home.class);
                intent.putExtra(Congrat.class.getName(), true);
                intent.putExtra("SHOW_SPLASH", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalMediaProvider.INSTANCE.removeListener(listener);
    }
}
