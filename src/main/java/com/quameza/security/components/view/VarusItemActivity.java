/*
 * Detail screen for one installed package, driven by the intent extras "id" (the mode, default 2)
 * and "package". `start` packs both extras and uses the mode as the request code. `onCreate` loads
 * the AppInfo and fills in the icon, name, version and permission list. A background thread then
 * scans the package with VirusEngine and hands the found virus name to a main-thread handler that
 * shows it. Ignore stores the package under "SP_DANGER_APP_IGNORE_LIST" and returns 100, while
 * Uninstall returns 102; both put the package name in the result's "package" extra and finish.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.engine.AVLAppInfo;
import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;

import java.util.List;
import java.util.Set;

import unnamed.AnalyticsReporter;
import unnamed.AppFilter;
import unnamed.BubbleSpUtils;
import unnamed.PermissionAdapter;
import unnamed.VirusEngine;

public class VarusItemActivity extends BaseActivity implements View.OnClickListener {
	private String packageName;
	private Toolbar toolbar;
	private ImageView appIconView;
	private TextView appNameView, infoTextView , appNumView ;
	private RelativeLayout contentLayout , ignoreLayout , uninstallLayout ;
	private AppInfo appInfo;
	private ListView permissionListView;
	private PermissionAdapter permissionAdapter;
	/**
	 * Mode 3 hides the ignore button; the white-list screen opens this activity with that mode.
	 */
	private int mode;
	/**
	 * Written by the scan thread and read by `virusInfoHandler` on the main thread.
	 */
	private String virusName ;
	private String activityName ;

  private void initToolbar() {
    toolbar = (Toolbar) this.findViewById(R.id.id_toolbar);
    toolbar.setNavigationIcon(R.drawable.icon_back);
    toolbar.setTitle(getString(R.string.permission_title));
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsReporter.getInstance().reportEvent("", "VIRUS_ITEM_BACK_IMAGE_CLICK");
        finish();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_virus_item);
    Intent intent = this.getIntent();
    // Falls back to mode 2 when the caller passed no "id" extra.
    mode = intent.getIntExtra("id" , 2) ;
    packageName = intent.getStringExtra("package");

    // `appInfo` must be loaded before `bindAppInfo` reads it, and `initViews` must run first so
    // the target views exist.
    appInfo = AppFilter.loadAppInfo(this, packageName, true);
    activityName = VarusItemActivity.class.getName();
    initToolbar();
    initViews();
    bindAppInfo();
    loadVirusInfo();
  }

  private void setPackageResult(int resultCode) {
    Intent intent = new Intent();
    intent.putExtra("package", packageName);
    setResult(resultCode, intent);
  }

  public static void start(Activity activity, String packageName, int mode) {
    Intent intent = new Intent(activity, VarusItemActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("id", mode);
    bundle.putString("package" , packageName) ;
    intent.putExtras(bundle);
    // The request code equals the mode, so the white-list screen receives requestCode 3 in
    // `onActivityResult`.
    activity.startActivityForResult(intent, mode);
  }

  private void initViews() {
    appNameView = (TextView) this.findViewById(R.id.virus_item_app_name);
    appNumView = (TextView) this.findViewById(R.id.virus_item_app_num);
    appIconView = (ImageView) this.findViewById(R.id.virus_item_app_icon);
    contentLayout = (RelativeLayout) this.findViewById(R.id.virus_item_content_layout);
    ignoreLayout = (RelativeLayout) this.findViewById(R.id.virus_item_ignore_layout);
    uninstallLayout = (RelativeLayout) this.findViewById(R.id.virus_item_uninstall_layout);
    permissionListView = (ListView) this.findViewById(R.id.virus_item_list_view);
    infoTextView = (TextView)this.findViewById(R.id.virus_item_info_text) ;

    ignoreLayout.setOnClickListener(this);
    uninstallLayout.setOnClickListener(this);
    // opened from the white list: ignoring again makes no sense
    if (mode == 3) {
      ignoreLayout.setVisibility(View.GONE);
    }

  }

	private void bindAppInfo() {

		Drawable icon = appInfo.getAppIcon();
		String appName = appInfo.getAppName();
		String versionName = appInfo.getVersionName();
		int versionCode = appInfo.getVersionCode();
		List<String> permissions = appInfo.getPermissionList() ;
		if (icon != null) {
			appIconView.setImageDrawable(icon);
		}
		// Shows the package name when the app label is empty.
		if (!TextUtils.isEmpty(appName)) {
			appNameView.setText(appName);
		} else {
			appNameView.setText(packageName);
		}
		
		if (!TextUtils.isEmpty(versionName)) {
			// Prefers the version name; otherwise the version code is formatted as text, e.g.
			// versionCode 12 fills the string with "12".
			appNumView.setText(String.format(getString(R.string.setting_about_message), versionName));
		} else {
			appNumView.setText(String.format(getString(R.string.setting_about_message),String.valueOf(versionCode)));
		}

		// An empty or null permission list hides both the header layout and the list, and no
		// adapter is created.
		if (permissions == null || permissions.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			permissionListView.setVisibility(View.GONE);
        } else {
            permissionAdapter = new PermissionAdapter(this, permissions);
            permissionListView.setAdapter(permissionAdapter);
        }
	}
	
	/**
	 * Created on the main thread during construction; it ignores the message id and shows the
	 * latest `virusName`.
	 */
	private Handler virusInfoHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			infoTextView.setText("" + virusName) ;
		}
		
	};
	
	private void loadVirusInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The scan runs off the main thread; a null result leaves the info text unchanged.
				AVLAppInfo avlAppInfo = VirusEngine.scanFile(VarusItemActivity.this, packageName) ;
				if (avlAppInfo != null) {
					String[] descriptions = VirusEngine.getVirusDescription(VarusItemActivity.this, avlAppInfo.getVirusName());
					for (String description : descriptions) {
						// Takes the text after the first colon, e.g. "a:b:c" gives "b"; each
						// matching description overwrites `virusName` and posts an update, so the
						// last match is what stays shown.
						String[] splitName = description.split(":");
						if ((splitName).length > 1) {
							if (!TextUtils.isEmpty(splitName[1])) {
								VarusItemActivity.this.virusName = splitName[1] ;
								virusInfoHandler.sendEmptyMessage(1);
							}
						}
					}
				   
				}
				
				
			}
			
		}).start();
		
	}
	
	private void uninstallApp() {
		AppFilter.uninstallPackage(this, packageName);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsReporter.getInstance().reportEvent("", "page_permissionsdetail");
  }

  @Override
  public void onClick(View v) {
    // `code` keeps 0 only on the default path, which returns before any result is set.
    int code = 0;
    switch (v.getId()) {
      case R.id.virus_item_ignore_layout:
        AnalyticsReporter.getInstance().reportEventWithValue("", "pdetails_click", "", 0);
        addPackageToSet("SP_DANGER_APP_IGNORE_LIST");
        code = 100;
        break;
      case R.id.virus_item_uninstall_layout:
        AnalyticsReporter.getInstance().reportEventWithValue("", "pdetails_click", "", 1);
        uninstallApp();
        code = 102;
        break;
      default:
        return;
    }
    // The result must be set before `finish` so it reaches the caller's `onActivityResult`.
    setPackageResult(code);
    finish();
  }

  /**
   * Load, add and save; adding a name already present leaves the set unchanged.
   */
  private void addPackageToSet(String key) {
    Set<String> set = BubbleSpUtils.loadStringSet(this, key);
    set.add(packageName);
    BubbleSpUtils.saveStringSet(this, key, set);
  }
}
