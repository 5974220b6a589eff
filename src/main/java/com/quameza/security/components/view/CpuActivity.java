package com.quameza.security.components.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.DeviceInfoProvider;
import unnamed.PrefUtils;
import unnamed.ProcessKiller;

/**
 * CPU cooler: shows the CPU temperature and cools the CPU by stopping the background apps, then
 * shows the result page.
 */
public class CpuActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTemperatureText;
    private TextView mCoolButton;

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.card_cpu_title));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Stops background apps, stamps LAST_CPU_CLEAN_TIME and runs init() again before reading the
     * temperature. The result page gets 0 as its size and the temperature text as its title.
     */
    private void cool() {
        ProcessKiller.killBackgroundApps(this);
        PrefUtils.setLong(this, "LAST_CPU_CLEAN_TIME", System.currentTimeMillis());
        DeviceInfoProvider deviceInfo = DeviceInfoProvider.getInstance(this);
        deviceInfo.init();
        JunkAdActivity.launch(this, 0, deviceInfo.getCpuTemperature() + "℃ " + getString(R.string.home_title_text_cpu_safe));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu);
        mToolbar = findViewById(R.id.id_toolbar);
        mTemperatureText = findViewById(R.id.cpu_temperature_text);
        mCoolButton = findViewById(R.id.cpu_cool_button);
        setupToolbar();

        // Read once when the screen opens. It is not updated while the screen stays open.
        mTemperatureText.setText(DeviceInfoProvider.getInstance(this).getCpuTemperature() + "℃");
        mCoolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cool();
            }
        });
    }
}
