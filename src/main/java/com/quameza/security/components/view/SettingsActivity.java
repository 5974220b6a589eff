/*
 * Settings screen with two image toggles, two rows that open other screens, and a
 * notification-guide row. The protection toggle reads and flips a flag through LanguageManager,
 * and the call toggle does the same through DeviceCapabilities. `onCreate` finds the views before
 * `initListeners`, which paints both toggle icons from the stored values and attaches the click
 * handler. Each toggle click writes the inverse of the stored value and redraws its icon with that
 * inverse.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameza.security.R;

import unnamed.AnalyticsReporter;
import unnamed.DeviceCapabilities;
import unnamed.LanguageManager;
import unnamed.NotifyGuideManager;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

  private Toolbar toolbar;

  /**
   * `cleanDoor` and `lockerDoor` get the click listener, but `onClick` has no case for their ids.
   */
  private RelativeLayout cleanDoor, languageLayout, aboutLayout, notifyDoor, lockerDoor;

  /**
   * `chargeDoor` is also wired to `onClick` and falls to its default branch.
   */
  private ImageView protectionDoor, callDoor, chargeDoor;

  /**
   * Runtime class name, sent as the first argument of the page analytics event.
   */
  private String tag = getClass().getSimpleName();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    initViews();
    initToolbar();
    initListeners();
    AnalyticsReporter.getInstance().reportEvent(tag, "page_settings");
  }

  private void initViews() {
    cleanDoor = (RelativeLayout) findViewById(R.id.setting_clean_door);
    protectionDoor = (ImageView) findViewById(R.id.setting_protection_door);
    languageLayout = (RelativeLayout) findViewById(R.id.setting_language);
    aboutLayout = (RelativeLayout) findViewById(R.id.setting_about);
    notifyDoor = (RelativeLayout) findViewById(R.id.setting_notify_door);
    chargeDoor = (ImageView) findViewById(R.id.setting_charge_door);
    lockerDoor = (RelativeLayout) findViewById(R.id.setting_locker_door);
    callDoor = (ImageView) findViewById(R.id.setting_call_door);

  }

  /**
   * Draws the on or off door image to match `on`; the caller supplies the state, and nothing is
   * read back from storage.
   */
  private void setSwitchIcon(ImageView imageView, boolean on) {
    Resources resources;
    if (on) {
      resources = getResources();
      imageView.setImageDrawable(resources.getDrawable(R.drawable.setting_door_on));
    } else {
      resources = getResources();
      imageView.setImageDrawable(resources.getDrawable(R.drawable.setting_door_off));
    }
  }

  private void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.id_toolbar);
    toolbar.setNavigationIcon(R.drawable.icon_back);
    toolbar.setTitle(R.string.setting_title);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initListeners() {

    // Icons are set from the stored flags before listeners are attached, so the first click flips
    // from what the user sees.
    setSwitchIcon(protectionDoor, LanguageManager.isProtectionEnabled(this));
    setSwitchIcon(callDoor, DeviceCapabilities.getInstance().isCallFeatureEnabled(this));

    cleanDoor.setOnClickListener(this);
    protectionDoor.setOnClickListener(this);
    callDoor.setOnClickListener(this);
    languageLayout.setOnClickListener(this);
    aboutLayout.setOnClickListener(this);
    notifyDoor.setOnClickListener(this);
    chargeDoor.setOnClickListener(this);
    lockerDoor.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    // Branches that return finish their work inline; only the language and about branches break,
    // so `intent` is always assigned before `startActivity`.
    switch (v.getId()) {
      case R.id.setting_protection_door:
        // Reads the current flag, stores its inverse and draws that inverse, so the icon matches
        // storage without a second read.
        boolean enable = LanguageManager.isProtectionEnabled(SettingsActivity.this);
        LanguageManager.setProtectionEnabled(this, !enable);
        setSwitchIcon(protectionDoor, !enable);
        return;
      case R.id.setting_language:
        intent = new Intent(SettingsActivity.this, LanguageSettingActivity.class);
        break;
      case R.id.setting_about:
        intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
        break;
      case R.id.setting_notify_door:
        NotifyGuideManager.getInstance().openNotifyGuide(this);
        return;
      case R.id.setting_call_door:
        boolean callEnable = DeviceCapabilities.getInstance().isCallFeatureEnabled(SettingsActivity.this);
        DeviceCapabilities.getInstance().setCallEnabled(SettingsActivity.this, !callEnable);
        setSwitchIcon(callDoor, !callEnable);
        return;
      // The clean, locker and charge views end here without any action.
      default:
        return;
    }
    startActivity(intent);

  }


}
