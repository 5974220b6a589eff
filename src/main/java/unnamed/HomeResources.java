/*
 * Maps home-screen card type codes to drawable and string resource ids: two icons for each title
 * card and each main card, and three texts for each title card's title and button. Every getter
 * rebuilds its HashMap on each call and looks up the code, returning null for a code with no
 * entry. Title-card codes are 1001 to 1004 and 1006; main-card codes run from 2001 to 2006.
 */
package unnamed;

import com.quameza.security.R;

import java.util.HashMap;
import java.util.Map;

public class HomeResources {
    // Keyed by top card item type
    private static Map<Integer, int[]> buildTitleIconMap() {
        Map<Integer, int[]> map = new HashMap<>();
        map.put(1001,
                new int[]{R.drawable.home_title_icon_junk0, R.drawable.home_title_icon_junk1});
        map.put(1002,
                new int[]{R.drawable.home_title_icon_virus0, R.drawable.home_title_icon_virus1});
        map.put(1003,
                new int[]{R.drawable.home_title_icon_booster0, R.drawable.home_title_icon_booster1});
        map.put(1006,
                new int[]{R.drawable.home_title_icon_notify0, R.drawable.home_title_icon_notify1});
        map.put(1004,
                new int[]{R.drawable.home_title_icon_cpu0, R.drawable.home_title_icon_cpu1});
        return map;
    }

    /**
     * The map is built afresh on each call, so a caller changing the returned array does not
     * affect later calls.
     */
    public static int[] getTitleIcons(int type) {
        return buildTitleIconMap().get(type);
    }

    // Keyed by bottom card item type
    private static Map<Integer, int[]> buildMainIconMap() {
        Map<Integer, int[]> map = new HashMap<>();
        map.put(2001,
                new int[]{R.drawable.home_main_icon_junk0, R.drawable.home_main_icon_junk1});
        map.put(2002,
                new int[]{R.drawable.home_main_icon_virus0, R.drawable.home_main_icon_virus1});
        map.put(2003,
                new int[]{R.drawable.home_main_icon_boost0, R.drawable.home_main_icon_boost1});
        map.put(2004,
                new int[]{R.drawable.home_main_icon_cpu0, R.drawable.home_main_icon_cpu1});
        map.put(2005,
                new int[]{R.drawable.home_main_icon_battary0, R.drawable.home_main_icon_battary1});
        map.put(2006,
                new int[]{R.drawable.home_main_icon_notification0, R.drawable.home_main_icon_notification1});
        return map;
    }

    public static int[] getMainIcons(int type) {
        return buildMainIconMap().get(type);
    }

    /**
     * Each array holds three string ids in the order the resource names give as safe, risk and
     * danger. The junk, boost and cpu rows use their danger string in both of the last two slots,
     * and the 1006 row uses its danger string in all three.
     */
    private static Map<Integer, int[]> buildTitleTextMap() {
        Map<Integer, int[]> map = new HashMap<>();
        map.put(1001,
                new int[]{R.string.home_title_text_junk_safe, R.string.home_title_text_junk_danger, R.string.home_title_text_junk_danger});
        map.put(1002,
                new int[]{R.string.home_title_text_varus_safe, R.string.home_title_text_varus_risk, R.string.home_title_text_varus_danger});

        map.put(1006,
                new int[]{R.string.home_title_text_notify_danger, R.string.home_title_text_notify_danger, R.string.home_title_text_notify_danger});

        map.put(1003,
                new int[]{R.string.home_title_text_boost_safe, R.string.home_title_text_boost_danger, R.string.home_title_text_boost_danger});
        map.put(1004,
                new int[]{R.string.home_title_text_cpu_safe, R.string.home_title_text_cpu_danger, R.string.home_title_text_cpu_danger});
        return map;
    }

    public static int[] getTitleTexts(int type) {
        return buildTitleTextMap().get(type);
    }

    /**
     * Same three-slot order as the title texts, with a separate string in each slot of every row.
     */
    private static Map<Integer, int[]> buildButtonTextMap() {
        Map<Integer, int[]> map = new HashMap<>();
        map.put(1001,
                new int[]{R.string.home_title_btn_text_junk_safe, R.string.home_title_btn_text_junk_risk, R.string.home_title_btn_text_junk_danger});
        map.put(1002,
                new int[]{R.string.home_title_btn_text_varus_safe, R.string.home_title_btn_text_varus_risk, R.string.home_title_btn_text_varus_danger});

        map.put(1006,
                new int[]{R.string.home_title_btn_text_notify_safe, R.string.home_title_btn_text_notify_risk, R.string.home_title_btn_text_notify_danger});

        map.put(1003,
                new int[]{R.string.home_title_btn_text_boost_safe, R.string.home_title_btn_text_boost_risk, R.string.home_title_btn_text_boost_danger});
        map.put(1004,
                new int[]{R.string.home_title_btn_text_cpu_safe, R.string.home_title_btn_text_cpu_risk, R.string.home_title_btn_text_cpu_danger});
        return map;
    }

    public static int[] getButtonTexts(int type) {
        return buildButtonTextMap().get(type);
    }
}
