/*
 * Shows a tutorial screen of nineteen images and leaves it through BackFromTutorial. After
 * ButterKnife fills the ImageView fields, onCreate uses Glide to load each drawable into the view
 * of the same name. Pressing back starts BackFromTutorial and finishes this activity in place of
 * the default back handling.
 */
package com.pelvalix;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.BackFromTutorial;
import com.bumptech.glide.Glide;
import com.vuong.slide.R;

public class Tutorial extends AppCompatActivity {
    @BindView(R.id.r10)
    ImageView r10;
    @BindView(R.id.r11)
    ImageView r11;
    @BindView(R.id.r20)
    ImageView r20;
    @BindView(R.id.r21)
    ImageView r21;
    @BindView(R.id.r30)
    ImageView r30;
    @BindView(R.id.r31)
    ImageView r31;
    @BindView(R.id.r32)
    ImageView r32;
    @BindView(R.id.r33)
    ImageView r33;
    @BindView(R.id.r40)
    ImageView r40;
    @BindView(R.id.r41)
    ImageView r41;
    @BindView(R.id.r50)
    ImageView r50;
    @BindView(R.id.r51)
    ImageView r51;
    @BindView(R.id.l10)
    ImageView l10;
    @BindView(R.id.l11)
    ImageView l11;
    @BindView(R.id.l20)
    ImageView l20;
    @BindView(R.id.l30)
    ImageView l30;
    @BindView(R.id.l31)
    ImageView l31;
    @BindView(R.id.l40)
    ImageView l40;
    @BindView(R.id.l41)
    ImageView l41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial);
        // The fields stay null until this bind call, so the Glide loads must come after it.
        ButterKnife.bind(this);

        // Glide.with(this) ties each load to this activity, so pending loads stop when it is
        // destroyed. Each view must get the drawable with its own name, or it shows the wrong
        // image.
        Glide.with(this).load(R.drawable.r10).into(r10);
        Glide.with(this).load(R.drawable.r11).into(r11);
        Glide.with(this).load(R.drawable.r20).into(r20);
        Glide.with(this).load(R.drawable.r21).into(r21);
        Glide.with(this).load(R.drawable.r30).into(r30);
        Glide.with(this).load(R.drawable.r31).into(r31);
        Glide.with(this).load(R.drawable.r32).into(r32);
        Glide.with(this).load(R.drawable.r33).into(r33);
        Glide.with(this).load(R.drawable.r40).into(r40);
        Glide.with(this).load(R.drawable.r41).into(r41);
        Glide.with(this).load(R.drawable.r50).into(r50);
        Glide.with(this).load(R.drawable.r51).into(r51);

        Glide.with(this).load(R.drawable.l10).into(l10);
        Glide.with(this).load(R.drawable.l11).into(l11);
        Glide.with(this).load(R.drawable.l20).into(l20);
        Glide.with(this).load(R.drawable.l30).into(l30);
        Glide.with(this).load(R.drawable.l31).into(l31);
        Glide.with(this).load(R.drawable.l40).into(l40);
        Glide.with(this).load(R.drawable.l41).into(l41);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always opens BackFromTutorial and ends this
        // screen.
        startActivity(new Intent(this, BackFromTutorial.class));
        finish();
    }
}
