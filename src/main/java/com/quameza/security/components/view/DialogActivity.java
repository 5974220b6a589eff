package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.SafeCleaner;

/**
 * Asks before one privacy clean of the scan result page. OK runs the clean the request code names
 * (3 browser history, 4 clipboard, 5 running apps) and returns 11; cancel or back returns
 * RESULT_CANCELED.
 */
public class DialogActivity extends Activity implements View.OnClickListener {
    private int requestCode;

    /**
     * The request code both picks the clean in onClick and comes back to the caller with the
     * result. Only 3, 4 or 5 clean anything, and any other code just returns 11 on OK.
     */
    public static void show(Activity activity, int requestCode, int imageRes, String title, String content,
                            String cancelText, String okText) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("image", imageRes);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("cancel", cancelText);
        intent.putExtra("ok", okText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        Intent intent = getIntent();
        // 0 when missing, which matches no clean.
        requestCode = intent.getIntExtra("requestCode", 0);
        ((ImageView) findViewById(R.id.dialog_image)).setImageResource(intent.getIntExtra("image", 0));
        ((TextView) findViewById(R.id.dialog_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.dialog_content)).setText(intent.getStringExtra("content"));
        TextView cancel = (TextView) findViewById(R.id.dialog_cancel);
        TextView ok = (TextView) findViewById(R.id.dialog_ok);
        cancel.setText(intent.getStringExtra("cancel"));
        ok.setText(intent.getStringExtra("ok"));
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        // Set before any click, so back, which never reaches onClick, still returns
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_ok) {
            switch (requestCode) {
                case 3:
                    SafeCleaner.clearBrowserHistory(this);
                    break;
                case 4:
                    SafeCleaner.clearClipboard(this);
                    break;
                case 5:
                    SafeCleaner.killRunningApps(this);
                    break;
            }
            // 11 signals OK. It is returned even when requestCode matched no case.
            setResult(11);
        }
        finish();
    }
}
