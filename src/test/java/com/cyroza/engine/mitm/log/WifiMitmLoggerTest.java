package com.cyroza.engine.mitm.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyroza.engine.mitm.result.CheckResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiMitmLoggerTest {

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CyrozaEngine")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void arpIdsAreLoggedOnceUntilReset() {
        // The last ids are static. Resetting first keeps ids logged by other tests from
        // suppressing these.
        MitmLogger.resetLastIds();
        MitmLogger.logArpId("gw", "mac", 1);
        MitmLogger.logArpId("gw", "mac", 1);
        MitmLogger.logArpIdWithHost("gw", "mac", "host", 1);
        MitmLogger.logArpIdWithHost("gw", "mac", "host", 1);
        MitmLogger.resetLastIds();
        MitmLogger.logArpId("gw", "mac", 1);
        MitmLogger.logArpId("", "mac", 1);
        // A repeat of the same id is dropped until resetLastIds, so the seven calls leave three
        // lines.
        assertEquals(3, logged().size());
        assertEquals("detect arp ID:Z3dtYWN8MQ==", logged().get(0));
    }

    @Test
    public void mitmResultPacksCodeAndFlags() {
        CheckResult result = new CheckResult();
        result.setResponseCode(302);
        result.setHttpsRedirect(true);
        result.markRedirectFollowed();
        MitmLogger.logMitmResult(result);
        MitmLogger.logMitmResult(null);
        MitmLogger.logMitmId(3, "x");
        MitmLogger.logMitmId(2, null);
        // Code and flags share one int: 302 | 1024 | 16384 = 17710.
        assertEquals("detect mitm ID:" + (302 | 1024 | 16384), logged().get(0));
        // A null result logs 0 rather than failing.
        assertEquals("detect mitm ID:0", logged().get(1));
        assertEquals("detect mitm ID:3 eA==", logged().get(2));
        // A null detail keeps the space and adds nothing after it.
        assertEquals("detect mitm ID:2 ", logged().get(3));
    }
}
