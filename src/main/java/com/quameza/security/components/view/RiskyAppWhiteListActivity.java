/*
 * Lists the apps whose package names are stored under "SP_DANGER_APP_IGNORE_LIST", with each icon
 * and label read from PackageManager. Removing an entry deletes it from the stored set and from
 * the list. It then passes the package to `WhiteListStore.addToWhiteList` under
 * "SP_SCAN_DANGER_LIST` and sets result 101 for the caller. Tapping an entry opens
 * VarusItemActivity in mode 3, and when that screen returns result 102 the list is rebuilt from
 * the stored set.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;
import com.quameza.security.components.widget.MyNestedListView;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AnalyticsReporter;
import unnamed.AntiVirusEntry;
import unnamed.AppFilter;
import unnamed.WhiteListAdapter;
import unnamed.BubbleSpUtils;
import unnamed.WhiteListStore;

public class RiskyAppWhiteListActivity extends BaseActivity {

  /**
   * The same list instance is handed to the adapter, so every change is made in place and then
   * followed by `notifyDataSetChanged`.
   */
  private ArrayList<AppInfo> appList;
  private Toolbar toolbar;
  private MyNestedListView listView;
  private WhiteListAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_risky_app_whitelist);
    initToolbar();
    initListView();
    bindAppList();
  }

  private void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.white_list_toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initListView() {
    listView = (MyNestedListView) findViewById(R.id.white_list_listview);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsReporter.getInstance().reportEvent("", "page_whitelist");
  }

  private void bindAppList() {
    PackageManager pm = getPackageManager();
    appList = new ArrayList<>();
    Set<String> set = BubbleSpUtils.loadStringSet(this, "SP_DANGER_APP_IGNORE_LIST");
    // A package that is no longer installed throws NameNotFoundException and is skipped, but its
    // name stays in the stored set.
    for (String pkg : set) {
      try {
        Drawable drawable = pm.getApplicationIcon(pkg);
        String label = AppFilter.getAppLabel(this, pkg);
        AppInfo appInfo = new AppInfo();
        appInfo.setAppIcon(drawable);
        appInfo.setAppName(label);
        appInfo.setPackageName(pkg);
        appList.add(appInfo);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    adapter = new WhiteListAdapter(this, appList, new WhiteListAdapter.OnAppActionListener() {
      @Override
      public void onRemove(AppInfo appInfo) {
        // Reloads the set at click time instead of reusing the one read at bind time, so changes
        // saved by other screens since then are kept.
        Set<String> set = BubbleSpUtils.loadStringSet(RiskyAppWhiteListActivity.this, "SP_DANGER_APP_IGNORE_LIST");
        set.remove(appInfo.getPackageName());
        BubbleSpUtils.saveStringSet(RiskyAppWhiteListActivity.this, "SP_DANGER_APP_IGNORE_LIST", set);
        appList.remove(appInfo);

        AntiVirusEntry entry = new AntiVirusEntry();
        entry.packageName = appInfo.getPackageName();
        WhiteListStore.addToWhiteList(entry, "SP_SCAN_DANGER_LIST");
        adapter.notifyDataSetChanged();
        // Result 101 tells the opener that the ignore list changed.
        setResult(101);
      }

      @Override
      public void onItemClick(String pkgName) {
        // Mode 3 makes VarusItemActivity hide its ignore button and also becomes the request code.
        VarusItemActivity.start(RiskyAppWhiteListActivity.this, pkgName, 3);
      }
    });
    listView.setAdapter(adapter);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 102 is the result VarusItemActivity sets after its uninstall button is pressed; the request
    // code is not checked.
    if (resultCode == 102) {
      refreshAppList();
    }
  }

  private void refreshAppList() {
    PackageManager pm = getPackageManager();
    // Clearing in place keeps the adapter's reference to this list valid.
    appList.clear();
    Set<String> set = BubbleSpUtils.loadStringSet(this, "SP_DANGER_APP_IGNORE_LIST");
    for (String pkg : set) {
      try {
        Drawable drawable = pm.getApplicationIcon(pkg);
        String label = AppFilter.getAppLabel(this, pkg);
        AppInfo appInfo = new AppInfo();
        appInfo.setAppIcon(drawable);
        appInfo.setAppName(label);
        appInfo.setPackageName(pkg);
        appList.add(appInfo);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    adapter.notifyDataSetChanged();
  }

}
