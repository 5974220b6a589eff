/*
 * Shows an exit prompt as its own activity: onCreate sets the layout, binds the views and only
 * then attaches the click handlers. Quit and Back close this screen and also the activity held in
 * the static field when that field is non-null. Cancel and taps on the dialog layout close only
 * this screen.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

public class ExitAppDialogActivity extends Activity {
    private LinearLayout adBackground;
    private TextView cancelButton;
    private RelativeLayout containerLayout;
    private RelativeLayout dialogLayout;
    private TextView quitButton;
    /**
     * Activity closed together with this one on Quit or Back. Because the field is static, every
     * instance shares it; when it is null, only this screen closes.
     */
    private static Activity parentActivity;

    /**
     * Each cast assumes the layout declares that id with that view type. A missing id leaves the
     * field null, and setClickListeners then throws when it attaches a listener.
     */
    private void findViews() {
        containerLayout = (RelativeLayout) findViewById(R.id.exit_ad_container_layout);
        quitButton = (TextView) findViewById(R.id.exit_quit_button);
        cancelButton = (TextView) findViewById(R.id.exit_cancel_button);
        adBackground = (LinearLayout) findViewById(R.id.ll_exit_ad_bg);
        dialogLayout = (RelativeLayout) findViewById(R.id.exit_dialog_layout);
    }

    private void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back does not call super.onBackPressed; finish alone closes this screen before the
        // parent is closed.
        finish();
        if (parentActivity != null) {
            parentActivity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before findViews, and findViews must run before
        // setClickListeners dereferences the fields.
        setContentView (R.layout.layout_exit_dialog_activity);
        findViews ();
        initData ();
        setClickListeners ();
    }

    private void setClickListeners() {
        quitButton.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                finish ();
                if (parentActivity != null) {
                    parentActivity.finish();
                }
            }
        });
        cancelButton.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                finish ();
            }
        });
        // Giving the ad background a listener makes it clickable, so a tap on it is taken up and
        // does nothing.
        adBackground.setOnClickListener (new View.OnClickListener (){
            public void onClick(View view) {
            }
        });
        // A tap on the dialog layout acts like Cancel and closes only this screen.
        dialogLayout.setOnClickListener (new View.OnClickListener (){
            public void onClick(View view) {
                finish ();
            }
        });
    }
}
