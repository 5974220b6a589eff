/*
 * Shows a closable prompt with the app name formatted into its title, alongside a Lottie
 * animation. onCreate marks the animation as pending, and the first onResume plays it and clears
 * the flag, so later resumes do not restart it. Tapping the close button or the blank area, or
 * pressing back, finishes the screen. onDestroy cancels the animation.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class PermissionDialogActivity extends Activity implements View.OnClickListener {
    private ImageView closeBtn;
    private TextView titleView;
    private RelativeLayout blankView;
    private LottieAnimationView animView;
    private boolean animPending;
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                return;
            }
            PermissionDialogActivity.this.finish();
        }
    };

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playPendingAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.animView != null) {
            this.animView.cancelAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void playPendingAnimation() {
        if (this.animPending) {
            this.animPending = false;
            this.animView.playAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_dialog);
        this.animPending = true;
        this.titleView = (TextView) findViewById(R.id.permission_dialog_title);
        this.closeBtn = (ImageView) findViewById(R.id.permission_dialog_btn);
        this.blankView = (RelativeLayout) findViewById(R.id.permission_dialog_blank);
        this.animView = (LottieAnimationView) findViewById(R.id.anim_view);
        this.closeBtn.setOnClickListener(this);
        // The blank area shares the close handler, so a tap outside the content dismisses the
        // prompt just as the close button does.
        this.blankView.setOnClickListener(this);
        String appName = getResources().getString(R.string.app_name);
        // The title resource must contain one format placeholder, which receives the app name.
        String titleText = String.format(getResources().getString(R.string.permission_dialog_title), appName);
        this.titleView.setText(titleText);
    }
}
