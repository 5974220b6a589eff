/*
 * Lists languages from a string-array resource; tapping one stores the choice, applies it and
 * restarts the app. onCreate sets the layout and calls initView, which attaches a LanguageAdapter
 * built from that array and installs the click handler.
 */
package com.quameza.security.components.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quameza.security.R;

import unnamed.LanguageAdapter;
import unnamed.LanguageManager;
import unnamed.LocaleRefresher;

public class LanguageSettingActivity extends BaseActivity {

    private ListView languageList;
    private LanguageAdapter languageAdapter;

    private void initView() {
        languageList = (ListView) findViewById(R.id.lv_language);
        initAdapter();
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The name is read from the ViewHolder tag of the tapped row, so the adapter
                    // must set that tag on every row view. Any exception here, including a missing
                    // tag, is swallowed by the catch, and the remaining steps are skipped.
                    String language = ((LanguageAdapter.ViewHolder) (view.getTag())).languageText.getText().toString();
                    // Row 0 stores "default" instead of its displayed text; every other row stores
                    // its displayed name as it stands.
                    if (position == 0)
                        LanguageManager.setLanguage(LanguageSettingActivity.this, "default");
                    else
                        LanguageManager.setLanguage(LanguageSettingActivity.this, language);
                    LocaleRefresher.applyLanguage(LanguageSettingActivity.this);
                    LocaleRefresher.restartApp(LanguageSettingActivity.this);
                } catch (Exception e) {
                }
            }
        });
    }

    private void initAdapter() {
        String[] languages = getResources().getStringArray(R.array.language);
        languageAdapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(languageAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanuage);
        initView();
    }
}
