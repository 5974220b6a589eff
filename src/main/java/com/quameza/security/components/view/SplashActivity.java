/*
 * Splash screen that, on Lollipop and later, draws its layout behind a transparent status bar. It
 * then opens MainActivity with extra "flag" = 101 after a 3-second delay and finishes itself. Each
 * resume updates the new-user flag and initialises DeviceInfoProvider and HomeCardManager.
 * `onDestroy` removes the pending message, so leaving the splash early does not launch
 * MainActivity.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quameza.security.R;

import unnamed.AnalyticsReporter;
import unnamed.DeviceInfoProvider;
import unnamed.HomeCardManager;
import unnamed.JunkConfig;
import unnamed.PrefUtils;

public class SplashActivity extends BaseActivity {

	private String tag = this.getClass().getSimpleName();
	private final int messageWhat = 0x00;

	/**
	 * Created while the activity is constructed on the main thread, so it runs there; any message
	 * it receives triggers the jump to MainActivity.
	 */
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			intent.putExtra("flag", 101);
			startActivity(intent);
			finish();
		}

	};

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		Window window = this.getWindow();
		if (window != null) {
		  // `requestFeature` must run before `setContentView`, which is why the window setup comes
		  // first.
		  window.requestFeature(Window.FEATURE_NO_TITLE);
		  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
			  | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		  window.getDecorView().setSystemUiVisibility(
			  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		  window.setStatusBarColor(Color.TRANSPARENT);
		}
	  }
	  setContentView(R.layout.activity_splash);
	  getIntent().getAction();
	  // 3 * 1000 = 3000 ms before the handler opens MainActivity.
	  splashHandler.sendEmptyMessageDelayed(messageWhat, 3 * 1000);
	  AnalyticsReporter.getInstance().reportEventWithValue(tag, "app_show", "", 1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this removal, the delayed message would still start MainActivity after the
		// splash was destroyed.
		if (splashHandler.hasMessages(messageWhat)) {
			splashHandler.removeMessages(messageWhat);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

  @Override
  public void onResume() {
    super.onResume();
    checkNewUser();
    DeviceInfoProvider.getInstance(this).init();
    HomeCardManager.getInstance(this).refreshCardType();
  }

  /**
   * NEW_USER starts as true and is rewritten on each resume until more than `oneDayMs` has passed
   * since FIRST_INTER_TIME.
   */
  private void checkNewUser() {
    boolean isNewUser = PrefUtils.getBoolean(this, "NEW_USER", true);
    if (!isNewUser) {
      return;
    }
    // If FIRST_INTER_TIME is absent, the default is the current time, so `elapsed` is about 0 and
    // the user stays new.
    long firstLaunch = PrefUtils.getLong(this, "FIRST_INTER_TIME", System.currentTimeMillis());
    long now = System.currentTimeMillis();
    long elapsed = now - firstLaunch;
    long oneDay = JunkConfig.oneDayMs;
    // For example, with oneDayMs = 86,400,000, a first launch 90,000,000 ms ago gives pastOneDay = true, so
    // NEW_USER is stored as false and is never checked again.
    boolean pastOneDay = elapsed > oneDay;
    PrefUtils.setBoolean(this, "NEW_USER", !pastOneDay);
  }
}
