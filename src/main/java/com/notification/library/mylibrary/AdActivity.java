/*
 * Shows an ad screen under a toolbar and ends it through closeAd, which empties the ad container
 * and finishes the activity. onCreate sets the layout, wires the toolbar, binds the ad container
 * and then plays an 800 ms enter animation. The back icon closes the screen directly. The settings
 * button first tracks an event and opens NotificationActivity, then closes the screen.
 */
package com.notification.library.mylibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import orca.notification.library.mylibrary.R;

import unnamed.ActivityAnimator;
import unnamed.NotifySdk;

public class AdActivity extends AppCompatActivity {

    /**
     * Container whose child views closeAd removes before finishing; it is bound in onCreate.
     */
    private RelativeLayout adLayout ;
    private Toolbar toolbar;

    private void bindAdLayout(){
        adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
    }

    /**
     * The toolbar becomes the support action bar, and its navigation icon closes the screen
     * through closeAd.
     */
    private void initToolbar(){
       //toolbar
        toolbar = (Toolbar)findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.mnmn_notification_back_black);
        toolbar.setTitle(R.string.mnmn_notification_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                closeAd();
            }
        });
        //设置按钮
        View setting = toolbar.findViewById(R.id.notification_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NotifySdk.getInstance().trackSettingEvent("noticclean_setting",null,null);
                // NotificationActivity is started before closeAd, so the new screen is launched
                // while this one finishes.
                Intent intent = new Intent(AdActivity.this,NotificationActivity.class);
                startActivity(intent);
                closeAd();
            }
        });
    }

    private void onEnterAnimationEnd() {
    }

    /**
     * Needs bindAdLayout to have run, which onCreate does before any click can arrive.
     */
    private void closeAd(){
        adLayout.removeAllViews();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        initToolbar();
        bindAdLayout();
        //进入动画
        ActivityAnimator.animateEnter(this,800,new DecelerateInterpolator(),new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnterAnimationEnd();
            }
        });

    }
}
