/*
 * Shown after a phone call, summarising the call and the device's state. onCreate binds views,
 * reads the number, time and missed-call flag from the intent, attaches click handlers to the
 * three device gauges and then fills in the texts. Each gauge tap opens a related tool screen,
 * reports an event whose value identifies the gauge, and closes this screen. The close, dial and
 * message buttons also finish the screen after acting.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameza.security.R;
import com.quameza.security.components.widget.CustomDeviceView;

import unnamed.AnalyticsReporter;
import unnamed.DeviceInfoProvider;
import unnamed.ExitHelper;
import unnamed.FileUtils;
import unnamed.LogUtils;
import unnamed.TimeFormatter;

public class ResultCallViewActivity extends AppCompatActivity {

    private String phoneNumber;
    private long callTime;
    private boolean isMissedCall = false;

    @BindView(R.id.iv_content1)
    TextView mTitleText;

    @BindView(R.id.iv_content2)
    TextView mNumberText;

    @BindView(R.id.iv_content3)
    TextView mContentText;

    @BindView(R.id.iv_close)
    ImageView mCloseView;

    @BindView(R.id.iv_icon)
    ImageView mCoverView;

    @BindView(R.id.iv_message)
    TextView mMessageBtn;

    @BindView(R.id.iv_dial)
    TextView mCallBtn;


    @BindView(R.id.home_card_device_view_storage)
    CustomDeviceView mStorageView;

    @BindView(R.id.home_card_device_view_ram)
    CustomDeviceView mRamView;

    @BindView(R.id.home_card_device_view_cpu)
    CustomDeviceView mCpuView;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllib_layout_activity_result);
        // bind must run before setDeviceClicks and bindResults, because both use the bound views.
        ButterKnife.bind(this);
        readIntent();
        setDeviceClicks();
        bindResults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void readIntent() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("IN_CALL_NUM");
        // A missing time falls back to the moment this screen opens; a missing number leaves
        // phoneNumber null.
        callTime = intent.getLongExtra("IN_CALL_TIME", System.currentTimeMillis());
        isMissedCall = intent.getBooleanExtra("IS_MISS_CALL", false);
        LogUtils.debug("show call result view num: " + phoneNumber);
        LogUtils.info("show call result view time: " + callTime);
    }

    private void bindResults() {
        AnalyticsReporter.getInstance().reportEvent("", "page_misscall");

        // Only the missed-call case changes the title colour; an ended call keeps the colour from
        // the layout.
        if (isMissedCall) {
            mTitleText.setText(getResources().getString(R.string.calllib_result_title_miss_text));
            mTitleText.setTextColor(getResources().getColor(R.color.calllib_result_miss_call_text));
        } else {
            mTitleText.setText(getResources().getString(R.string.calllib_result_title_end_text));
        }
        mNumberText.setText(phoneNumber);
        String time = TimeFormatter.format(callTime);
        String contentFormat = getResources().getString(R.string.calllib_result_content_end_text);
        // The content string must contain one placeholder, which receives the formatted call time.
        mContentText.setText(String.format(contentFormat, time));

        showDeviceStatus();
    }

    private void showDeviceStatus() {
        // Storage and RAM each show a percentage as the gauge level and label, plus the formatted
        // used size, a slash and the formatted total size.
        int ramPercent = DeviceInfoProvider.getInstance(this).getRamPercent();
        int cpuTemperature = DeviceInfoProvider.getInstance(this).getCpuTemperature();
        int storagePercent = DeviceInfoProvider.getInstance(this).getStoragePercent();
        long totalStorage = DeviceInfoProvider.getInstance(this).totalStorage;
        long usedStorage = DeviceInfoProvider.getInstance(this).usedStorage;
        long totalRam = DeviceInfoProvider.getInstance(this).totalRam;
        long usedRam = DeviceInfoProvider.getInstance(this).usedRam;
        mStorageView.setView(storagePercent, storagePercent + "%", FileUtils.formatSize(usedStorage) + "/" + FileUtils.formatSize(totalStorage), false);
        mRamView.setView(ramPercent, ramPercent + "%", FileUtils.formatSize(usedRam) + "/" + FileUtils.formatSize(totalRam), false);
        // The CPU gauge uses the temperature as its level and again for both texts, each with a
        // Celsius sign appended.
        mCpuView.setView(cpuTemperature, cpuTemperature + "℃", cpuTemperature + "℃", false);
    }

    private void setDeviceClicks() {
        // The three gauges report the same event name, told apart by the long value: 0 for
        // storage, 1 for RAM and 2 for CPU.
        mStorageView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openDeviceStatus(ResultCallViewActivity.this);
                AnalyticsReporter.getInstance().reportEventWithValue("", "home_devicestatus_click", "", 0L);
                ResultCallViewActivity.this.finish();
            }
        });

        mRamView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onClicked() {
                // Unlike the storage tap, the RAM tap passes an extra argument, 5, to
                // openDeviceStatus.
                ExitHelper.openDeviceStatus(ResultCallViewActivity.this, 5);
                AnalyticsReporter.getInstance().reportEventWithValue("", "home_devicestatus_click", "", 1L);
                ResultCallViewActivity.this.finish();
            }
        });
        mCpuView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onClicked() {

                ExitHelper.openCpuCooler(ResultCallViewActivity.this);
                AnalyticsReporter.getInstance().reportEventWithValue("", "home_devicestatus_click", "", 2L);
                ResultCallViewActivity.this.finish();
            }
        });
    }

    private void dialNumber() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private void sendSms() {
        // startActivity throws ActivityNotFoundException if no app handles the smsto: URI. The
        // catch only prints the trace, and onClick still finishes the screen afterwards.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            sendIntent.putExtra("sms_body", "");
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listed button ends with finish(); dial and message first start the dialer or the
     * messaging app.
     */
    @OnClick({R.id.iv_close, R.id.iv_dial, R.id.iv_message})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_dial:
                dialNumber();
                finish();
                break;
            case R.id.iv_message:
                sendSms();
                finish();
                break;
        }
    }

}
