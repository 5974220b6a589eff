/*
 * Takes an APK from the launching intent's data URI, reads its label, package name, version, icon
 * and file size, and plays a staged scan before offering an install button. onCreate stores the
 * URI and calls loadApkInfo. onStart starts the Lottie scan and a worker thread whose two timed
 * messages reveal first the app icon, then the result page. The install button passes the archive
 * to the system installer through an ACTION_VIEW intent, with a FileProvider URI from Android N
 * on. Both the back arrow and the install button end in closeInstaller.
 */
package com.quameza.security.components.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import java.io.File;
import java.net.URI;
import java.text.DecimalFormat;

import unnamed.DebugLog;

public class InstallerActivity extends Activity implements View.OnClickListener {
    /**
     * Log tag passed to DebugLog in installApk.
     */
    private static String TAG = "install_activity";

    private LottieAnimationView scanAnimView;
    private ImageView scanIcon;
    private ImageView adPageIcon;
    private ImageView resultImg;
    private RelativeLayout scanIconLayout;
    private LinearLayout bottomTextLayout;
    private RelativeLayout adPage;
    private TextView titleText;
    private TextView adInstallText;
    private TextView resultContent;
    private TextView resultText;
    private TextView resultAppName;
    private LinearLayout scanPage;
    private RelativeLayout adContainer;
    private LinearLayout resultTextLayout;
    private ImageView backButton;

    /**
     * Data URI of the launching intent; onCreate calls getPath on it, so the intent must carry
     * data.
     */
    private Uri apkUri;
    private String appName;
    /**
     * Filled only when loadApkInfo can parse the archive. While it stays null, the install button
     * does nothing.
     */
    private String packageName;
    private String versionName;
    private String sizeText;
    private Drawable appIcon;
    private boolean alreadyInstalled;

    private void initViews () {
        scanAnimView = (LottieAnimationView) findViewById (R.id.install_scan_anim);
        scanIcon = (ImageView) findViewById (R.id.install_scan_icon);
        scanIconLayout = (RelativeLayout) findViewById (R.id.install_scan_icon_layout);
        bottomTextLayout = (LinearLayout) findViewById (R.id.install_bottom_text_layout);
        scanPage = (LinearLayout) findViewById (R.id.install_scan_page);
        titleText = (TextView) findViewById (R.id.install_activity_title);
        adPageIcon = (ImageView) findViewById (R.id.install_ad_page_icon);
        adPage = (RelativeLayout) findViewById (R.id.install_ad_page);
        resultAppName = (TextView) findViewById (R.id.install_result_appname);
        adInstallText = (TextView) findViewById (R.id.install_ad_page_install_text);
        resultTextLayout = (LinearLayout) findViewById (R.id.install_result_text_layout);
        resultContent = (TextView) findViewById (R.id.install_result_content);
        resultText = (TextView) findViewById (R.id.install_result_text);
        resultImg = (ImageView) findViewById (R.id.install_result_img);
        backButton = (ImageView) findViewById (R.id.install_activity_back);
        adContainer = (RelativeLayout) findViewById (R.id.install_ad_container);

        // Only these two views report to this activity's onClick, whose switch matches their ids.
        backButton.setOnClickListener (this);
        adInstallText.setOnClickListener (this);
    }

    /**
     * Two independent steps. The size is set only when the path names an existing regular file,
     * and the package fields only when getPackageArchiveInfo parses the archive. Either step can
     * fail alone, leaving its fields null.
     */
    private void loadApkInfo (String apkPath) {
        if (!TextUtils.isEmpty (apkPath) && apkPath.length () != 0) {
            File apkFile = new File (apkPath);
            if (apkFile.exists () && apkFile.isFile ()) {
                sizeText = formatFileSize (apkFile.length ());
            }
            PackageManager manager = getPackageManager ();
            PackageInfo info = manager.getPackageArchiveInfo (apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                // Pointing both source paths at the archive makes getApplicationLabel and
                // getApplicationIcon read resources from the uninstalled APK file itself.
                applicationInfo.sourceDir = apkPath;
                applicationInfo.publicSourceDir = apkPath;
                appName = manager.getApplicationLabel (applicationInfo).toString ();
                packageName = applicationInfo.packageName;
                versionName = info.versionName;
                appIcon = manager.getApplicationIcon (applicationInfo);
            }
        }
    }

    private void startScanAnim () {
        scanAnimView.playAnimation ();
        // The listener runs when the Lottie scan finishes. onStart calls this on every return to
        // the foreground.
        scanAnimView.addAnimatorListener (this.scanEndListener);
    }

    /**
     * When the scan animation ends, it hides the scan page and the title; the result page that
     * message 2 made visible is left as it is.
     */
    AnimatorListenerAdapter scanEndListener = new AnimatorListenerAdapter () {
        public void onAnimationEnd (Animator animator) {
            super.onAnimationEnd (animator);
            animator.cancel ();
            scanAnimView.cancelAnimation ();
            scanPage.setVisibility (View.INVISIBLE);
            titleText.setVisibility (View.INVISIBLE);
        }
    };

    /**
     * Runs on message 1. It shows the app icon and the bottom text, fading both from transparent
     * to opaque together over 300 ms.
     */
    private void showScanIcon () {
        scanIcon.setImageDrawable (appIcon);
        scanIconLayout.setVisibility (View.VISIBLE);
        bottomTextLayout.setVisibility (View.VISIBLE);
        Animator iconIn = ObjectAnimator.ofFloat (this.scanIconLayout, "alpha", 0.0f, 1.0f).setDuration (300);
        Animator bottomTextIn = ObjectAnimator.ofFloat (this.bottomTextLayout, "alpha", 0.0f, 1.0f).setDuration (300);
        AnimatorSet set = new AnimatorSet ();
        set.playTogether (iconIn, bottomTextIn);
        set.start ();
    }

    /**
     * Runs on message 2. It fills the result page, then animates in two stages, about 1160 ms in
     * total. First the icon fades in over 660 ms while rising by 75 dp. Then the result text and
     * install button fade in over 500 ms. They become VISIBLE only when the first stage ends, so
     * they appear at alpha 0 and fade up.
     */
    private void showScanResult () {
        adPage.setVisibility (View.VISIBLE);
        resultAppName.setText (appName);
        adPageIcon.setImageDrawable (appIcon);
        // With version "2.1" and size "3.50M" this reads "v 2.1    3.50M".
        resultContent.setText ("v " + versionName + "    " + sizeText);
        resultText.setText (getString (R.string.install_scan_result));
        alreadyInstalled = isAppInstalled ();
        adInstallText.setText (getString (R.string.install_apk));

        // At density 2.0, 75 dp becomes 75 × 2 + 0.5 = 150.5 px.
        float dpHeight = dpToPx (this, 75);
        Animator iconAlpha = ObjectAnimator.ofFloat (this.adPageIcon, "alpha", 0.0f, 1.0f).setDuration (660);
        // With a single value, ObjectAnimator runs from the current translationY to -dpHeight, so
        // the icon moves up.
        Animator iconTrans = ObjectAnimator.ofFloat (this.adPageIcon, "translationY", -dpHeight).setDuration (660);
        AnimatorSet iconSet = new AnimatorSet ();
        iconSet.playTogether (iconAlpha, iconTrans);
        iconSet.addListener (new AnimatorListenerAdapter () {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resultTextLayout.setVisibility(View.VISIBLE);
                adInstallText.setVisibility(View.VISIBLE);
            }
        });
        Animator textAlpha = ObjectAnimator.ofFloat (resultTextLayout, "alpha", 0f, 1f).setDuration(500);
        Animator buttonAlpha = ObjectAnimator.ofFloat (adInstallText, "alpha", 0f, 1f).setDuration(500);
        AnimatorSet textSet = new AnimatorSet ();
        textSet.playTogether (textAlpha, buttonAlpha);
        AnimatorSet sequence = new AnimatorSet ();
        sequence.playSequentially (iconSet, textSet);
        sequence.addListener (new AnimatorListenerAdapter () {
            @Override
            public void onAnimationEnd (Animator animator) {
                super.onAnimationEnd (animator);
                onResultShown ();
            }
        });
        sequence.start ();
    }

    private void onResultShown () {
    }

    /**
     * Created during construction on the main thread, so messages posted from the worker thread
     * run the view updates on the UI thread. Returning false hands each message on to the default
     * handleMessage.
     */
    Handler handler = new Handler (new Handler.Callback () {
        public boolean handleMessage (Message msg) {
            switch (msg.what) {
                case 1:
                    showScanIcon ();
                    break;
                case 2:
                    showScanResult ();
                    break;
            }
            return false;
        }
    });

    /**
     * Timeline measured from onStart: message 1 at about 1 s, message 2 at about 4 s.
     */
    private void startMessageThread () {
        new Thread (new Runnable () {
            public void run () {
                SystemClock.sleep (1000);
                handler.sendEmptyMessage (1);
                SystemClock.sleep (3000);
                handler.sendEmptyMessage (2);
            }
        }).start ();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed; that
     * exception is caught and turned into false.
     */
    private boolean isAppInstalled () {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager ().getPackageInfo (packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace ();
            packageInfo = null;
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    private void installApk () {
        Uri fileUri;
        // File(URI) accepts only a file: URI. Any other scheme makes the File constructor throw
        // IllegalArgumentException before the try below.
        File targetFile = new File (URI.create (apkUri.toString ()));
        Intent intent = new Intent ();
        intent.setAction (Intent.ACTION_VIEW);
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the installer read access to the content URI built on the next line.
            intent.setFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a declared FileProvider, and the file must lie under its
            // configured paths; otherwise getUriForFile throws IllegalArgumentException.
            fileUri = FileProvider.getUriForFile (getApplicationContext (), "hello.security.clean.boost.antivirus.fileprovider", targetFile);
            DebugLog.logDebug (TAG, fileUri.toString ());
            intent.setDataAndType (fileUri, "application/vnd.android.package-archive");
        } else {
            fileUri = apkUri;
            intent.setDataAndType (fileUri, "application/vnd.android.package-archive");
            // Before Android N, the raw file URI is sent, and the intent names the platform
            // package installer activity explicitly.
            intent.setClassName ("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
        }
        // A failure to start the installer is printed and logged, then swallowed. onClick still
        // closes the screen afterwards.
        try {
            startActivity (intent);
        } catch (Exception e) {
            e.printStackTrace ();
            DebugLog.logWarn (TAG, e.getMessage ());
        }
    }

    /**
     * Stops the scan animation, empties the ad container and finishes the screen.
     */
    private void closeInstaller () {
        scanAnimView.cancelAnimation ();
        adContainer.removeAllViews ();
        finish ();
    }

    public float dpToPx (Context context, int valueInDp) {
        // Multiplies dp by density and adds 0.5. The result stays a float, so the 0.5 is never
        // truncated; 75 dp at density 1.5 gives 113.0.
        return (valueInDp * context.getResources ().getDisplayMetrics ().density) + 0.5f;
    }

    /**
     * Chooses B, K, M or G by thresholds of 1024, 1024² and 1024³ and formats with "#.00". For
     * example, 512 gives "512.00B", 1536 gives "1.50K" and 5242880 gives "5.00M". Because "#"
     * drops a zero integer part, 0 bytes gives ".00B".
     */
    public String formatFileSize (long bytes) {
        String digit = "#.00";
        String byteUnit = "B";
        if (bytes < 1024) {
            return new DecimalFormat (digit).format ((double) bytes) + byteUnit;
        }
        if (bytes < 1048576) {
            return new DecimalFormat (digit).format (bytes / 1024.0d) + "K";
        }
        if (bytes < 1073741824) {
            return new DecimalFormat (digit).format (bytes / 1048576.0d) + "M";
        }
        return new DecimalFormat (digit).format (bytes / 1.073741824E9d) + "G";
    }

    public void onBackPressed () {
        super.onBackPressed ();
        closeInstaller ();
    }

    /**
     * The back arrow breaks out to closeInstaller. The install text first runs installApk and then
     * closes, but only when a package name was read; with none it returns and nothing happens. Any
     * other id returns.
     */
    public void onClick (View view) {
        switch (view.getId ()) {
            case R.id.install_activity_back:
                break;
            case R.id.install_ad_page_install_text:
                if (!TextUtils.isEmpty (packageName)) {
                    installApk ();
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        closeInstaller ();
    }

    protected void onCreate (Bundle bundle) {
        super.onCreate (bundle);
        setContentView (R.layout.activity_installer);
        getIntent ().getAction ();
        apkUri = getIntent ().getData ();

        initViews ();
        // The URI's path is used directly as a file path for the archive.
        loadApkInfo (apkUri.getPath ());
    }

    protected void onStart () {
        // onStart runs on every return to the foreground, so the timed thread and the scan restart
        // each time.
        super.onStart ();
        startMessageThread ();
        startScanAnim ();
    }
}
