package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The shipped junk database answers JunkDbHelper's queries. */
@RunWith(RobolectricTestRunner.class)
public class JunkDatabaseTest {

    @Test
    public void appCacheQueryGivesAnEmptyMapWhenNoInstalledAppHasARow() {
        // Reads the database shipped with the app. The expected counts below (2 WhatsApp cache
        // paths, 2 residual junks in the range 0 to 5000) come from its rows.
        JunkDbHelper helper = new JunkDbHelper(RuntimeEnvironment.getApplication());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.none";
        // A package with no row is left out of the map; the map is empty, not null.
        assertTrue(helper.queryAppCaches(Collections.singletonList(other)).isEmpty());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        assertEquals(2, helper.queryAppCaches(Collections.singletonList(whatsapp)).get("com.whatsapp").cachePaths.size());
        assertTrue(helper.queryApkPaths().contains("/Download"));
        assertEquals(2, helper.queryResidualJunks(0, 5000).size());
    }
}
