/*
 * Read-only view of ad request targeting data: birthday, keywords, location, child-directed
 * tagging, test mode and two deprecated legacy values.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface AdRequestInfo {
    @Deprecated
    Date getBirthday();

    Set<String> getKeywords();

    Location getLocation();

    int getTaggedForChildDirectedTreatment();

    boolean isTesting();

    @Deprecated
    boolean isLegacyFlagSet();

    @Deprecated
    int getLegacyCode();
}
