/*
 * Presents an upgrade prompt built from an UpgradeDTO passed as the serializable extra
 * "extra_upgrade". onCreate reads that extra first, because binding, the back handler and the
 * click handler all read upgradeInfo. The confirm button opens gp_link when it is set, or
 * otherwise starts DownloadApkService with download_url, and if opening the link throws, the
 * download service is started instead. When cancel_update is false, the cancel button is hidden
 * and back presses are ignored, so back cannot dismiss the prompt.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.service.DownloadApkService;
import com.quameza.security.http.dto.UpgradeDTO;

public class AppUpgradeActivity extends Activity implements View.OnClickListener {
    TextView cancelText;
    TextView uninstallText;
    TextView versionNameText;
    TextView titleText;
    private UpgradeDTO upgradeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        readUpgradeIntent();
        findViews();
        setListeners();
        bindUpgradeInfo();
    }

    private void findViews() {
        cancelText = (TextView) findViewById(R.id.tv_cancle);
        uninstallText = (TextView) findViewById(R.id.tv_uninstall);
        versionNameText = (TextView) findViewById(R.id.tv_version_name);
        titleText = (TextView) findViewById(R.id.title);
    }

    private void setListeners() {
        cancelText.setOnClickListener(this);
        uninstallText.setOnClickListener(this);
    }

    private void bindUpgradeInfo() {

        String title = upgradeInfo.activity_title;
        titleText.setText(title);

        String versionInfo = upgradeInfo.activity_message;
        // Every "###" in activity_message is replaced by version_name, so the message text decides
        // where the version name appears.
        versionNameText.setText(versionInfo.replace("###", upgradeInfo.version_name));

        // INVISIBLE keeps the button's layout space, so the confirm button does not shift.
        if (!upgradeInfo.cancel_update) {
            cancelText.setVisibility(View.INVISIBLE);
        }
    }

    private void readUpgradeIntent() {
        upgradeInfo = (UpgradeDTO) getIntent().getSerializableExtra("extra_upgrade");
    }

    private void startDownloadService() {
        // With an empty or null download_url nothing is started, yet onClick still finishes the
        // activity afterwards.
        if (!TextUtils.isEmpty(upgradeInfo.download_url)) {
            Intent intent = new Intent(this, DownloadApkService.class);
            intent.putExtra("url", upgradeInfo.download_url);
            startService(intent);
        }
    }

    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            startDownloadService();
        }
    }


    @Override
    public void onBackPressed() {

        // Back is consumed without closing when cancel_update is false.
        if (!upgradeInfo.cancel_update)
            return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Cancel does nothing itself and falls through to the finish call below.
                break;
            case R.id.tv_uninstall:
                if (!TextUtils.isEmpty(upgradeInfo.gp_link)) {
                    openUrl(upgradeInfo.gp_link);
                } else {
                    startDownloadService();
                }
                break;
            default:
                // Taps on other views return without finishing the activity.
                return;
        }
        finish();
    }
}
