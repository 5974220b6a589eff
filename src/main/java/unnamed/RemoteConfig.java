/*
 * Holds a configuration record of several dozen typed settings and moves it between four forms:
 * the Thrift wire through read and write, a JSONObject through fromJson and toJson, an independent
 * copy through the copy constructor, and a value comparison through isEqualTo. The no-argument
 * constructor seeds starting values. read and fromJson then overwrite only the fields that arrive
 * and raise the matching flag in __isset, so absent fields keep what the object already held.
 * Strings and lists carry no flag. They count as present when non-null, and write and toJson omit
 * null ones while always emitting every primitive.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * read, write and toJson are marked as ThriftStruct overrides. All state lives in instance fields,
 * and the TField constants are shared by every instance and never reassigned.
 */
public class RemoteConfig implements ThriftStruct {
    /**
     * Type codes follow the Thrift wire types: 2 bool, 4 double, 8 i32, 10 i64, 11 string, 15
     * list.
     */
    private static final TField ADMOB_AD_CACHE_TIME_INTERVAL_FIELD = new TField("admob_ad_cache_time_interval", (byte) 8, (short) 92);
    /**
     * Each constant has three roles. Its name is the JSON key in fromJson and toJson, its id is
     * sent by write and selects the case in read, and its type code must agree with the check read
     * makes before decoding. read's cases use literal ids and literal type codes, so changing a
     * constant here alone leaves read matching the old values.
     */
    private static final TField AD_STYLE_FIELD = new TField("ad_style", (byte) 8, (short) 10);
    private static final TField ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD = new TField("allow_display_without_ad_cached", (byte) 8, (short) 24);
    private static final TField APP_ICON_SHOW_FIELD = new TField("app_icon_show", (byte) 2, (short) 3);
    private static final TField AREA_CLOSE_STRATEGY_FIELD = new TField("area_close_strategy", (byte) 8, (short) 31);
    private static final TField AUTO_CLOSE_CLEANER_TIME_FIELD = new TField("auto_close_cleaner_time", (byte) 8, (short) 93);
    private static final TField AUTO_ENFORCE_FIELD = new TField("auto_enforce", (byte) 8, (short) 51);
    private static final TField BOOST_DAILY_LIMIT_FIELD = new TField("boost_daily_limit", (byte) 8, (short) 22);
    private static final TField BOOST_TIME_INTERVAL_FIELD = new TField("boost_timeinterval", (byte) 10, (short) 20);
    private static final TField BOOST_TITLE_VISIBLE_FIELD = new TField("boost_title_visible", (byte) 2, (short) 4);
    private static final TField BTN_CLOSE_STRATEGY_FIELD = new TField("btn_close_strategy", (byte) 8, (short) 30);
    /**
     * Ids 5 and 74 are the only type-11 (string) fields. read and fromJson raise no flag for them,
     * and write and toJson skip them while they are null, which is how both start.
     */
    private static final TField CLEAN_BACKGROUND_URL_FIELD = new TField("clean_background_url", (byte) 11, (short) 5);
    private static final TField CLEAN_RESULT_MAX_IN_INTERVAL_FIELD = new TField("clean_result_max_in_interval", (byte) 8, (short) 46);
    private static final TField CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD = new TField("clean_result_max_out_interval", (byte) 8, (short) 43);
    private static final TField CLEAN_RESULT_MIN_IN_INTERVAL_FIELD = new TField("clean_result_min_in_interval", (byte) 8, (short) 45);
    private static final TField CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD = new TField("clean_result_min_out_interval", (byte) 8, (short) 42);
    private static final TField CLEAN_RESULT_STRATEGY_INTERVAL_FIELD = new TField("clean_result_strategy_interval", (byte) 8, (short) 40);
    private static final TField CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD = new TField("clean_result_threshold_in_interval", (byte) 8, (short) 44);
    private static final TField CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD = new TField("clean_result_threshold_out_interval", (byte) 8, (short) 41);
    private static final TField CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD = new TField("clean_shortcut_auto_create_interval", (byte) 10, (short) 71);
    private static final TField CLEAN_SHORTCUT_BACKGROUND_URL_FIELD = new TField("clean_shortcut_background_url", (byte) 11, (short) 74);
    private static final TField CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD = new TField("clean_shortcut_icon_update_interval", (byte) 10, (short) 73);
    /**
     * Ids 60, 61 and 72 are the type-15 fields, each a list of strings. write declares element
     * type 11 for them, and read takes each element with readString.
     */
    private static final TField CLEAN_SHORTCUT_ICON_URLS_FIELD = new TField("clean_shortcut_icon_urls", (byte) 15, (short) 72);
    private static final TField CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD = new TField("clean_shortcut_top_animation_on", (byte) 8, (short) 75);
    private static final TField CLEAN_TOP_ANIMATION_ON_FIELD = new TField("clean_top_animation_on", (byte) 8, (short) 6);
    private static final TField CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD = new TField("create_clean_shortcut_on_install", (byte) 8, (short) 70);
    private static final TField DEFAULT_MEMORY_THRESHOLD_FIELD = new TField("default_memory_threshold", (byte) 8, (short) 23);
    private static final TField DISMISS_STRATEGY_FIELD = new TField("dismiss_strategy", (byte) 8, (short) 32);
    private static final TField DISPLAY_TIME_FIELD = new TField("display_time", (byte) 10, (short) 33);
    private static final TField ENFORCE_NUMBER_FIELD = new TField("enforce_number", (byte) 8, (short) 50);
    private static final TField ENFORCE_ON_TIME_FIELD = new TField("enforce_on_time", (byte) 10, (short) 53);
    private static final TField FAKE_AD_CLICKABLE_FIELD = new TField("fake_ad_clickable", (byte) 8, (short) 16);
    private static final TField FAKE_AD_COUNT_FIELD = new TField("fake_ad_count", (byte) 8, (short) 15);
    private static final TField FIREWALL_NAME_LIST_FIELD = new TField("firewall_name_list", (byte) 15, (short) 61);
    private static final TField FIRST_ENFORCE_ON_TIME_FIELD = new TField("first_enforce_on_time", (byte) 10, (short) 52);
    private static final TField FORCE_OPEN_FIELD = new TField("force_open", (byte) 2, (short) 2);
    private static final TField FUNCTION_OPEN_FIELD = new TField("function_open", (byte) 2, (short) 1);
    private static final TField INSTALL_AD_OPEN_FIELD = new TField("install_ad_open", (byte) 8, (short) 90);
    private static final TField INSTALL_AD_SHOW_COUNT_LIMIT_FIELD = new TField("install_ad_show_count_limit", (byte) 8, (short) 91);
    private static final TField MEDIA_SOURCE_WORK_FIELD = new TField("media_source_work", (byte) 2, (short) 7);
    /**
     * Ids 8 and 9 are the only type-4 (double) fields. They start at 1.0 and are the only value
     * fields declared public.
     */
    private static final TField NONE_ORGANIC_OPEN_RATIO_FIELD = new TField("none_organic_open_ratio", (byte) 4, (short) 9);
    private static final TField ORGANIC_OPEN_RATIO_FIELD = new TField("organic_open_ratio", (byte) 4, (short) 8);
    private static final TField PRELOAD_AD_ON_POLL_FIELD = new TField("preload_ad_on_poll", (byte) 10, (short) 13);
    private static final TField PRELOAD_AD_ON_POLL_INTERVAL_FIELD = new TField("preload_ad_on_poll_interval", (byte) 10, (short) 14);
    private static final TField PRELOAD_AD_ON_SCREEN_OFF_FIELD = new TField("preload_ad_on_screen_off", (byte) 8, (short) 11);
    private static final TField PRELOAD_AD_ON_SCREEN_ON_FIELD = new TField("preload_ad_on_screen_on", (byte) 8, (short) 12);
    private static final TField PRIORITY_LIST_FIELD = new TField("priority_list", (byte) 15, (short) 60);

    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * In read, the group for ids 80–83 is tried after the 70s and before ids 90–91. Ids 81 and 83
     * carry longs, and ids 80 and 82 carry ints.
     */
    private static final TField UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD = new TField("unlock_ad_first_show_interval", (byte) 10, (short) 81);
    private static final TField UNLOCK_AD_OPEN_FIELD = new TField("unlock_ad_open", (byte) 8, (short) 80);
    private static final TField UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD = new TField("unlock_ad_show_count_limit", (byte) 8, (short) 82);
    private static final TField UNLOCK_AD_SHOW_INTERVAL_FIELD = new TField("unlock_ad_show_interval", (byte) 10, (short) 83);
    // Presence flags for the primitive fields, set whenever a value is read
    private boolean[] __isset = new boolean[46];
    /**
     * The no-argument constructor gives most value fields a starting value. read and fromJson
     * overwrite only the fields that arrive, and write and toJson emit the fields as they stand.
     */
    private int adStyle;
    private int admobAdCacheTimeInterval;
    private boolean appIconShow;
    private int areaCloseStrategy;
    private int autoEnforce;
    private int autoCloseCleanerTime;
    private int boostDailyLimit;
    /**
     * This field is a long (wire type 10), while its neighbour boostDailyLimit is an int. A type-8
     * value sent for id 20 fails read's type check and is skipped.
     */
    private long boostTimeInterval;
    private boolean boostTitleVisible;
    private int btnCloseStrategy;
    private String cleanBackgroundUrl;
    private int cleanResultMaxInInterval;
    private int cleanResultMaxOutInterval;
    private int cleanResultMinInInterval;
    private int cleanResultMinOutInterval;
    private int cleanResultStrategyInterval;
    private int cleanResultThresholdInInterval;
    private int cleanResultThresholdOutInterval;
    private long cleanShortcutAutoCreateInterval;
    private long cleanShortcutIconUpdateInterval;
    /**
     * Holds String elements or is null. read, fromJson and the copy constructor each install a
     * fresh Vector instead of appending, so a second id 72 in one stream replaces the first list
     * rather than extending it.
     */
    private Vector cleanShortcutIconUrls;
    private String cleanShortcutBackgroundUrl;
    private int cleanShortcutTopAnimationOn;
    private int cleanTopAnimationOn;
    /**
     * Because the field is public, other code can assign it directly. Such an assignment does not
     * go through setNoneOrganicOpenRatioSet, so flag 45 keeps whatever value it had.
     */
    public double noneOrganicOpenRatio;
    public double organicOpenRatio;
    private int createCleanShortcutOnInstall;
    private int defaultMemoryThreshold;
    private int dismissStrategy;
    private long displayTime;
    private int enforceNumber;
    private long enforceOnTime;
    private int fakeAdClickable;
    private int fakeAdCount;
    /**
     * Starts null, unlike priorityList. Neither constructor creates it unless the copy source has
     * one, so hasFirewallNameList stays false until id 61 or firewall_name_list is read.
     */
    private Vector firewallNameList;
    private long firstEnforceOnTime;
    private boolean forceOpen;
    private boolean functionOpen;
    private int installAdOpen;
    private int installAdShowCountLimit;
    private boolean mediaSourceWork;
    private int allowDisplayWithoutAdCached;
    private long preloadAdOnPoll;
    private long preloadAdOnPollInterval;
    private int preloadAdOnScreenOff;
    private int preloadAdOnScreenOn;
    /**
     * The only list the no-argument constructor creates, and it starts as an empty Vector.
     */
    private Vector priorityList;
    private int unlockAdOpen;
    private long unlockAdFirstShowInterval;
    private int unlockAdShowCountLimit;
    private long unlockAdShowInterval;

    /**
     * Starts at 5 and is set by id 46 in read or by clean_result_max_in_interval in fromJson.
     */
    public int getCleanResultMaxInInterval() {
        return this.cleanResultMaxInInterval;
    }

    /**
     * Sets or clears presence flag 26; the int value stays unchanged. The same holds for every
     * set*Set method in this class.
     */
    public void setCleanResultMaxInIntervalSet(boolean set) {
        this.__isset[26] = set;
    }

    public int getCleanResultMinOutInterval() {
        return this.cleanResultMinOutInterval;
    }

    public void setCleanResultMinOutIntervalSet(boolean set) {
        // Flags 20 to 26 follow the seven clean-result ints in id order 40 to 46: strategy 20,
        // threshold-out 21, min-out 22, max-out 23, threshold-in 24, min-in 25 and max-in 26.
        this.__isset[22] = set;
    }

    public int getCleanResultMaxOutInterval() {
        return this.cleanResultMaxOutInterval;
    }

    public void setCleanResultMaxOutIntervalSet(boolean set) {
        this.__isset[23] = set;
    }

    public int getCleanResultThresholdInInterval() {
        return this.cleanResultThresholdInInterval;
    }

    public void setCleanResultThresholdInIntervalSet(boolean set) {
        this.__isset[24] = set;
    }

    public int getCleanResultMinInInterval() {
        return this.cleanResultMinInInterval;
    }

    public void setCleanResultMinInIntervalSet(boolean set) {
        this.__isset[25] = set;
    }

    /**
     * The no-argument constructor gives this field no value, so it reads 0 until id 50 or
     * enforce_number arrives.
     */
    public int getEnforceNumber() {
        return this.enforceNumber;
    }

    public void setEnforceNumberSet(boolean set) {
        // Flags 27 to 30 follow ids 50 to 53 in order: enforce number, auto enforce, first enforce
        // time and enforce time.
        this.__isset[27] = set;
    }

    public int getAutoEnforce() {
        return this.autoEnforce;
    }

    public void setAutoEnforceSet(boolean set) {
        this.__isset[28] = set;
    }

    /**
     * Starts at 43200000, the same starting value as enforceOnTime. The two are set independently,
     * by ids 52 and 53.
     */
    public long getFirstEnforceOnTime() {
        return this.firstEnforceOnTime;
    }

    public void setFirstEnforceOnTimeSet(boolean set) {
        this.__isset[29] = set;
    }

    public long getEnforceOnTime() {
        return this.enforceOnTime;
    }

    public void setEnforceOnTimeSet(boolean set) {
        this.__isset[30] = set;
    }

    /**
     * Returns the stored Vector itself, not a copy. Adding or removing elements through it changes
     * what write and toJson emit and what isEqualTo compares. The list is empty on a fresh object
     * and is null only after copying a source whose list is null.
     */
    public Vector getPriorityList() {
        return this.priorityList;
    }

    /**
     * True for any non-null list, including an empty one, so it is already true on a fresh object.
     */
    public boolean hasPriorityList() {
        return this.priorityList != null;
    }

    public boolean hasFirewallNameList() {
        return this.firewallNameList != null;
    }

    /**
     * Starts at 0, which the no-argument constructor assigns explicitly. It is set by id 70 or
     * create_clean_shortcut_on_install.
     */
    public int getCreateCleanShortcutOnInstall() {
        return this.createCleanShortcutOnInstall;
    }

    public void setCreateCleanShortcutOnInstallSet(boolean set) {
        // Flags 31 to 34 go to the primitive shortcut fields at ids 70, 71, 73 and 75. The list at
        // id 72 and the string at id 74 take no flag, so the numbering skips them.
        this.__isset[31] = set;
    }

    public void setCleanShortcutAutoCreateIntervalSet(boolean set) {
        this.__isset[32] = set;
    }

    /**
     * Returns the live Vector or null. It is null on a fresh object, since no constructor creates
     * this list.
     */
    public Vector getCleanShortcutIconUrls() {
        return this.cleanShortcutIconUrls;
    }

    public boolean hasCleanShortcutIconUrls() {
        return this.cleanShortcutIconUrls != null;
    }

    public void setCleanShortcutIconUpdateIntervalSet(boolean set) {
        this.__isset[33] = set;
    }

    /**
     * Null until id 74 or clean_shortcut_background_url supplies a value, so callers should check
     * hasCleanShortcutBackgroundUrl first.
     */
    public String getCleanShortcutBackgroundUrl() {
        return this.cleanShortcutBackgroundUrl;
    }

    public boolean hasCleanShortcutBackgroundUrl() {
        return this.cleanShortcutBackgroundUrl != null;
    }

    public void setCleanShortcutTopAnimationOnSet(boolean set) {
        this.__isset[34] = set;
    }

    public int getCleanShortcutTopAnimationOn() {
        return this.cleanShortcutTopAnimationOn;
    }

    public void setUnlockAdOpenSet(boolean set) {
        // Flags 35 to 40 cover ids 80 to 83 and then ids 90 and 91, in id order.
        this.__isset[35] = set;
    }

    public int getUnlockAdOpen() {
        return this.unlockAdOpen;
    }

    public void setUnlockAdFirstShowIntervalSet(boolean set) {
        this.__isset[36] = set;
    }

    /**
     * Starts at 21600000 and travels as a long (id 81, wire type 10).
     */
    public long getUnlockAdFirstShowInterval() {
        return this.unlockAdFirstShowInterval;
    }

    public void setUnlockAdShowCountLimitSet(boolean set) {
        this.__isset[37] = set;
    }

    public int getUnlockAdShowCountLimit() {
        return this.unlockAdShowCountLimit;
    }

    public void setUnlockAdShowIntervalSet(boolean set) {
        this.__isset[38] = set;
    }

    /**
     * Starts at 72000 and is a long, like the other unlock interval, while the count limit at id
     * 82 is an int.
     */
    public long getUnlockAdShowInterval() {
        return this.unlockAdShowInterval;
    }

    public void setInstallAdOpenSet(boolean set) {
        this.__isset[39] = set;
    }

    public int getInstallAdOpen() {
        return this.installAdOpen;
    }

    public void setInstallAdShowCountLimitSet(boolean set) {
        this.__isset[40] = set;
    }

    public int getInstallAdShowCountLimit() {
        return this.installAdShowCountLimit;
    }

    public void setAutoCloseCleanerTimeSet(boolean set) {
        // Flag 42 belongs to id 93, and flag 41 for id 92 is set in
        // setAdmobAdCacheTimeIntervalSet. Ids 92 and 93 therefore take the two flags just before
        // the media-source and ratio flags at 43 to 45.
        this.__isset[42] = set;
    }

    /**
     * Starts at 72 and is set by id 93 or auto_close_cleaner_time.
     */
    public int getAutoCloseCleanerTime() {
        return this.autoCloseCleanerTime;
    }

    /**
     * Sets every primitive except enforceNumber, several of them explicitly to 0 or false, and
     * creates an empty priorityList. The two strings, firewallNameList and cleanShortcutIconUrls
     * stay null, and all 46 flags stay false. Because write and toJson always emit primitives, a
     * fresh object serializes these starting values exactly as if they had been received.
     */
    public RemoteConfig() {
        this.functionOpen = true;
        this.mediaSourceWork = true;
        this.forceOpen = false;
        this.appIconShow = true;
        this.boostTitleVisible = true;
        this.cleanTopAnimationOn = 1;
        this.organicOpenRatio = 1.0d;
        this.noneOrganicOpenRatio = 1.0d;
        this.adStyle = 1;
        this.preloadAdOnScreenOff = 1;
        this.preloadAdOnScreenOn = 1;
        this.preloadAdOnPoll = 0L;
        this.preloadAdOnPollInterval = 600000L;
        this.fakeAdCount = 0;
        this.fakeAdClickable = 1;
        this.boostTimeInterval = 120000L;
        this.boostDailyLimit = 15;
        this.defaultMemoryThreshold = 70;
        this.allowDisplayWithoutAdCached = 1;
        this.btnCloseStrategy = 2;
        this.areaCloseStrategy = 2;
        this.dismissStrategy = 0;
        this.displayTime = 8000L;
        // cleanResultStrategyInterval is an int, while the fields at ids 14, 20 and 71 that also
        // start at large values are longs. Its value travels with readI32 and writeI32 only.
        this.cleanResultStrategyInterval = 600000;
        this.cleanResultThresholdOutInterval = 10;
        this.cleanResultMinOutInterval = 8;
        this.cleanResultMaxOutInterval = 15;
        this.cleanResultThresholdInInterval = 5;
        this.cleanResultMinInInterval = 1;
        this.cleanResultMaxInInterval = 5;
        this.autoEnforce = 1;
        // firstEnforceOnTime and enforceOnTime share the starting value 43200000 but are set and
        // flagged separately, by flags 29 and 30.
        this.firstEnforceOnTime = 43200000L;
        this.enforceOnTime = 43200000L;
        // Because this list starts non-null, write emits a zero-length list for id 60 and toJson
        // emits an empty array for priority_list even when no list was ever received.
        this.priorityList = new Vector();
        this.createCleanShortcutOnInstall = 0;
        this.cleanShortcutAutoCreateInterval = 259200000L;
        this.cleanShortcutIconUpdateInterval = 36000000L;
        this.cleanShortcutTopAnimationOn = 1;
        this.unlockAdOpen = 1;
        this.unlockAdFirstShowInterval = 21600000L;
        this.unlockAdShowCountLimit = 1;
        this.unlockAdShowInterval = 72000L;
        this.installAdOpen = 1;
        this.installAdShowCountLimit = 1;
        this.admobAdCacheTimeInterval = 45;
        this.autoCloseCleanerTime = 72;
    }

    /**
     * Builds an independent copy. Primitives and flags are copied by value, the two strings by
     * reference, and each list as a new Vector with the same elements in the same order. It does
     * not start from the no-argument constructor's values, so a field that is null in the source
     * stays null here. In particular, priorityList is null in the copy when it is null in the
     * source.
     */
    public RemoteConfig(RemoteConfig remoteConfig) {
        // Copies as many flags as the source has. Both arrays are created with 46 entries, so
        // every flag carries over, including ones raised by read or fromJson.
        System.arraycopy(remoteConfig.__isset, 0, this.__isset, 0, remoteConfig.__isset.length);
        this.functionOpen = remoteConfig.functionOpen;
        this.mediaSourceWork = remoteConfig.mediaSourceWork;
        this.forceOpen = remoteConfig.forceOpen;
        this.appIconShow = remoteConfig.appIconShow;
        this.boostTitleVisible = remoteConfig.boostTitleVisible;
        // A null string stays null here because this constructor does not run the no-argument one.
        // The String object itself is shared, and Strings cannot change.
        if (remoteConfig.hasCleanBackgroundUrl()) {
            this.cleanBackgroundUrl = remoteConfig.cleanBackgroundUrl;
        }
        this.cleanTopAnimationOn = remoteConfig.cleanTopAnimationOn;
        this.organicOpenRatio = remoteConfig.organicOpenRatio;
        this.noneOrganicOpenRatio = remoteConfig.noneOrganicOpenRatio;
        this.adStyle = remoteConfig.adStyle;
        this.preloadAdOnScreenOff = remoteConfig.preloadAdOnScreenOff;
        this.preloadAdOnScreenOn = remoteConfig.preloadAdOnScreenOn;
        this.preloadAdOnPoll = remoteConfig.preloadAdOnPoll;
        this.preloadAdOnPollInterval = remoteConfig.preloadAdOnPollInterval;
        this.fakeAdCount = remoteConfig.fakeAdCount;
        this.fakeAdClickable = remoteConfig.fakeAdClickable;
        this.boostTimeInterval = remoteConfig.boostTimeInterval;
        this.boostDailyLimit = remoteConfig.boostDailyLimit;
        this.defaultMemoryThreshold = remoteConfig.defaultMemoryThreshold;
        this.allowDisplayWithoutAdCached = remoteConfig.allowDisplayWithoutAdCached;
        this.btnCloseStrategy = remoteConfig.btnCloseStrategy;
        this.areaCloseStrategy = remoteConfig.areaCloseStrategy;
        this.dismissStrategy = remoteConfig.dismissStrategy;
        this.displayTime = remoteConfig.displayTime;
        this.cleanResultStrategyInterval = remoteConfig.cleanResultStrategyInterval;
        this.cleanResultThresholdOutInterval = remoteConfig.cleanResultThresholdOutInterval;
        this.cleanResultMinOutInterval = remoteConfig.cleanResultMinOutInterval;
        this.cleanResultMaxOutInterval = remoteConfig.cleanResultMaxOutInterval;
        this.cleanResultThresholdInInterval = remoteConfig.cleanResultThresholdInInterval;
        this.cleanResultMinInInterval = remoteConfig.cleanResultMinInInterval;
        this.cleanResultMaxInInterval = remoteConfig.cleanResultMaxInInterval;
        this.enforceNumber = remoteConfig.enforceNumber;
        this.autoEnforce = remoteConfig.autoEnforce;
        this.firstEnforceOnTime = remoteConfig.firstEnforceOnTime;
        this.enforceOnTime = remoteConfig.enforceOnTime;
        // Copying element by element gives this object its own Vector, so later edits through
        // either object's getter do not reach the other. The String cast throws ClassCastException
        // for a non-String element. read, fromJson and this constructor add only Strings.
        if (remoteConfig.hasPriorityList()) {
            Vector vector = new Vector();
            Enumeration enumerationElements = remoteConfig.priorityList.elements();
            while (enumerationElements.hasMoreElements()) {
                vector.addElement((String) enumerationElements.nextElement());
            }
            this.priorityList = vector;
        }
        // Follows the same pattern as priorityList. With a null source list, this field stays
        // null.
        if (remoteConfig.hasFirewallNameList()) {
            Vector vector2 = new Vector();
            Enumeration enumerationElements2 = remoteConfig.firewallNameList.elements();
            while (enumerationElements2.hasMoreElements()) {
                vector2.addElement((String) enumerationElements2.nextElement());
            }
            this.firewallNameList = vector2;
        }
        this.createCleanShortcutOnInstall = remoteConfig.createCleanShortcutOnInstall;
        this.cleanShortcutAutoCreateInterval = remoteConfig.cleanShortcutAutoCreateInterval;
        if (remoteConfig.hasCleanShortcutIconUrls()) {
            Vector vector3 = new Vector();
            Enumeration enumerationElements3 = remoteConfig.cleanShortcutIconUrls.elements();
            while (enumerationElements3.hasMoreElements()) {
                vector3.addElement((String) enumerationElements3.nextElement());
            }
            this.cleanShortcutIconUrls = vector3;
        }
        this.cleanShortcutIconUpdateInterval = remoteConfig.cleanShortcutIconUpdateInterval;
        if (remoteConfig.hasCleanShortcutBackgroundUrl()) {
            this.cleanShortcutBackgroundUrl = remoteConfig.cleanShortcutBackgroundUrl;
        }
        this.cleanShortcutTopAnimationOn = remoteConfig.cleanShortcutTopAnimationOn;
        this.unlockAdOpen = remoteConfig.unlockAdOpen;
        this.unlockAdFirstShowInterval = remoteConfig.unlockAdFirstShowInterval;
        this.unlockAdShowCountLimit = remoteConfig.unlockAdShowCountLimit;
        this.unlockAdShowInterval = remoteConfig.unlockAdShowInterval;
        this.installAdOpen = remoteConfig.installAdOpen;
        this.installAdShowCountLimit = remoteConfig.installAdShowCountLimit;
        this.admobAdCacheTimeInterval = remoteConfig.admobAdCacheTimeInterval;
        this.autoCloseCleanerTime = remoteConfig.autoCloseCleanerTime;
    }

    /**
     * Decodes one struct from iprot into this object, field by field, until a STOP header arrives,
     * then ends the struct and calls validate. Fields are matched by id rather than position, so
     * they may come in any order. A field absent from the stream keeps its current value, and a
     * field that appears twice ends with the later value. A TException from iprot propagates out
     * and can leave the object partly updated, since each field is stored as soon as it is
     * decoded.
     */
    @Override // unnamed.ThriftStruct
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            // Type 0 is the STOP marker written by writeFieldStop. Any other type is a field
            // header whose id picks a case below.
            TField fd = iprot.readFieldBegin();
            if (fd.type != 0) {
                // Unknown ids and fields of an unexpected type are skipped
                switch (fd.id) {
                    case 1:
                        // Both checks are needed. The id selects the field, and a matching id with
                        // another wire type is skipped whole with TProtocolUtil.skip, which leaves
                        // the stored value and its flag untouched.
                        if (fd.type != 2) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.functionOpen = iprot.readBool();
                            setFunctionOpenSet(true);
                            break;
                        }
                    case 2:
                        if (fd.type != 2) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.forceOpen = iprot.readBool();
                            setForceOpenSet(true);
                            break;
                        }
                    case 3:
                        if (fd.type != 2) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.appIconShow = iprot.readBool();
                            setAppIconShowSet(true);
                            break;
                        }
                    case 4:
                        if (fd.type != 2) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.boostTitleVisible = iprot.readBool();
                            setBoostTitleVisibleSet(true);
                            break;
                        }
                    case 5:
                        if (fd.type != 11) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            // String fields set no flag. hasCleanBackgroundUrl tests the field for
                            // non-null instead.
                            this.cleanBackgroundUrl = iprot.readString();
                            break;
                        }
                    case 6:
                        if (fd.type != 8) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.cleanTopAnimationOn = iprot.readI32();
                            setCleanTopAnimationOnSet(true);
                            break;
                        }
                    case 7:
                        if (fd.type != 2) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.mediaSourceWork = iprot.readBool();
                            setMediaSourceWorkSet(true);
                            break;
                        }
                    case 8:
                        if (fd.type != 4) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.organicOpenRatio = iprot.readDouble();
                            setOrganicOpenRatioSet(true);
                            break;
                        }
                    case 9:
                        if (fd.type != 4) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.noneOrganicOpenRatio = iprot.readDouble();
                            setNoneOrganicOpenRatioSet(true);
                            break;
                        }
                    case 10:
                        if (fd.type != 8) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.adStyle = iprot.readI32();
                            setAdStyleSet(true);
                            break;
                        }
                    case 11:
                        if (fd.type != 8) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.preloadAdOnScreenOff = iprot.readI32();
                            setPreloadAdOnScreenOffSet(true);
                            break;
                        }
                    case 12:
                        if (fd.type != 8) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.preloadAdOnScreenOn = iprot.readI32();
                            setPreloadAdOnScreenOnSet(true);
                            break;
                        }
                    case 13:
                        if (fd.type != 10) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            // Ids 13 and 14 carry longs (type 10), so an i32 sent for them fails
                            // the type check and is skipped rather than widened.
                            this.preloadAdOnPoll = iprot.readI64();
                            setPreloadAdOnPollSet(true);
                            break;
                        }
                    case 14:
                        if (fd.type != 10) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.preloadAdOnPollInterval = iprot.readI64();
                            setPreloadAdOnPollIntervalSet(true);
                            break;
                        }
                    case 15:
                        if (fd.type != 8) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.fakeAdCount = iprot.readI32();
                            setFakeAdCountSet(true);
                            break;
                        }
                    case 16:
                        if (fd.type != 8) {
                            TProtocolUtil.skip(iprot, fd.type);
                            break;
                        } else {
                            this.fakeAdClickable = iprot.readI32();
                            setFakeAdClickableSet(true);
                            break;
                        }
                    // Any id outside 1–16 goes on to the group for ids 20 and 22–24. Ids 17–19 and
                    // 21 pass through every group to the final skip.
                    default:
                        switch (fd.id) {
                            case 20:
                                if (fd.type != 10) {
                                    TProtocolUtil.skip(iprot, fd.type);
                                    break;
                                } else {
                                    this.boostTimeInterval = iprot.readI64();
                                    setBoostTimeIntervalSet(true);
                                    break;
                                }
                            case 22:
                                if (fd.type != 8) {
                                    TProtocolUtil.skip(iprot, fd.type);
                                    break;
                                } else {
                                    this.boostDailyLimit = iprot.readI32();
                                    setBoostDailyLimitSet(true);
                                    break;
                                }
                            case 23:
                                if (fd.type != 8) {
                                    TProtocolUtil.skip(iprot, fd.type);
                                    break;
                                } else {
                                    this.defaultMemoryThreshold = iprot.readI32();
                                    setDefaultMemoryThresholdSet(true);
                                    break;
                                }
                            case 24:
                                if (fd.type != 8) {
                                    TProtocolUtil.skip(iprot, fd.type);
                                    break;
                                } else {
                                    this.allowDisplayWithoutAdCached = iprot.readI32();
                                    setAllowDisplayWithoutAdCachedSet(true);
                                    break;
                                }
                            // Ids other than 20 and 22–24 go on to the 30s group, ids 30–33, where
                            // id 33 is the only long.
                            default:
                                switch (fd.id) {
                                    case 30:
                                        if (fd.type != 8) {
                                            TProtocolUtil.skip(iprot, fd.type);
                                            break;
                                        } else {
                                            this.btnCloseStrategy = iprot.readI32();
                                            setBtnCloseStrategySet(true);
                                            break;
                                        }
                                    case 31:
                                        if (fd.type != 8) {
                                            TProtocolUtil.skip(iprot, fd.type);
                                            break;
                                        } else {
                                            this.areaCloseStrategy = iprot.readI32();
                                            setAreaCloseStrategySet(true);
                                            break;
                                        }
                                    case 32:
                                        if (fd.type != 8) {
                                            TProtocolUtil.skip(iprot, fd.type);
                                            break;
                                        } else {
                                            this.dismissStrategy = iprot.readI32();
                                            setDismissStrategySet(true);
                                            break;
                                        }
                                    case 33:
                                        if (fd.type != 10) {
                                            TProtocolUtil.skip(iprot, fd.type);
                                            break;
                                        } else {
                                            this.displayTime = iprot.readI64();
                                            setDisplayTimeSet(true);
                                            break;
                                        }
                                    // Next comes the 40s group: the seven clean-result ints at ids
                                    // 40–46, each read with readI32.
                                    default:
                                        switch (fd.id) {
                                            case 40:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultStrategyInterval = iprot.readI32();
                                                    setCleanResultStrategyIntervalSet(true);
                                                    break;
                                                }
                                            case 41:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultThresholdOutInterval = iprot.readI32();
                                                    setCleanResultThresholdOutIntervalSet(true);
                                                    break;
                                                }
                                            case 42:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultMinOutInterval = iprot.readI32();
                                                    setCleanResultMinOutIntervalSet(true);
                                                    break;
                                                }
                                            case 43:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultMaxOutInterval = iprot.readI32();
                                                    setCleanResultMaxOutIntervalSet(true);
                                                    break;
                                                }
                                            case 44:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultThresholdInInterval = iprot.readI32();
                                                    setCleanResultThresholdInIntervalSet(true);
                                                    break;
                                                }
                                            case 45:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultMinInInterval = iprot.readI32();
                                                    setCleanResultMinInIntervalSet(true);
                                                    break;
                                                }
                                            case 46:
                                                if (fd.type != 8) {
                                                    TProtocolUtil.skip(iprot, fd.type);
                                                    break;
                                                } else {
                                                    this.cleanResultMaxInInterval = iprot.readI32();
                                                    setCleanResultMaxInIntervalSet(true);
                                                    break;
                                                }
                                            // Next comes the 50s group, ids 50–53. Ids 50 and 51
                                            // are ints and ids 52 and 53 are longs.
                                            default:
                                                switch (fd.id) {
                                                    case 50:
                                                        if (fd.type != 8) {
                                                            TProtocolUtil.skip(iprot, fd.type);
                                                            break;
                                                        } else {
                                                            this.enforceNumber = iprot.readI32();
                                                            setEnforceNumberSet(true);
                                                            break;
                                                        }
                                                    case 51:
                                                        if (fd.type != 8) {
                                                            TProtocolUtil.skip(iprot, fd.type);
                                                            break;
                                                        } else {
                                                            this.autoEnforce = iprot.readI32();
                                                            setAutoEnforceSet(true);
                                                            break;
                                                        }
                                                    case 52:
                                                        if (fd.type != 10) {
                                                            TProtocolUtil.skip(iprot, fd.type);
                                                            break;
                                                        } else {
                                                            this.firstEnforceOnTime = iprot.readI64();
                                                            setFirstEnforceOnTimeSet(true);
                                                            break;
                                                        }
                                                    case 53:
                                                        if (fd.type != 10) {
                                                            TProtocolUtil.skip(iprot, fd.type);
                                                            break;
                                                        } else {
                                                            this.enforceOnTime = iprot.readI64();
                                                            setEnforceOnTimeSet(true);
                                                            break;
                                                        }
                                                    // Next come the two list fields, ids 60 and 61. An
                                                    // id in the 60s other than these falls through
                                                    // toward the 70s.
                                                    default:
                                                        switch (fd.id) {
                                                            case 60:
                                                                if (fd.type != 15) {
                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                    break;
                                                                } else {
                                                                    // The list header gives the element count, which
                                                                    // serves as both the Vector's initial capacity and
                                                                    // the loop bound. Each element is read with
                                                                    // readString. The new Vector replaces the old list,
                                                                    // including the empty one the constructor created.
                                                                    TList lst1 = iprot.readListBegin();
                                                                    this.priorityList = new Vector(lst1.size);
                                                                    for (int i0 = 0; i0 < lst1.size; i0++) {
                                                                        String val1 = iprot.readString();
                                                                        this.priorityList.addElement(val1);
                                                                    }
                                                                    // Pairs with readListBegin so the protocol sits at
                                                                    // the right position for readFieldEnd and the next
                                                                    // field header.
                                                                    iprot.readListEnd();
                                                                    break;
                                                                }
                                                            case 61:
                                                                if (fd.type != 15) {
                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                    break;
                                                                } else {
                                                                    TList lst12 = iprot.readListBegin();
                                                                    // Follows the same steps as id 60, but the result
                                                                    // becomes firewallNameList, which is null on a fresh
                                                                    // object.
                                                                    this.firewallNameList = new Vector(lst12.size);
                                                                    for (int i02 = 0; i02 < lst12.size; i02++) {
                                                                        String val12 = iprot.readString();
                                                                        this.firewallNameList.addElement(val12);
                                                                    }
                                                                    iprot.readListEnd();
                                                                    break;
                                                                }
                                                            default:
                                                                switch (fd.id) {
                                                                    // Next comes the 70s group. Ids 70, 71, 73 and 75
                                                                    // are primitives with flags, id 72 is a list and id
                                                                    // 74 is a string.
                                                                    case 70:
                                                                        if (fd.type != 8) {
                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                            break;
                                                                        } else {
                                                                            this.createCleanShortcutOnInstall = iprot.readI32();
                                                                            setCreateCleanShortcutOnInstallSet(true);
                                                                            break;
                                                                        }
                                                                    case 71:
                                                                        if (fd.type != 10) {
                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                            break;
                                                                        } else {
                                                                            this.cleanShortcutAutoCreateInterval = iprot.readI64();
                                                                            setCleanShortcutAutoCreateIntervalSet(true);
                                                                            break;
                                                                        }
                                                                    case 72:
                                                                        if (fd.type != 15) {
                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                            break;
                                                                        } else {
                                                                            TList lst13 = iprot.readListBegin();
                                                                            // As with ids 60 and 61, the fresh Vector replaces
                                                                            // any list already held, and an empty list on the
                                                                            // wire still leaves a non-null Vector.
                                                                            this.cleanShortcutIconUrls = new Vector(lst13.size);
                                                                            for (int i03 = 0; i03 < lst13.size; i03++) {
                                                                                String val13 = iprot.readString();
                                                                                this.cleanShortcutIconUrls.addElement(val13);
                                                                            }
                                                                            iprot.readListEnd();
                                                                            break;
                                                                        }
                                                                    case 73:
                                                                        if (fd.type != 10) {
                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                            break;
                                                                        } else {
                                                                            this.cleanShortcutIconUpdateInterval = iprot.readI64();
                                                                            setCleanShortcutIconUpdateIntervalSet(true);
                                                                            break;
                                                                        }
                                                                    case 74:
                                                                        if (fd.type != 11) {
                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                            break;
                                                                        } else {
                                                                            this.cleanShortcutBackgroundUrl = iprot.readString();
                                                                            break;
                                                                        }
                                                                    case 75:
                                                                        if (fd.type != 8) {
                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                            break;
                                                                        } else {
                                                                            this.cleanShortcutTopAnimationOn = iprot.readI32();
                                                                            setCleanShortcutTopAnimationOnSet(true);
                                                                            break;
                                                                        }
                                                                    default:
                                                                        // Next comes the 80s group, the four unlock fields,
                                                                        // whose flags run from 35 to 38.
                                                                        switch (fd.id) {
                                                                            case 80:
                                                                                if (fd.type != 8) {
                                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                                    break;
                                                                                } else {
                                                                                    this.unlockAdOpen = iprot.readI32();
                                                                                    setUnlockAdOpenSet(true);
                                                                                    break;
                                                                                }
                                                                            case 81:
                                                                                if (fd.type != 10) {
                                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                                    break;
                                                                                } else {
                                                                                    this.unlockAdFirstShowInterval = iprot.readI64();
                                                                                    setUnlockAdFirstShowIntervalSet(true);
                                                                                    break;
                                                                                }
                                                                            case 82:
                                                                                if (fd.type != 8) {
                                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                                    break;
                                                                                } else {
                                                                                    this.unlockAdShowCountLimit = iprot.readI32();
                                                                                    setUnlockAdShowCountLimitSet(true);
                                                                                    break;
                                                                                }
                                                                            case 83:
                                                                                if (fd.type != 10) {
                                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                                    break;
                                                                                } else {
                                                                                    this.unlockAdShowInterval = iprot.readI64();
                                                                                    setUnlockAdShowIntervalSet(true);
                                                                                    break;
                                                                                }
                                                                            default:
                                                                                // Next comes the 90s group. Ids 90 and 91 are tried
                                                                                // here, and ids 92 and 93 are tried in the innermost
                                                                                // switch.
                                                                                switch (fd.id) {
                                                                                    case 90:
                                                                                        if (fd.type != 8) {
                                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                                            break;
                                                                                        } else {
                                                                                            this.installAdOpen = iprot.readI32();
                                                                                            setInstallAdOpenSet(true);
                                                                                            break;
                                                                                        }
                                                                                    case 91:
                                                                                        if (fd.type != 8) {
                                                                                            TProtocolUtil.skip(iprot, fd.type);
                                                                                            break;
                                                                                        } else {
                                                                                            this.installAdShowCountLimit = iprot.readI32();
                                                                                            setInstallAdShowCountLimitSet(true);
                                                                                            break;
                                                                                        }
                                                                                    default:
                                                                                        switch (fd.id) {
                                                                                            case 92:
                                                                                                if (fd.type != 8) {
                                                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                                                    break;
                                                                                                } else {
                                                                                                    this.admobAdCacheTimeInterval = iprot.readI32();
                                                                                                    setAdmobAdCacheTimeIntervalSet(true);
                                                                                                    break;
                                                                                                }
                                                                                            case 93:
                                                                                                if (fd.type != 8) {
                                                                                                    TProtocolUtil.skip(iprot, fd.type);
                                                                                                    break;
                                                                                                } else {
                                                                                                    this.autoCloseCleanerTime = iprot.readI32();
                                                                                                    setAutoCloseCleanerTimeSet(true);
                                                                                                    break;
                                                                                                }
                                                                                            default:
                                                                                                // Any id outside 1–16, 20, 22–24, 30–33, 40–46,
                                                                                                // 50–53, 60–61, 70–75, 80–83 and 90–93 ends here,
                                                                                                // and its value is skipped whole whatever its type,
                                                                                                // so a stream with extra ids still reads.
                                                                                                TProtocolUtil.skip(iprot, fd.type);
                                                                                                break;
                                                                                        }
                                                                                        // Each break after an inner switch leaves the
                                                                                        // enclosing switch, so control reaches readFieldEnd
                                                                                        // exactly once per field.
                                                                                        break;
                                                                                }
                                                                                break;
                                                                        }
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                }
                // Runs after every handled or skipped field, keeping the protocol aligned before
                // the next readFieldBegin.
                iprot.readFieldEnd();
            } else {
                // Reached only on the STOP header. validate runs after the whole struct is in
                // place.
                iprot.readStructEnd();
                validate();
                return;
            }
        }
    }

    /**
     * Encodes this object as one struct: validate first, then a header and value for each field,
     * then STOP. Every primitive is written whether or not its flag is set, so a reader receives
     * the constructor's starting values for anything never received. Strings and lists are written
     * only when non-null. Fields go out in this fixed order rather than id order, and read accepts
     * that because it dispatches on id.
     */
    @Override // unnamed.ThriftStruct
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        // The booleans and doubles of ids 1, 7, 8, 9, 2, 3 and 4 go first, in that order.
        oprot.writeFieldBegin(FUNCTION_OPEN_FIELD);
        oprot.writeBool(this.functionOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MEDIA_SOURCE_WORK_FIELD);
        oprot.writeBool(this.mediaSourceWork);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ORGANIC_OPEN_RATIO_FIELD);
        oprot.writeDouble(this.organicOpenRatio);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(NONE_ORGANIC_OPEN_RATIO_FIELD);
        oprot.writeDouble(this.noneOrganicOpenRatio);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FORCE_OPEN_FIELD);
        oprot.writeBool(this.forceOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(APP_ICON_SHOW_FIELD);
        oprot.writeBool(this.appIconShow);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BOOST_TITLE_VISIBLE_FIELD);
        oprot.writeBool(this.boostTitleVisible);
        oprot.writeFieldEnd();
        // Left out while null, so a reader keeps its own value for id 5.
        if (this.cleanBackgroundUrl != null) {
            oprot.writeFieldBegin(CLEAN_BACKGROUND_URL_FIELD);
            oprot.writeString(this.cleanBackgroundUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CLEAN_TOP_ANIMATION_ON_FIELD);
        oprot.writeI32(this.cleanTopAnimationOn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AD_STYLE_FIELD);
        oprot.writeI32(this.adStyle);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_SCREEN_OFF_FIELD);
        oprot.writeI32(this.preloadAdOnScreenOff);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_SCREEN_ON_FIELD);
        oprot.writeI32(this.preloadAdOnScreenOn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_POLL_FIELD);
        oprot.writeI64(this.preloadAdOnPoll);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_POLL_INTERVAL_FIELD);
        oprot.writeI64(this.preloadAdOnPollInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FAKE_AD_COUNT_FIELD);
        oprot.writeI32(this.fakeAdCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FAKE_AD_CLICKABLE_FIELD);
        oprot.writeI32(this.fakeAdClickable);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BOOST_TIME_INTERVAL_FIELD);
        oprot.writeI64(this.boostTimeInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BOOST_DAILY_LIMIT_FIELD);
        oprot.writeI32(this.boostDailyLimit);
        oprot.writeFieldEnd();
        // Id 92 goes out between ids 22 and 23. read matches by id, so the position has no effect
        // there.
        oprot.writeFieldBegin(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD);
        oprot.writeI32(this.admobAdCacheTimeInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DEFAULT_MEMORY_THRESHOLD_FIELD);
        oprot.writeI32(this.defaultMemoryThreshold);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD);
        oprot.writeI32(this.allowDisplayWithoutAdCached);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BTN_CLOSE_STRATEGY_FIELD);
        oprot.writeI32(this.btnCloseStrategy);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AREA_CLOSE_STRATEGY_FIELD);
        oprot.writeI32(this.areaCloseStrategy);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DISMISS_STRATEGY_FIELD);
        oprot.writeI32(this.dismissStrategy);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DISPLAY_TIME_FIELD);
        oprot.writeI64(this.displayTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultStrategyInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultThresholdOutInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultMinOutInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultMaxOutInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultThresholdInInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultMinInInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD);
        oprot.writeI32(this.cleanResultMaxInInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ENFORCE_NUMBER_FIELD);
        oprot.writeI32(this.enforceNumber);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_ENFORCE_FIELD);
        oprot.writeI32(this.autoEnforce);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FIRST_ENFORCE_ON_TIME_FIELD);
        oprot.writeI64(this.firstEnforceOnTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ENFORCE_ON_TIME_FIELD);
        oprot.writeI64(this.enforceOnTime);
        oprot.writeFieldEnd();
        // A null list is left out entirely. An empty list is written as a zero-length list header
        // with no elements, and the reader then holds a non-null empty Vector.
        if (this.priorityList != null) {
            oprot.writeFieldBegin(PRIORITY_LIST_FIELD);
            // Element type 11 marks string elements, and the count is taken from size() at this
            // moment. Each element is cast to String, so a non-String element added through the
            // getter's live Vector throws ClassCastException partway through the output.
            oprot.writeListBegin(new TList((byte) 11, this.priorityList.size()));
            Enumeration enumerationElements = this.priorityList.elements();
            while (enumerationElements.hasMoreElements()) {
                String _iter22 = (String) enumerationElements.nextElement();
                oprot.writeString(_iter22);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.firewallNameList != null) {
            oprot.writeFieldBegin(FIREWALL_NAME_LIST_FIELD);
            oprot.writeListBegin(new TList((byte) 11, this.firewallNameList.size()));
            Enumeration enumerationElements2 = this.firewallNameList.elements();
            while (enumerationElements2.hasMoreElements()) {
                String _iter222 = (String) enumerationElements2.nextElement();
                oprot.writeString(_iter222);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD);
        oprot.writeI32(this.createCleanShortcutOnInstall);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD);
        oprot.writeI64(this.cleanShortcutAutoCreateInterval);
        oprot.writeFieldEnd();
        // Follows the same null-or-list rule as ids 60 and 61.
        if (this.cleanShortcutIconUrls != null) {
            oprot.writeFieldBegin(CLEAN_SHORTCUT_ICON_URLS_FIELD);
            oprot.writeListBegin(new TList((byte) 11, this.cleanShortcutIconUrls.size()));
            Enumeration enumerationElements3 = this.cleanShortcutIconUrls.elements();
            while (enumerationElements3.hasMoreElements()) {
                String _iter223 = (String) enumerationElements3.nextElement();
                oprot.writeString(_iter223);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD);
        oprot.writeI64(this.cleanShortcutIconUpdateInterval);
        oprot.writeFieldEnd();
        if (this.cleanShortcutBackgroundUrl != null) {
            oprot.writeFieldBegin(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD);
            oprot.writeString(this.cleanShortcutBackgroundUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD);
        oprot.writeI32(this.cleanShortcutTopAnimationOn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_OPEN_FIELD);
        oprot.writeI32(this.unlockAdOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD);
        oprot.writeI64(this.unlockAdFirstShowInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD);
        oprot.writeI32(this.unlockAdShowCountLimit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_SHOW_INTERVAL_FIELD);
        oprot.writeI64(this.unlockAdShowInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(INSTALL_AD_OPEN_FIELD);
        oprot.writeI32(this.installAdOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD);
        oprot.writeI32(this.installAdShowCountLimit);
        oprot.writeFieldEnd();
        // Id 93 is the last field. writeFieldStop then emits the type-0 marker that ends read's
        // loop.
        oprot.writeFieldBegin(AUTO_CLOSE_CLEANER_TIME_FIELD);
        oprot.writeI32(this.autoCloseCleanerTime);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Has no checks, so the calls at the start of write, fromJson and toJson and at the end of
     * read always return normally.
     */
    public void validate() throws TException {
    }

    public void setFunctionOpenSet(boolean set) {
        // Flag 0 belongs to id 1, and flags 1 to 3 go to ids 2 to 4. Id 7 and the ratios at ids 8
        // and 9 take flags 43 to 45 at the end of the array.
        this.__isset[0] = set;
    }

    public void setMediaSourceWorkSet(boolean set) {
        this.__isset[43] = set;
    }

    public void setOrganicOpenRatioSet(boolean set) {
        this.__isset[44] = set;
    }

    public void setNoneOrganicOpenRatioSet(boolean set) {
        this.__isset[45] = set;
    }

    /**
     * Starts false, the only boolean the no-argument constructor sets to false. The other four
     * booleans start true.
     */
    public boolean getForceOpen() {
        return this.forceOpen;
    }

    public void setForceOpenSet(boolean set) {
        this.__isset[1] = set;
    }

    public boolean getAppIconShow() {
        return this.appIconShow;
    }

    public void setAppIconShowSet(boolean set) {
        this.__isset[2] = set;
    }

    public boolean getBoostTitleVisible() {
        return this.boostTitleVisible;
    }

    public void setBoostTitleVisibleSet(boolean set) {
        this.__isset[3] = set;
    }

    /**
     * Null until id 5 or clean_background_url supplies a value.
     */
    public String getCleanBackgroundUrl() {
        return this.cleanBackgroundUrl;
    }

    public boolean hasCleanBackgroundUrl() {
        return this.cleanBackgroundUrl != null;
    }

    public int getCleanTopAnimationOn() {
        return this.cleanTopAnimationOn;
    }

    public void setCleanTopAnimationOnSet(boolean set) {
        // Flags 4 to 19 step through ids 6, 10–16, 20, 22–24 and 30–33 in id order, one flag per
        // primitive.
        this.__isset[4] = set;
    }

    public void setAdStyleSet(boolean set) {
        this.__isset[5] = set;
    }

    public int getPreloadAdOnScreenOff() {
        return this.preloadAdOnScreenOff;
    }

    public void setPreloadAdOnScreenOffSet(boolean set) {
        this.__isset[6] = set;
    }

    public int getPreloadAdOnScreenOn() {
        return this.preloadAdOnScreenOn;
    }

    public void setPreloadAdOnScreenOnSet(boolean set) {
        this.__isset[7] = set;
    }

    /**
     * Starts at 0, while the interval at id 14 starts at 600000. Both are longs.
     */
    public long getPreloadAdOnPoll() {
        return this.preloadAdOnPoll;
    }

    public void setPreloadAdOnPollSet(boolean set) {
        this.__isset[8] = set;
    }

    public long getPreloadAdOnPollInterval() {
        return this.preloadAdOnPollInterval;
    }

    public void setPreloadAdOnPollIntervalSet(boolean set) {
        this.__isset[9] = set;
    }

    public void setFakeAdCountSet(boolean set) {
        this.__isset[10] = set;
    }

    public void setFakeAdClickableSet(boolean set) {
        this.__isset[11] = set;
    }

    /**
     * Starts at 120000 and is a long on the wire (id 20).
     */
    public long getBoostTimeInterval() {
        return this.boostTimeInterval;
    }

    public void setBoostTimeIntervalSet(boolean set) {
        this.__isset[12] = set;
    }

    /**
     * Starts at 15, and id 22 carries it as an int.
     */
    public int getBoostDailyLimit() {
        return this.boostDailyLimit;
    }

    public void setBoostDailyLimitSet(boolean set) {
        this.__isset[13] = set;
    }

    /**
     * Starts at 45 and is set by id 92 or admob_ad_cache_time_interval. write and toJson emit it
     * like the other ints.
     */
    public int getAdmobAdCacheTimeInterval() {
        return this.admobAdCacheTimeInterval;
    }

    public void setAdmobAdCacheTimeIntervalSet(boolean set) {
        // Flag 41 belongs to id 92 and lies outside the 35–40 run used by ids 80–91.
        this.__isset[41] = set;
    }

    /**
     * Starts at 70 and is set by id 23 or default_memory_threshold.
     */
    public int getDefaultMemoryThreshold() {
        return this.defaultMemoryThreshold;
    }

    public void setDefaultMemoryThresholdSet(boolean set) {
        this.__isset[14] = set;
    }

    public void setAllowDisplayWithoutAdCachedSet(boolean set) {
        this.__isset[15] = set;
    }

    public int getBtnCloseStrategy() {
        return this.btnCloseStrategy;
    }

    public void setBtnCloseStrategySet(boolean set) {
        this.__isset[16] = set;
    }

    public int getAreaCloseStrategy() {
        return this.areaCloseStrategy;
    }

    public void setAreaCloseStrategySet(boolean set) {
        this.__isset[17] = set;
    }

    /**
     * Starts at 0, while the two close strategies at ids 30 and 31 start at 2.
     */
    public int getDismissStrategy() {
        return this.dismissStrategy;
    }

    public void setDismissStrategySet(boolean set) {
        this.__isset[18] = set;
    }

    /**
     * Starts at 8000 and is a long (id 33), the only long among ids 30–33.
     */
    public long getDisplayTime() {
        return this.displayTime;
    }

    public void setDisplayTimeSet(boolean set) {
        this.__isset[19] = set;
    }

    public int getCleanResultStrategyInterval() {
        return this.cleanResultStrategyInterval;
    }

    public void setCleanResultStrategyIntervalSet(boolean set) {
        this.__isset[20] = set;
    }

    public int getCleanResultThresholdOutInterval() {
        return this.cleanResultThresholdOutInterval;
    }

    public void setCleanResultThresholdOutIntervalSet(boolean set) {
        this.__isset[21] = set;
    }

    /**
     * Returns false for every instance, whatever its fields hold.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * Overlays values from a JSONObject keyed by the TField names. For each key present, the value
     * is read with the matching opt* call and the primitive's flag is raised. Absent keys leave
     * the field and its flag as they were, so on a fresh object the result is the constructor's
     * values plus whatever the JSON overrides. Any exception inside is wrapped in a TException,
     * and fields handled before the failing key stay changed.
     */
    public void fromJson(JSONObject json) throws TException {
        validate();
        try {
            // Each key is tested with has before reading, so an absent key changes nothing. A
            // present key always raises the flag, even when its value could not be converted and
            // the opt* default was stored.
            if (json.has(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.name)) {
                this.admobAdCacheTimeInterval = json.optInt(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.name);
                setAdmobAdCacheTimeIntervalSet(true);
            }
            if (json.has(FUNCTION_OPEN_FIELD.name)) {
                this.functionOpen = json.optBoolean(FUNCTION_OPEN_FIELD.name);
                setFunctionOpenSet(true);
            }
            if (json.has(MEDIA_SOURCE_WORK_FIELD.name)) {
                this.mediaSourceWork = json.optBoolean(MEDIA_SOURCE_WORK_FIELD.name);
                setMediaSourceWorkSet(true);
            }
            // optDouble yields NaN when the value cannot be read as a number. toJson then fails on
            // this field, and isEqualTo returns false whenever this field is NaN.
            if (json.has(ORGANIC_OPEN_RATIO_FIELD.name)) {
                this.organicOpenRatio = json.optDouble(ORGANIC_OPEN_RATIO_FIELD.name);
                setOrganicOpenRatioSet(true);
            }
            if (json.has(NONE_ORGANIC_OPEN_RATIO_FIELD.name)) {
                this.noneOrganicOpenRatio = json.optDouble(NONE_ORGANIC_OPEN_RATIO_FIELD.name);
                setNoneOrganicOpenRatioSet(true);
            }
            // optBoolean gives false for a value that is neither a boolean nor the text "true" or
            // "false", and the flag is raised anyway.
            if (json.has(FORCE_OPEN_FIELD.name)) {
                this.forceOpen = json.optBoolean(FORCE_OPEN_FIELD.name);
                setForceOpenSet(true);
            }
            if (json.has(APP_ICON_SHOW_FIELD.name)) {
                this.appIconShow = json.optBoolean(APP_ICON_SHOW_FIELD.name);
                setAppIconShowSet(true);
            }
            if (json.has(BOOST_TITLE_VISIBLE_FIELD.name)) {
                this.boostTitleVisible = json.optBoolean(BOOST_TITLE_VISIBLE_FIELD.name);
                setBoostTitleVisibleSet(true);
            }
            // optString stores a non-string value as its text, so 5 becomes "5". No flag is
            // raised; hasCleanBackgroundUrl turns true simply because the field is now non-null.
            if (json.has(CLEAN_BACKGROUND_URL_FIELD.name)) {
                this.cleanBackgroundUrl = json.optString(CLEAN_BACKGROUND_URL_FIELD.name);
            }
            if (json.has(CLEAN_TOP_ANIMATION_ON_FIELD.name)) {
                this.cleanTopAnimationOn = json.optInt(CLEAN_TOP_ANIMATION_ON_FIELD.name);
                setCleanTopAnimationOnSet(true);
            }
            if (json.has(AD_STYLE_FIELD.name)) {
                this.adStyle = json.optInt(AD_STYLE_FIELD.name);
                setAdStyleSet(true);
            }
            if (json.has(PRELOAD_AD_ON_SCREEN_OFF_FIELD.name)) {
                this.preloadAdOnScreenOff = json.optInt(PRELOAD_AD_ON_SCREEN_OFF_FIELD.name);
                setPreloadAdOnScreenOffSet(true);
            }
            if (json.has(PRELOAD_AD_ON_SCREEN_ON_FIELD.name)) {
                this.preloadAdOnScreenOn = json.optInt(PRELOAD_AD_ON_SCREEN_ON_FIELD.name);
                setPreloadAdOnScreenOnSet(true);
            }
            // optLong gives 0 for a value it cannot convert, so an unreadable preload_ad_on_poll
            // reads as 0, which is also its starting value.
            if (json.has(PRELOAD_AD_ON_POLL_FIELD.name)) {
                this.preloadAdOnPoll = json.optLong(PRELOAD_AD_ON_POLL_FIELD.name);
                setPreloadAdOnPollSet(true);
            }
            if (json.has(PRELOAD_AD_ON_POLL_INTERVAL_FIELD.name)) {
                this.preloadAdOnPollInterval = json.optLong(PRELOAD_AD_ON_POLL_INTERVAL_FIELD.name);
                setPreloadAdOnPollIntervalSet(true);
            }
            if (json.has(FAKE_AD_COUNT_FIELD.name)) {
                this.fakeAdCount = json.optInt(FAKE_AD_COUNT_FIELD.name);
                setFakeAdCountSet(true);
            }
            if (json.has(FAKE_AD_CLICKABLE_FIELD.name)) {
                this.fakeAdClickable = json.optInt(FAKE_AD_CLICKABLE_FIELD.name);
                setFakeAdClickableSet(true);
            }
            if (json.has(BOOST_TIME_INTERVAL_FIELD.name)) {
                this.boostTimeInterval = json.optLong(BOOST_TIME_INTERVAL_FIELD.name);
                setBoostTimeIntervalSet(true);
            }
            // optInt gives 0 for a value it cannot convert. For example, {"boost_daily_limit":
            // "many"} leaves boostDailyLimit at 0 instead of 15, with flag 13 raised.
            if (json.has(BOOST_DAILY_LIMIT_FIELD.name)) {
                this.boostDailyLimit = json.optInt(BOOST_DAILY_LIMIT_FIELD.name);
                setBoostDailyLimitSet(true);
            }
            if (json.has(DEFAULT_MEMORY_THRESHOLD_FIELD.name)) {
                this.defaultMemoryThreshold = json.optInt(DEFAULT_MEMORY_THRESHOLD_FIELD.name);
                setDefaultMemoryThresholdSet(true);
            }
            if (json.has(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD.name)) {
                this.allowDisplayWithoutAdCached = json.optInt(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD.name);
                setAllowDisplayWithoutAdCachedSet(true);
            }
            if (json.has(BTN_CLOSE_STRATEGY_FIELD.name)) {
                this.btnCloseStrategy = json.optInt(BTN_CLOSE_STRATEGY_FIELD.name);
                setBtnCloseStrategySet(true);
            }
            if (json.has(AREA_CLOSE_STRATEGY_FIELD.name)) {
                this.areaCloseStrategy = json.optInt(AREA_CLOSE_STRATEGY_FIELD.name);
                setAreaCloseStrategySet(true);
            }
            if (json.has(DISMISS_STRATEGY_FIELD.name)) {
                this.dismissStrategy = json.optInt(DISMISS_STRATEGY_FIELD.name);
                setDismissStrategySet(true);
            }
            if (json.has(DISPLAY_TIME_FIELD.name)) {
                this.displayTime = json.optLong(DISPLAY_TIME_FIELD.name);
                setDisplayTimeSet(true);
            }
            if (json.has(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD.name)) {
                this.cleanResultStrategyInterval = json.optInt(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD.name);
                setCleanResultStrategyIntervalSet(true);
            }
            if (json.has(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD.name)) {
                this.cleanResultThresholdOutInterval = json.optInt(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD.name);
                setCleanResultThresholdOutIntervalSet(true);
            }
            if (json.has(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD.name)) {
                this.cleanResultMinOutInterval = json.optInt(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD.name);
                setCleanResultMinOutIntervalSet(true);
            }
            if (json.has(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD.name)) {
                this.cleanResultMaxOutInterval = json.optInt(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD.name);
                setCleanResultMaxOutIntervalSet(true);
            }
            if (json.has(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD.name)) {
                this.cleanResultThresholdInInterval = json.optInt(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD.name);
                setCleanResultThresholdInIntervalSet(true);
            }
            if (json.has(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD.name)) {
                this.cleanResultMinInInterval = json.optInt(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD.name);
                setCleanResultMinInIntervalSet(true);
            }
            if (json.has(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD.name)) {
                this.cleanResultMaxInInterval = json.optInt(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD.name);
                setCleanResultMaxInIntervalSet(true);
            }
            if (json.has(ENFORCE_NUMBER_FIELD.name)) {
                this.enforceNumber = json.optInt(ENFORCE_NUMBER_FIELD.name);
                setEnforceNumberSet(true);
            }
            if (json.has(AUTO_ENFORCE_FIELD.name)) {
                this.autoEnforce = json.optInt(AUTO_ENFORCE_FIELD.name);
                setAutoEnforceSet(true);
            }
            if (json.has(FIRST_ENFORCE_ON_TIME_FIELD.name)) {
                this.firstEnforceOnTime = json.optLong(FIRST_ENFORCE_ON_TIME_FIELD.name);
                setFirstEnforceOnTimeSet(true);
            }
            if (json.has(ENFORCE_ON_TIME_FIELD.name)) {
                this.enforceOnTime = json.optLong(ENFORCE_ON_TIME_FIELD.name);
                setEnforceOnTimeSet(true);
            }
            // optJSONArray returns null when the key holds something other than an array.
            // lst1.length() then throws NullPointerException before the list is replaced, and the
            // catch wraps it in a TException. For an array, a fresh Vector replaces the current
            // list and each element is taken with optString, so [1, "a"] becomes "1" and "a".
            if (json.has(PRIORITY_LIST_FIELD.name)) {
                JSONArray lst1 = json.optJSONArray(PRIORITY_LIST_FIELD.name);
                this.priorityList = new Vector(lst1.length());
                for (int i0 = 0; i0 < lst1.length(); i0++) {
                    String val1 = lst1.optString(i0);
                    this.priorityList.addElement(val1);
                }
            }
            // Follows the same array handling as priority_list. This is the only way besides read
            // and the copy constructor to make firewallNameList non-null.
            if (json.has(FIREWALL_NAME_LIST_FIELD.name)) {
                JSONArray lst12 = json.optJSONArray(FIREWALL_NAME_LIST_FIELD.name);
                this.firewallNameList = new Vector(lst12.length());
                for (int i02 = 0; i02 < lst12.length(); i02++) {
                    String val12 = lst12.optString(i02);
                    this.firewallNameList.addElement(val12);
                }
            }
            if (json.has(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD.name)) {
                this.createCleanShortcutOnInstall = json.optInt(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD.name);
                setCreateCleanShortcutOnInstallSet(true);
            }
            if (json.has(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD.name)) {
                this.cleanShortcutAutoCreateInterval = json.optLong(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD.name);
                setCleanShortcutAutoCreateIntervalSet(true);
            }
            // Follows the same array handling as priority_list. A non-array value throws before
            // cleanShortcutIconUrls is replaced, so the old list remains.
            if (json.has(CLEAN_SHORTCUT_ICON_URLS_FIELD.name)) {
                JSONArray lst13 = json.optJSONArray(CLEAN_SHORTCUT_ICON_URLS_FIELD.name);
                this.cleanShortcutIconUrls = new Vector(lst13.length());
                for (int i03 = 0; i03 < lst13.length(); i03++) {
                    String val13 = lst13.optString(i03);
                    this.cleanShortcutIconUrls.addElement(val13);
                }
            }
            if (json.has(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD.name)) {
                this.cleanShortcutIconUpdateInterval = json.optLong(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD.name);
                setCleanShortcutIconUpdateIntervalSet(true);
            }
            // No flag is raised. hasCleanShortcutBackgroundUrl turns true as soon as this
            // assignment stores a non-null string.
            if (json.has(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD.name)) {
                this.cleanShortcutBackgroundUrl = json.optString(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD.name);
            }
            if (json.has(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD.name)) {
                this.cleanShortcutTopAnimationOn = json.optInt(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD.name);
                setCleanShortcutTopAnimationOnSet(true);
            }
            if (json.has(UNLOCK_AD_OPEN_FIELD.name)) {
                this.unlockAdOpen = json.optInt(UNLOCK_AD_OPEN_FIELD.name);
                setUnlockAdOpenSet(true);
            }
            if (json.has(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD.name)) {
                this.unlockAdFirstShowInterval = json.optLong(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD.name);
                setUnlockAdFirstShowIntervalSet(true);
            }
            if (json.has(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD.name)) {
                this.unlockAdShowCountLimit = json.optInt(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD.name);
                setUnlockAdShowCountLimitSet(true);
            }
            if (json.has(UNLOCK_AD_SHOW_INTERVAL_FIELD.name)) {
                this.unlockAdShowInterval = json.optLong(UNLOCK_AD_SHOW_INTERVAL_FIELD.name);
                setUnlockAdShowIntervalSet(true);
            }
            if (json.has(INSTALL_AD_OPEN_FIELD.name)) {
                this.installAdOpen = json.optInt(INSTALL_AD_OPEN_FIELD.name);
                setInstallAdOpenSet(true);
            }
            if (json.has(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD.name)) {
                this.installAdShowCountLimit = json.optInt(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD.name);
                setInstallAdShowCountLimitSet(true);
            }
            if (json.has(AUTO_CLOSE_CLEANER_TIME_FIELD.name)) {
                this.autoCloseCleanerTime = json.optInt(AUTO_CLOSE_CLEANER_TIME_FIELD.name);
                setAutoCloseCleanerTimeSet(true);
            }
        } catch (Exception e) {
            // Wrapping means callers handle JSON failures through the same TException type as
            // Thrift failures.
            throw new TException(e);
        }
    }

    /**
     * Writes every field into the given JSONObject under its TField name. As in write, primitives
     * are always emitted and null strings and lists are omitted. Feeding the output to fromJson on
     * another object sets all of its primitives to these values and raises all 46 flags. Strings
     * and lists that are null here are absent from the JSON, so they keep the other object's
     * values.
     */
    @Override // unnamed.ThriftStruct
    public void toJson(JSONObject json) throws TException {
        validate();
        try {
            // put replaces any value already under the same key and leaves other keys in json
            // untouched.
            json.put(FUNCTION_OPEN_FIELD.name, this.functionOpen);
            json.put(MEDIA_SOURCE_WORK_FIELD.name, this.mediaSourceWork);
            // put rejects NaN and infinite doubles with a JSONException, which surfaces as a
            // TException. fromJson can store NaN here from a non-numeric value.
            json.put(ORGANIC_OPEN_RATIO_FIELD.name, this.organicOpenRatio);
            json.put(NONE_ORGANIC_OPEN_RATIO_FIELD.name, this.noneOrganicOpenRatio);
            json.put(FORCE_OPEN_FIELD.name, this.forceOpen);
            json.put(APP_ICON_SHOW_FIELD.name, this.appIconShow);
            json.put(BOOST_TITLE_VISIBLE_FIELD.name, this.boostTitleVisible);
            // A null string produces no key at all, rather than a JSON null.
            if (this.cleanBackgroundUrl != null) {
                json.put(CLEAN_BACKGROUND_URL_FIELD.name, this.cleanBackgroundUrl);
            }
            json.put(CLEAN_TOP_ANIMATION_ON_FIELD.name, this.cleanTopAnimationOn);
            json.put(AD_STYLE_FIELD.name, this.adStyle);
            json.put(PRELOAD_AD_ON_SCREEN_OFF_FIELD.name, this.preloadAdOnScreenOff);
            json.put(PRELOAD_AD_ON_SCREEN_ON_FIELD.name, this.preloadAdOnScreenOn);
            json.put(PRELOAD_AD_ON_POLL_FIELD.name, this.preloadAdOnPoll);
            json.put(PRELOAD_AD_ON_POLL_INTERVAL_FIELD.name, this.preloadAdOnPollInterval);
            json.put(FAKE_AD_COUNT_FIELD.name, this.fakeAdCount);
            json.put(FAKE_AD_CLICKABLE_FIELD.name, this.fakeAdClickable);
            json.put(BOOST_TIME_INTERVAL_FIELD.name, this.boostTimeInterval);
            json.put(BOOST_DAILY_LIMIT_FIELD.name, this.boostDailyLimit);
            json.put(DEFAULT_MEMORY_THRESHOLD_FIELD.name, this.defaultMemoryThreshold);
            json.put(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD.name, this.allowDisplayWithoutAdCached);
            json.put(BTN_CLOSE_STRATEGY_FIELD.name, this.btnCloseStrategy);
            json.put(AREA_CLOSE_STRATEGY_FIELD.name, this.areaCloseStrategy);
            json.put(DISMISS_STRATEGY_FIELD.name, this.dismissStrategy);
            json.put(DISPLAY_TIME_FIELD.name, this.displayTime);
            json.put(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD.name, this.cleanResultStrategyInterval);
            json.put(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD.name, this.cleanResultThresholdOutInterval);
            json.put(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD.name, this.cleanResultMinOutInterval);
            json.put(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD.name, this.cleanResultMaxOutInterval);
            json.put(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD.name, this.cleanResultThresholdInInterval);
            json.put(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD.name, this.cleanResultMinInInterval);
            json.put(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD.name, this.cleanResultMaxInInterval);
            json.put(ENFORCE_NUMBER_FIELD.name, this.enforceNumber);
            json.put(AUTO_ENFORCE_FIELD.name, this.autoEnforce);
            json.put(FIRST_ENFORCE_ON_TIME_FIELD.name, this.firstEnforceOnTime);
            json.put(ENFORCE_ON_TIME_FIELD.name, this.enforceOnTime);
            // A null list produces no key. An empty list produces an empty JSONArray, which
            // fromJson reads back as an empty, non-null Vector.
            if (this.priorityList != null) {
                JSONArray lst1 = new JSONArray();
                Enumeration enumerationElements = this.priorityList.elements();
                while (enumerationElements.hasMoreElements()) {
                    // The cast throws ClassCastException for a non-String element placed in the
                    // live Vector, and the catch turns that into a TException.
                    String _iter22 = (String) enumerationElements.nextElement();
                    lst1.put(_iter22);
                }
                json.put(PRIORITY_LIST_FIELD.name, lst1);
            }
            if (this.firewallNameList != null) {
                JSONArray lst12 = new JSONArray();
                Enumeration enumerationElements2 = this.firewallNameList.elements();
                while (enumerationElements2.hasMoreElements()) {
                    String _iter222 = (String) enumerationElements2.nextElement();
                    lst12.put(_iter222);
                }
                json.put(FIREWALL_NAME_LIST_FIELD.name, lst12);
            }
            json.put(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD.name, this.createCleanShortcutOnInstall);
            json.put(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD.name, this.cleanShortcutAutoCreateInterval);
            if (this.cleanShortcutIconUrls != null) {
                JSONArray lst13 = new JSONArray();
                Enumeration enumerationElements3 = this.cleanShortcutIconUrls.elements();
                while (enumerationElements3.hasMoreElements()) {
                    String _iter223 = (String) enumerationElements3.nextElement();
                    lst13.put(_iter223);
                }
                json.put(CLEAN_SHORTCUT_ICON_URLS_FIELD.name, lst13);
            }
            json.put(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD.name, this.cleanShortcutIconUpdateInterval);
            if (this.cleanShortcutBackgroundUrl != null) {
                json.put(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD.name, this.cleanShortcutBackgroundUrl);
            }
            json.put(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD.name, this.cleanShortcutTopAnimationOn);
            json.put(UNLOCK_AD_OPEN_FIELD.name, this.unlockAdOpen);
            json.put(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD.name, this.unlockAdFirstShowInterval);
            json.put(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD.name, this.unlockAdShowCountLimit);
            json.put(UNLOCK_AD_SHOW_INTERVAL_FIELD.name, this.unlockAdShowInterval);
            json.put(INSTALL_AD_OPEN_FIELD.name, this.installAdOpen);
            json.put(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD.name, this.installAdShowCountLimit);
            // Placed near the end here, but the order of JSON keys has no effect.
            json.put(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.name, this.admobAdCacheTimeInterval);
            json.put(AUTO_CLOSE_CLEANER_TIME_FIELD.name, this.autoCloseCleanerTime);
        } catch (Exception e) {
            // Keys put before the failing one stay in json, so the caller's object may be left
            // partly filled.
            throw new TException(e);
        }
    }

    /**
     * Returns true only for another RemoteConfig that isEqualTo accepts. A subclass instance
     * passes the instanceof test too.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof RemoteConfig) {
            return isEqualTo((RemoteConfig) obj);
        }
        return false;
    }

    /**
     * Every instance hashes to 0, so any two objects that equals treats as equal always share a
     * hash.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return 0;
    }

    /**
     * Compares field values in groups and returns false at the first difference. Presence flags
     * take no part, so an object filled by read compares equal to a fresh one holding the same
     * values. A null argument gives false.
     */
    public boolean isEqualTo(RemoteConfig that) {
        // Doubles compare with !=, so 0.0 and -0.0 count as equal, and a NaN on either side gives
        // false.
        if (that == null || this.functionOpen != that.functionOpen || this.mediaSourceWork != that.mediaSourceWork || this.organicOpenRatio != that.organicOpenRatio || this.noneOrganicOpenRatio != that.noneOrganicOpenRatio || this.forceOpen != that.forceOpen || this.appIconShow != that.appIconShow || this.boostTitleVisible != that.boostTitleVisible) {
            return false;
        }
        boolean this_present_cleanBackgroundUrl = hasCleanBackgroundUrl();
        boolean that_present_cleanBackgroundUrl = that.hasCleanBackgroundUrl();
        // Presence rule for reference fields: both null passes, one null fails, and two non-null
        // values must be equal by String.equals. For example, null here and "x" there gives false,
        // while null on both sides moves on.
        if ((this_present_cleanBackgroundUrl || that_present_cleanBackgroundUrl) && (!this_present_cleanBackgroundUrl || !that_present_cleanBackgroundUrl || !this.cleanBackgroundUrl.equals(that.cleanBackgroundUrl))) {
            return false;
        }
        if (this.cleanTopAnimationOn != that.cleanTopAnimationOn || this.adStyle != that.adStyle || this.preloadAdOnScreenOff != that.preloadAdOnScreenOff || this.preloadAdOnScreenOn != that.preloadAdOnScreenOn || this.preloadAdOnPoll != that.preloadAdOnPoll || this.preloadAdOnPollInterval != that.preloadAdOnPollInterval || this.fakeAdCount != that.fakeAdCount || this.fakeAdClickable != that.fakeAdClickable || this.boostTimeInterval != that.boostTimeInterval || this.boostDailyLimit != that.boostDailyLimit || this.defaultMemoryThreshold != that.defaultMemoryThreshold || this.allowDisplayWithoutAdCached != that.allowDisplayWithoutAdCached || this.btnCloseStrategy != that.btnCloseStrategy || this.areaCloseStrategy != that.areaCloseStrategy || this.dismissStrategy != that.dismissStrategy || this.displayTime != that.displayTime || this.cleanResultStrategyInterval != that.cleanResultStrategyInterval || this.cleanResultThresholdOutInterval != that.cleanResultThresholdOutInterval || this.cleanResultMinOutInterval != that.cleanResultMinOutInterval || this.cleanResultMaxOutInterval != that.cleanResultMaxOutInterval || this.cleanResultThresholdInInterval != that.cleanResultThresholdInInterval || this.cleanResultMinInInterval != that.cleanResultMinInInterval || this.cleanResultMaxInInterval != that.cleanResultMaxInInterval || this.enforceNumber != that.enforceNumber || this.autoEnforce != that.autoEnforce || this.firstEnforceOnTime != that.firstEnforceOnTime || this.enforceOnTime != that.enforceOnTime) {
            return false;
        }
        boolean this_present_priorityList = hasPriorityList();
        boolean that_present_priorityList = that.hasPriorityList();
        // Vector.equals compares size and then elements in order, so ["a","b"] and ["b","a"]
        // differ. An empty list and a null list also differ, because one is present and the other
        // is not.
        if ((this_present_priorityList || that_present_priorityList) && (!this_present_priorityList || !that_present_priorityList || !this.priorityList.equals(that.priorityList))) {
            return false;
        }
        boolean this_present_firewallNameList = hasFirewallNameList();
        boolean that_present_firewallNameList = that.hasFirewallNameList();
        if ((this_present_firewallNameList || that_present_firewallNameList) && (!this_present_firewallNameList || !that_present_firewallNameList || !this.firewallNameList.equals(that.firewallNameList))) {
            return false;
        }
        if (this.createCleanShortcutOnInstall != that.createCleanShortcutOnInstall || this.cleanShortcutAutoCreateInterval != that.cleanShortcutAutoCreateInterval) {
            return false;
        }
        boolean this_present_cleanShortcutIconUrls = hasCleanShortcutIconUrls();
        boolean that_present_cleanShortcutIconUrls = that.hasCleanShortcutIconUrls();
        if ((this_present_cleanShortcutIconUrls || that_present_cleanShortcutIconUrls) && (!this_present_cleanShortcutIconUrls || !that_present_cleanShortcutIconUrls || !this.cleanShortcutIconUrls.equals(that.cleanShortcutIconUrls))) {
            return false;
        }
        if (this.cleanShortcutIconUpdateInterval != that.cleanShortcutIconUpdateInterval) {
            return false;
        }
        boolean this_present_cleanShortcutBackgroundUrl = hasCleanShortcutBackgroundUrl();
        boolean that_present_cleanShortcutBackgroundUrl = that.hasCleanShortcutBackgroundUrl();
        if ((this_present_cleanShortcutBackgroundUrl || that_present_cleanShortcutBackgroundUrl) && (!this_present_cleanShortcutBackgroundUrl || !that_present_cleanShortcutBackgroundUrl || !this.cleanShortcutBackgroundUrl.equals(that.cleanShortcutBackgroundUrl))) {
            return false;
        }
        // The final run covers ids 75, 80–83, 90, 91 and 93, and returns true only when all of
        // them match.
        return this.cleanShortcutTopAnimationOn == that.cleanShortcutTopAnimationOn && this.unlockAdOpen == that.unlockAdOpen && this.unlockAdFirstShowInterval == that.unlockAdFirstShowInterval && this.unlockAdShowCountLimit == that.unlockAdShowCountLimit && this.unlockAdShowInterval == that.unlockAdShowInterval && this.installAdOpen == that.installAdOpen && this.installAdShowCountLimit == that.installAdShowCountLimit && this.autoCloseCleanerTime == that.autoCloseCleanerTime;
    }
}
