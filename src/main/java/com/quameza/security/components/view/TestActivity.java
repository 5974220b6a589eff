/*
 * Shows the activity_test layout and does nothing else.
 */
package com.quameza.security.components.view;

import android.os.Bundle;

import com.quameza.security.R;

public class TestActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test);
  }
}
