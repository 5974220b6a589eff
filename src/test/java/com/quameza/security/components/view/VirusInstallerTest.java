package com.quameza.security.components.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.quameza.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirusTestSupport.ScaledSleepClock.class)
public class VirusInstallerTest {

    /** An APK file opens in InstallerActivity, which shows its label and version and installs it through the FileProvider. */
    @Test
    public void apkFileOpensInInstallerAndInstallsThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The APK: the build's own resource package (manifest com.quameza.security 1.0.10, no code).
        Properties config = new Properties();
        // The Android Gradle plugin writes this file when unit tests include Android resources.
        // android_resource_apk is the path of the build's resource package.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "sample.apk");
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");

        // This checks that the manifest routes APK views to InstallerActivity ahead of any other
        // handler.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(InstallerActivity.class.getName(), handlers.get(0).activityInfo.name);

        InstallerActivity installer = Robolectric.buildActivity(InstallerActivity.class, view).setup().get();
        TextView name = installer.findViewById(R.id.install_result_appname);
        // The label and version arrive asynchronously. Polling runs at most 200 × 20 ms = 4 s and
        // idles the main looper so posted results are applied.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Quameza Security", name.getText().toString());
        assertTrue(((TextView) installer.findViewById(R.id.install_result_content)).getText().toString().startsWith("v 1.0.10"));

        installer.findViewById(R.id.install_ad_page_install_text).performClick();
        Intent install = shadowOf(installer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("hello.security.clean.boost.antivirus.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(installer.isFinishing());
    }
}
