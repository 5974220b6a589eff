/*
 * Shows an about screen. onCreate inflates the layout, then looks up views, sets up the toolbar
 * and fills the version texts, in that order, because each later step uses fields that findViews
 * assigns. The app version name and the virus database version go into two text views. The privacy
 * and terms rows send taps to this activity's onClick, which opens the matching URL string
 * resource in an external viewer through an ACTION_VIEW intent, and the back arrow finishes the
 * activity.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.VirusEngine;
import unnamed.VersionUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionNameText, varusVersionNameText;
    private RelativeLayout privacyPolicyLayout, termsOfServiceLayout;
    private Toolbar toolbar;

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; a cast throws
     * if an id belongs to a view of another type.
     */
    private void findViews() {
        versionNameText = (TextView) findViewById(R.id.tv_version_name);
        varusVersionNameText = (TextView) findViewById(R.id.tv_varus_version_name);
        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.rl_privacy_policy);
        termsOfServiceLayout = (RelativeLayout) findViewById(R.id.rl_terms_of_service);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(R.string.setting_about);
        // The icon and title are applied before setSupportActionBar hands the toolbar to the
        // activity.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupVersionInfo() {
        versionNameText.setText(VersionUtils.getVersionName(this));
        String virusVersion = VirusEngine.getVirusDatabaseVersion(this);
        varusVersionNameText.setText(virusVersion);
        // Both rows share this activity's onClick, which tells them apart only by view id.
        privacyPolicyLayout.setOnClickListener(this);
        termsOfServiceLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent browserIntent;
        // Each branch only builds the intent; any other id returns early, so startActivity is
        // never reached without an intent.
        switch (view.getId()) {
            case R.id.rl_privacy_policy:
                Uri privacyUri = Uri.parse(getApplicationContext().getResources().getString(R.string.privacy_url));
                browserIntent = new Intent(Intent.ACTION_VIEW, privacyUri);
                break;
            case R.id.rl_terms_of_service:
                Uri serviceUri = Uri.parse(getApplicationContext().getResources().getString(R.string.service_url));
                browserIntent = new Intent(Intent.ACTION_VIEW, serviceUri);
                break;
            default:
                return;
        }
        startActivity(browserIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViews();
        setupToolbar();
        setupVersionInfo();
    }
}
