/*
 * Prompt about the package named in the intent extra "name". Cancel adds that package to the
 * "SP_VIRUS_APP_IGNORE_LIST" string set, while Uninstall starts the system delete screen for it.
 * Both buttons then finish this activity.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.Set;

import unnamed.BubbleSpUtils;

public class UninstallActivity extends Activity implements View.OnClickListener {

  TextView cancelView, uninstallView;
  /**
   * Read once in `onCreate`; stays null when there is no intent or no "name" extra.
   */
  String packageName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uninstall);
    readPackageName();
    initViews();
    bindListeners();

    doSomething();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void readPackageName() {
    Intent intent = getIntent();
    if (intent != null) {
      packageName = intent.getStringExtra("name");
    }
  }

  private void initViews() {
    cancelView = (TextView) findViewById(R.id.tv_cancle);
    uninstallView = (TextView) findViewById(R.id.tv_uninstall);
  }

  private void bindListeners() {
    cancelView.setOnClickListener(this);
    uninstallView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancle:
        // Cancelling means ignoring from now on, so the package joins the stored ignore set before
        // the screen closes.
        Set<String> set = BubbleSpUtils.loadStringSet(this, "SP_VIRUS_APP_IGNORE_LIST");//病毒
        set.add(packageName);
        BubbleSpUtils.saveStringSet(this, "SP_VIRUS_APP_IGNORE_LIST", set);
        break;
      case R.id.tv_uninstall:
        // Without a package name nothing is uninstalled, and the early return also keeps the
        // screen open.
        if (packageName == null) {
          return;
        }
        // A "package:" URI is the form ACTION_DELETE takes to identify the app to remove.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        startActivity(uninstallIntent);
        break;
      default:
        // Clicks on any other view leave the screen open.
        return;
    }
    finish();
  }

  private void doSomething() {
  }
}
