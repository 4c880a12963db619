/*
 * Shows a follow screen whose background and three link images are loaded with Glide after the
 * layout is bound. Clicks arrive through two handlers split by view id: the back icon finishes the
 * activity, while the three image clicks go to a second handler.
 */
package com.pelvalix;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vuong.slide.R;

public class FollowInsta extends AppCompatActivity {
    @BindView(R.id.im_bg)
    ImageView imBg;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.imv_1)
    ImageView imv1;
    @BindView(R.id.imv_2)
    ImageView imv2;
    @BindView(R.id.imv_3)
    ImageView imv3;
    @BindView(R.id.btn_fl)
    TextView btnFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_insta);
        // Binding must come before the Glide calls, since the image fields stay null until
        // ButterKnife.bind fills them.
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.bg_follows).into(imBg);
        Glide.with(this).load(R.drawable.go_fb).into(imv1);
        Glide.with(this).load(R.drawable.go_insta).into(imv2);
        Glide.with(this).load(R.drawable.go_youtube).into(imv3);
    }

    @OnClick({R.id.ic_back, R.id.btn_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
              finish();
                break;

        }
    }


    @OnClick({R.id.imv_1, R.id.imv_2, R.id.imv_3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.imv_1:
                break;
            case R.id.imv_2:
                break;
            case R.id.imv_3:
                break;
        }
    }
}
