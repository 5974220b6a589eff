/*
 * Chooses which home-screen card to show and fills one shared HomeCardInfo with its id, status,
 * title, button text, summary and entry flags. refreshCardType or setRecommendCard sets sCardType
 * from stored clean and scan times, the new-user flag, virus count and memory or CPU usage.
 * getCard then runs the loader for that type, or the virus loader whenever viruses exist, and
 * finishes with applyCardFlags. The same HomeCardInfo object is returned and rewritten by every
 * getCard, and loaders leave fields they don't set, such as summary, at their earlier values.
 */
package unnamed;

import android.content.Context;

import com.quameza.security.R;

public class HomeCardManager
{
    private static HomeCardManager instance;
    private Context context;

    public HomeCardManager(Context context) {
        // The application context is kept so the long-lived instance doesn't hold on to the
        // caller's Activity or Service context.
        this.context = context.getApplicationContext();
        // sCard is null on every new instance, so each construction builds a fresh HomeCardInfo
        // with junk-card defaults.
        if (sCard == null) {
            sCard = new HomeCardInfo();
            initCards();
        }
    }

    /**
     * The first call creates the instance with that call's context; later calls return it and
     * ignore their argument.
     */
    public static HomeCardManager getInstance(Context context) {
        if (instance == null) {
            instance = new HomeCardManager(context);
        }
        return instance;
    }

    /**
     * Reads the same NEW_USER key as isNewUser; an absent key counts as true.
     */
    private static boolean isFirstLaunch(Context context) {
        return PrefUtils.getBoolean(context, "NEW_USER", true);
    }

    /**
     * Card id that getCard will load: 1001 junk, 1002 virus, 1003 boost, 1004 CPU, 1006 recommend.
     * It is 0 until refreshCardType, setRecommendCard or applyCardFlags assigns it, and 0 matches
     * no loader.
     */
    private int sCardType;
    public HomeCardInfo sCard;

    /**
     * Default content: junk card 1001 at status 0 with its title and button strings, and entry ids
     * 2001 to 2006, each with flag 0.
     */
    private void initCards() {
        sCard.cardId = 1001;
        sCard.cardStatus = 0;
        sCard.titleText = this.context.getString(R.string.home_title_text_junk_danger);
        sCard.buttonText = this.context.getString(R.string.home_title_btn_text_junk_risk);

        sCard.junkId = 2001;
        sCard.junkFlag = 0;
        sCard.recommendId = 2006;
        sCard.recommendFlag = 0;
        sCard.extraId = 2005;
        sCard.extraFlag = 0;
        sCard.boostId = 2003;
        sCard.boostFlag = 0;
        sCard.virusId = 2002;
        sCard.virusFlag = 0;
        sCard.cpuId = 2004;
        sCard.cpuFlag = 0;

    }

    /**
     * Sets status 2 (junk to report, size in summary) or 0, then picks texts. For a new user, no
     * stored scan time shows the placeholder, while never cleaned or junk above maxCacheBytes
     * reports the size; otherwise 0. For other users only junk above maxCacheBytes gives status 2.
     */
    private void loadJunkCard() {
        int[] titleTexts = HomeResources.getTitleTexts(1001);
        int[] buttonTexts = HomeResources.getButtonTexts(1001);
        sCard.cardId = 1001;
        long lastCleanTime = PrefUtils.getLong(this.context, "LAST_JUNK_CLEAN_TIME", 0);
        long junkSize = DeviceInfoProvider.getInstance(this.context).getJunkSize();
        if (this.isNewUser()) {
            if (PrefUtils.getLong(this.context, "LAST_JUNK_SCAN_TIME", 0) == 0) {
                // no scan yet: show the stored placeholder size (tenths of a GB)
                float randomJunk = PrefUtils.getInt(this.context, "FIRST_INTER_HOME_JUNK_RANDOM");
                // Example: a stored 37 gives the summary "3.7 GB".
                sCard.cardStatus = 2;
                sCard.summary = String.format("%.1f", randomJunk / 10f) + " GB";
            }
            else if (lastCleanTime == 0 || junkSize > JunkConfig.maxCacheBytes) {
                if (junkSize == 0) {
                    // A zero live size falls back to the last stored scan size, which defaults to
                    // 200000000 bytes when none is stored.
                    junkSize = PrefUtils.getLong(this.context, "LAST_JUNK_SCAN_SIZE", 200000000);
                }
                sCard.cardStatus = 2;
                sCard.summary = FileUtils.formatSize(junkSize);
            }
            else {
                sCard.cardStatus = 0;
            }
        }
        else if (junkSize <= JunkConfig.maxCacheBytes) {
            sCard.cardStatus = 0;
        }
        else {
            sCard.cardStatus = 2;
            sCard.summary = FileUtils.formatSize(junkSize);
        }
        // Uses the "recently cleaned" text (index 0) only within the junk clean interval after a
        // clean. Otherwise it uses index 2, even when status is 0.
        if (sCard.cardStatus == 0 && System.currentTimeMillis() - lastCleanTime < JunkConfig.junkCleanIntervalMs) {
            sCard.titleText =
                this.context.getString(titleTexts[0]);
            sCard.buttonText =
                this.context.getString(buttonTexts[0]);
        }
        else {
            sCard.titleText = this.context.getString(titleTexts[2]);
            sCard.buttonText = this.context.getString(buttonTexts[2]);
        }

    }

    /**
     * Always status 1 with the third title and button strings; summary keeps its earlier value.
     */
    private void loadRecommendCard() {
        int[] titleTexts = HomeResources.getTitleTexts(1006);
        int[] buttonTexts = HomeResources.getButtonTexts(1006);
        sCard.cardId = 1006;
        sCard.cardStatus = 1;
        sCard.titleText = this.context.getString(titleTexts[2]);
        sCard.buttonText = this.context.getString(buttonTexts[2]);
    }

    /**
     * Virus card statuses: 2 means viruses were found and the count is in summary; 1 means the
     * last scan is older than varusScanIntervalMs; 0 means the scan is recent.
     */
    private void loadVirusCard() {
        int[] titleTexts = HomeResources.getTitleTexts(1002);
        int[] buttonTexts = HomeResources.getButtonTexts(1002);
        // A missing clean time reads as -1, so the elapsed time is large and the recent-clean
        // texts are skipped.
        long lastCleanTime = PrefUtils.getLongOrDefault(this.context, "LAST_VARUS_CLEAN_TIME");
        sCard.cardId = 1002;
        int virusCount = DeviceInfoProvider.getInstance(this.context).getVirusCount();
        if (virusCount != 0) {
            sCard.cardStatus = 2;
            sCard.summary = String.valueOf(virusCount);
        }
        else if (System.currentTimeMillis() - PrefUtils.getLong(this
            .context, "LAST_VARUS_SCAN_TIME", 0) > JunkConfig.varusScanIntervalMs) {
            sCard.cardStatus = 1;
        }
        else {
            sCard.cardStatus = 0;
        }

        if (sCard.cardStatus == 0 && System.currentTimeMillis() - lastCleanTime < JunkConfig.varusCleanIntervalMs) {
            sCard.titleText = this.context.getString(titleTexts[0]);
            sCard.buttonText = this.context.getString(buttonTexts[0]);
        }
        else if (sCard.cardStatus == 1) {
            sCard.buttonText =
                this.context.getString(buttonTexts[2]);
            sCard.titleText = this.context.getString(titleTexts[1]);
        }
        else if (sCard.cardStatus == 2) {
            // The title string is a format pattern filled with the count; for example, summary "3"
            // is inserted into titleTexts[2].
            sCard.titleText =
                String.format(this.context.getString(titleTexts[2]), sCard.summary);
            sCard.buttonText =
                this.context.getString(buttonTexts[2]);
        }
        else {
            sCard.titleText = this.context.getString(titleTexts[1]);
            sCard.buttonText =
                this.context.getString(buttonTexts[2]);
        }
    }

    /**
     * Status 1 whenever memory use is above memoryAlertPercent, even right after a boost.
     * Otherwise it is 0 with the index-0 texts if the last boost is within boostCleanIntervalMs,
     * and 1 if not. Summary is not set.
     */
    private void loadBoostCard() {
        int[] titleTexts = HomeResources.getTitleTexts(1003);
        int[] buttonTexts = HomeResources.getButtonTexts(1003);
        sCard.cardId = 1003;
        if (DeviceInfoProvider.getInstance(this.context).getMemoryUsagePercent() > JunkConfig.memoryAlertPercent) {
            sCard.cardStatus = 1;
            sCard.titleText = this.context.getString(titleTexts[2]);
            sCard.buttonText = this.context.getString(buttonTexts[2]);
        }
        else if (System.currentTimeMillis() - PrefUtils.getLong(context, "LAST_BOOST_CLEAN_TIME", 0) < JunkConfig.boostCleanIntervalMs) {
            sCard.titleText = this.context.getString(titleTexts[0]);
            sCard
                .buttonText = this.context.getString(buttonTexts[0]);
            sCard.cardStatus = 0;
        }
        else {
            sCard.cardStatus = 1;
            sCard.titleText = this.context.getString(titleTexts[2]);
            sCard.buttonText = this.context.getString(buttonTexts[2]);
        }

    }

    /**
     * Same rule as the boost card, using CPU usage, cpuAlertPercent, LAST_CPU_CLEAN_TIME and
     * cpuCoolIntervalMs.
     */
    private void loadCpuCard() {
        int[] titleTexts = HomeResources.getTitleTexts(1004);
        int[] buttonTexts = HomeResources.getButtonTexts(1004);
        sCard.cardId = 1004;
        if (DeviceInfoProvider.getInstance(this.context).getCpuUsagePercent() > JunkConfig.cpuAlertPercent) {
            sCard.cardStatus = 1;
            sCard.titleText = this.context.getString(titleTexts[2]);
            sCard.buttonText = this.context.getString(buttonTexts[2]);
        }
        else if (System.currentTimeMillis() - PrefUtils.getLong(context, "LAST_CPU_CLEAN_TIME", 0) < JunkConfig.cpuCoolIntervalMs) {
            sCard.titleText = this.context.getString(titleTexts[0]);
            sCard
                .buttonText = this.context.getString(buttonTexts[0]);
            sCard.cardStatus = 0;
        }
        else {
            sCard.cardStatus = 1;
            sCard.titleText = this.context.getString(titleTexts[2]);
            sCard.buttonText = this.context.getString(buttonTexts[2]);
        }
    }

    /**
     * Runs after each load. Copying cardId into sCardType makes the next getCard reload the card
     * actually shown; for example, a 1006 request that produced the junk card becomes 1001. Ids
     * are reassigned and flags cleared before any are raised.
     */
    private void applyCardFlags() {
        sCardType = sCard.cardId;
        sCard.junkId = 2001;
        sCard.junkFlag = 0;
        sCard.virusId = 2002;
        sCard.virusFlag = 0;
        sCard.recommendId = 2006;
        sCard.recommendFlag = 0;
        sCard.boostId = 2003;
        sCard.boostFlag = 0;
        sCard.extraId = 2005;
        sCard.boostFlag = 0;
        sCard.cpuId = 2004;
        sCard.cpuFlag = 0;

        // With no viruses, the virus flag is raised only for a new user who has cleaned junk,
        // never scanned, and has the listener enabled; with viruses it is always raised.
        if (DeviceInfoProvider.getInstance(context).getVirusCount() == 0) {
            if (isFirstLaunch(context)) {
                long lastJunkCleanTime = PrefUtils.getLong(context, "LAST_JUNK_CLEAN_TIME", 0);
                long lastApkScanTime = PrefUtils.getLong(context, "LAST_VARUS_SCAN_TIME", 0);
                boolean isListenerEnabled =
                    NotifyGuideManager.getInstance().isListenerEnabled(context);
                if (lastJunkCleanTime != 0 && lastApkScanTime == 0 && isListenerEnabled) {
                    sCard.virusFlag = 1;
                }
            }

        }
        else {
            sCard.virusFlag = 1;
        }


        // A status-0 card highlights nothing; otherwise the shown card's flag is raised. Ids
        // without a case, such as 1005, raise nothing.
        if (sCard.cardStatus == 0) return;
        // highlight the subtitle entry of the card currently shown
        switch (sCard.cardId) {
            case 1001:
                sCard.junkFlag = 1;
                break;
            case 1002:
                sCard.virusFlag = 1;
                break;
            case 1003:
                sCard.boostFlag = 1;
                break;
            case 1004:
                sCard.cpuFlag = 1;
                break;
            case 1006:
                sCard.recommendFlag = 1;
                break;
        }
    }

    /**
     * Forces the recommend path on the next getCard, which still loads the junk card if the
     * listener is enabled.
     */
    public void setRecommendCard() {
        sCardType = 1006;
    }

    /**
     * Picks sCardType by priority: viruses first, then new-user rules, then junk never cleaned, an
     * overdue weekly scan, high memory without a recent boost, high CPU without a recent
     * cool-down, and the junk card as the default.
     */
    public void refreshCardType() {
        if (DeviceInfoProvider.getInstance(context).getVirusCount() != 0) {
            sCardType = 1002;
            return;
        }
        if (this.isNewUser()) {
            // A new user who has cleaned junk but lacks the listener is sent to the recommend
            // card; any other new user goes to junk.
            if (PrefUtils.getLong(context, "LAST_JUNK_CLEAN_TIME", 0) != 0 && !NotifyGuideManager
                .getInstance().isListenerEnabled(context)) {
                sCardType = 1006;

            }
            else {
                sCardType = 1001;
            }
            return;
        }

        long junkCleanTime = PrefUtils.getLong(context, "LAST_JUNK_CLEAN_TIME", 0);
        if (junkCleanTime == 0) {
            sCardType = 1001;
            return;
        }
        long lastApkScanTime = PrefUtils.getLong(context, "LAST_VARUS_SCAN_TIME", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // A missing scan time reads 0, so the scan counts as overdue.
        if (currentTimeMillis - lastApkScanTime > JunkConfig.weekIntervalMs) {
            sCardType = 1002;
            return;
        }
        // Memory is tested before CPU, so when both are high and neither was recently handled, the
        // boost card 1003 wins.
        if (!(DeviceInfoProvider.getInstance(context).getMemoryUsagePercent() > JunkConfig.memoryAlertPercent && currentTimeMillis - PrefUtils
            .getLong(context, "LAST_BOOST_CLEAN_TIME", 0) > JunkConfig.boostCleanIntervalMs)) {
            if (!(DeviceInfoProvider.getInstance(context).getCpuUsagePercent() > JunkConfig.cpuAlertPercent && currentTimeMillis - PrefUtils
                .getLong(context, "LAST_CPU_CLEAN_TIME", 0) > JunkConfig.cpuCoolIntervalMs)) {
                sCardType = 1001;
            }
            else {
                sCardType = 1004;
            }
        }
        else {
            sCardType = 1003;
        }
    }

    /**
     * Viruses override sCardType and load the virus card. An sCardType with no case leaves sCard's
     * earlier content in place before the flags are applied.
     */
    public HomeCardInfo getCard() {
        if (DeviceInfoProvider.getInstance(context).getVirusCount() == 0) {
            switch (sCardType) {
                case 1001:
                    loadJunkCard();
                    break;
                case 1002:
                    loadVirusCard();
                    break;
                case 1003:
                    loadBoostCard();
                    break;
                case 1004:
                    loadCpuCard();
                    break;
                case 1006:
                    if (NotifyGuideManager.getInstance().isListenerEnabled(context)) {
                        loadJunkCard();
                    }
                    else {
                        loadRecommendCard();
                    }
                    break;
            }
        }
        else {
            loadVirusCard();
        }
        applyCardFlags();
        return sCard;
    }

    /**
     * True until NEW_USER is stored as false.
     */
    public boolean isNewUser() {
        return PrefUtils.getBoolean(context, "NEW_USER", true);
    }
}
