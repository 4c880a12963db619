/*
 * Shows a congratulation screen with a background image and sends both ways out, back and the home
 * button, through the rating-and-feedback dialog before acting. Back finishes normally once the
 * dialog reports done. The home button instead relaunches Home above a cleared stack. When the
 * activity is destroyed it empties the editing, source and release locations that Config returns,
 * so those working files do not outlive this screen.
 */
package com.pelvalix;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsalix.Config;
import com.vuong.slide.R;

import core.activities.DialogRate;

import java.io.File;

public class Congrat extends AppCompatActivity {

    @BindView(R.id.imv_background)
    ImageView imvBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congrat);
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.congrat).into(imvBackground);

    }


    @Override
    public void onBackPressed() {
        // The dialog takes the six star images in order from zero to five stars, then the close,
        // feedback, submit and background drawables; leaving happens only inside onDone, so
        // closing the activity waits for the dialog.
        DialogRate.askDialogRateAndFeedback(this, new DialogRate.RateResource(new int[]{R.drawable.ic_rate_0star, R.drawable.ic_rate_1star, R.drawable.ic_rate_2star, R.drawable.ic_rate_3star, R.drawable.ic_rate_4star, R.drawable.ic_rate_5star}, R.drawable.btn_x_close_rate, R.drawable.btn_x_close_rate, R.drawable.ic_re_feedback, R.drawable.bg_btn_submit, my.core.R.drawable.bg_dialog_rate), new DialogRate.OnRate() {
            @Override
            public void onDone() {
                Congrat.super.onBackPressed();
            }
        });
    }

    public void clearData() {
        try {
            // Any exception from Config or file access is dropped, so cleanup is best effort and
            // never stops onDestroy.
            clearDataApp(new File(Config.getEditDir(this)));
            clearDataApp(new File(Config.getSourceDir(this)));
            clearDataApp(new File(Config.getReleaseFile(this)));
        } catch (Exception unused) {
        }
    }


    // Deletes the entries directly inside the given folder.
    private void clearDataApp(File file) {
        String[] names = file.list();
        // A missing or unreadable folder has nothing to delete.
        if (names == null) {
            return;
        }
        // Only direct children are removed; File.delete leaves a non-empty subfolder in place.
        for (int i = 0; i < names.length; i++) {
            new File(file, names[i]).delete();
        }
    }
    @Override
    protected void onDestroy() {
        clearData();
        super.onDestroy();
    }


    @OnClick(R.id.ic_home)
    public void onViewClicked() {
        DialogRate.askDialogRateAndFeedback(this, new DialogRate.RateResource(new int[]{R.drawable.ic_rate_0star, R.drawable.ic_rate_1star, R.drawable.ic_rate_2star, R.drawable.ic_rate_3star, R.drawable.ic_rate_4star, R.drawable.ic_rate_5star}, R.drawable.btn_x_close_rate, R.drawable.btn_x_close_rate, R.drawable.ic_re_feedback, R.drawable.bg_btn_submit, my.core.R.drawable.bg_dialog_rate), new DialogRate.OnRate() {
            @Override
            public void onDone() {
                Intent intent = new Intent(Congrat.this, Home.class);
                intent.putExtra(Congrat.class.getName(), true);
                intent.putExtra("SHOW_SPLASH", true);
                // CLEAR_TOP drops the activities above an existing Home, so back does not return
                // here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

}
