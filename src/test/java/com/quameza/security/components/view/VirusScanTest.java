package com.quameza.security.components.view;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import unnamed.WhiteListStore;

import static com.quameza.security.components.view.VirusTestSupport.install;
import static com.quameza.security.components.view.VirusTestSupport.packages;
import static com.quameza.security.components.view.VirusTestSupport.waitForStartedActivity;
import static com.quameza.security.components.view.VirusTestSupport.writeVirusDb;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirusTestSupport.ScaledSleepClock.class)
public class VirusScanTest {

    /** Listed virus and engine-risky app are reported; the clean app and the white-listed risky app are not. */
    @Test
    public void scanReportsTheListedVirusAndTheRiskyAppOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusTestSupport.resetScanner();
        install(app, "com.test.virus", "Virus App");
        install(app, "com.test.risky", "Risky App");
        install(app, "com.test.clean", "Clean App");
        install(app, "com.whatsapp", "WhatsApp");
        writeVirusDb(app, "com.test.virus|Android.Trojan.Test|1|test trojan",
                "com.test.risky|Android.Adware.Test|2|test adware",
                "com.whatsapp|Android.Adware.Test|2|on the DangerRules white list");

        Robolectric.buildActivity(VarusSaverActivity.class).setup();
        Intent next = waitForStartedActivity(app);

        assertEquals(VarusSaverResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Collections.singletonList("com.test.virus"), packages(WhiteListStore.getWhiteList("SP_SCAN_VIRUS_LIST")));
        assertEquals(Collections.singletonList("com.test.risky"), packages(WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST")));
    }
}
