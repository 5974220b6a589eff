/*
 * Collects feedback text and an email address and checks both on the device. A tap on the submit
 * layout goes through onClick to submitFeedback, which shows one of three toasts and closes the
 * screen only when both checks pass. onCreate sets the layout before findViews and initToolbar
 * look up their views, and it attaches the listener last.
 */
package com.quameza.security.components.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quameza.security.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout buttonLayout;
    private EditText mainEdit;
    private EditText nextEdit;
    private Toolbar toolbar;

    private void findViews () {
        mainEdit = (EditText) findViewById (R.id.feedback_main_edit);
        nextEdit = (EditText) findViewById (R.id.feedback_next_edit);
        buttonLayout = (RelativeLayout) findViewById (R.id.feedback_button_layout);
    }

    private void initToolbar () {
        // The toolbar comes from activity_feedback, so this must run after setContentView; its
        // navigation arrow simply finishes the screen.
        toolbar = (Toolbar) findViewById (R.id.id_toolbar);

        toolbar.setNavigationIcon (R.drawable.icon_back);
        toolbar.setTitle (R.string.menu_text_feedback);
        setSupportActionBar (toolbar);
        toolbar.setNavigationOnClickListener (new View.OnClickListener () {

            public void onClick(View v) {
                finish ();
            }
        });
    }

    private void setListeners () {
        buttonLayout.setOnClickListener (this);
    }

    /**
     * Checks run in order. Empty main text gives the no_empty toast. Text that is present with an
     * email that is empty or lacks "@" gives not_email. Otherwise the success toast shows and the
     * screen finishes. For example, "hi" with "a@b" succeeds, while "hi" with "ab" gets not_email.
     */
    private void submitFeedback () {
        if (!TextUtils.isEmpty (mainEdit.getText ())) {
            String email = nextEdit.getText ().toString ();
            // An "@" anywhere in the string counts, so a bare "@" passes this check.
            if (!TextUtils.isEmpty (email) && email.contains ("@")) {
                Toast.makeText (this, R.string.lbl_feedback_success, Toast.LENGTH_SHORT).show ();
                finish ();
                return;
            }
            Toast.makeText (this, R.string.lbl_feedback_not_email, Toast.LENGTH_SHORT).show ();
            return;
        }
        Toast.makeText (this, R.string.lbl_feedback_no_empty, Toast.LENGTH_SHORT).show ();
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed ();
        finish ();
    }

    /**
     * Only the submit layout is registered with this listener; any other id matches no case and is
     * ignored.
     */
    public void onClick (View view) {
        switch (view.getId ()) {
            case R.id.feedback_button_layout:
                submitFeedback ();
                break;
        }
    }

    public void onCreate (Bundle bundle) {
        super.onCreate (bundle);
        setContentView (R.layout.activity_feedback);
        findViews ();
        initToolbar ();
        setListeners ();
    }
}
