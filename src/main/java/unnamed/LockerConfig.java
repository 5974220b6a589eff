/*
 * Holds a flat set of numeric, ratio and string settings and converts them to and from two forms:
 * the Thrift wire format through read and write, and a JSONObject keyed by the same field names
 * through fromJson and toJson. Each setting has a TField constant. Its id drives the switch in
 * read, and its name is the JSON key. When a setting is added, the constant, the field and its
 * flag slot in isSet must be added together. read and fromJson overwrite only the settings present
 * in the input and mark the setting's flag, if it has one. write and toJson emit every numeric
 * setting, plus each string only when it is non-null, and isEqualTo compares values, not flags.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * Both strings use null to mean absent. Every other setting is a primitive that always holds a
 * value, so whether input supplied it is tracked separately in isSet.
 */
public class LockerConfig implements ThriftStruct {

    /**
     * i32 Thrift fields 54 and 55. The constructor sets both to 0, and their flags live in slots
     * 14 and 15.
     */
    private int startTime;
    private int endTime;

    /**
     * Flag slot numbers do not follow Thrift ids: start_time has id 54 but uses slot 14.
     */
    public void setStartTimeSet(boolean set) {
        isSet[14] = set;
    }

    public int getStartTime() {
        return this.startTime;
    }

    /**
     * end_time, id 55, uses flag slot 15.
     */
    public void setEndTimeSet(boolean set) {
        isSet[15] = set;
    }

    public int getEndTime() {
        return this.endTime;
    }
    /**
     * i32 Thrift field 61, defaulting to 45 in the constructor, with its flag in slot 16.
     */
    private int admobAdCacheTimeInterval;

    public void setAdmobAdCacheTimeIntervalSet(boolean set) {
        isSet[16] = set;
    }

    public int getAdmobAdCacheTimeInterval() {
        return this.admobAdCacheTimeInterval;
    }

    /**
     * media_source_work has id 4 but uses slot 18, not 3. Slots 3 to 17 go to other settings, and
     * the two ratios sit at 19 and 20.
     */
    public void setMediaSourceWorkSet(boolean set) {
        isSet[18] = set;
    }

    public int getMediaSourceWork() {
        return this.mediaSourceWork;
    }

    /**
     * auto_close_locker_time, id 62, uses flag slot 17. Its constructor default is 24.
     */
    public void setAutoCloseLockerTimeSet(boolean set) {
        isSet[17] = set;
    }

    public int getAutoCloseLockerTime() {
        return this.autoCloseLockerTime;
    }

    // Thrift wire type ids: 4 = double, 8 = i32, 10 = i64, 11 = string
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Each constant does two jobs. Its id is the Thrift field id that read switches on, and its
     * name is the key that fromJson reads and toJson writes. Changing a name therefore changes the
     * JSON format as well as the Thrift field name.
     */
    private static final TField ENABLE_FIELD = new TField("enable", (byte) 8, (short)1);
    private static final TField AD_NEEDED_FIELD = new TField("ad_needed", (byte) 8, (short)2);
    private static final TField BLOCK_HOME_FIELD = new TField("block_home", (byte) 8, (short)3);
    private static final TField MEDIA_SOURCE_WORK_FIELD = new TField("media_source_work", (byte) 8, (short)4);
    /**
     * The two ratios are declared as type 4, a double. If either arrives under the same id with
     * another type, read skips it instead of reading it.
     */
    private static final TField ORGANIC_OPEN_RATIO_FIELD = new TField("organic_open_ratio", (byte) 4, (short)5);
    private static final TField NONE_ORGANIC_OPEN_RATIO_FIELD = new TField("none_organic_open_ratio", (byte) 4, (short)6);
    private static final TField ENFORCE_COUNT_FIELD = new TField("enforce_count", (byte) 8, (short)10);
    private static final TField AUTO_ENFORCE_FIELD = new TField("auto_enforce", (byte) 8, (short)11);
    /**
     * Ids 12, 13, 15 and 40 to 42 are i64 fields. read uses readI64 for them, and fromJson uses
     * optLong.
     */
    private static final TField FIRST_AUTO_ENFORCE_ON_TIME_FIELD = new TField("first_auto_enforce_on_time", (byte) 10, (short)12);
    private static final TField AUTO_ENFORCE_ON_TIME_FIELD = new TField("auto_enforce_on_time", (byte) 10, (short)13);
    private static final TField DAILY_COUNT_LIMIT_FIELD = new TField("daily_count_limit", (byte) 8, (short)14);
    private static final TField TIME_INTERVAL_LIMIT_FIELD = new TField("time_interval_limit", (byte) 10, (short)15);
    private static final TField SHOW_ICON_FIELD = new TField("show_icon", (byte) 8, (short)20);
    private static final TField SHOW_TITLE_FIELD = new TField("show_title", (byte) 8, (short)21);
    /**
     * title and background_url are the only type 11 string fields. They have no isSet slot, and
     * they count as present exactly when non-null.
     */
    private static final TField TITLE_FIELD = new TField("title", (byte) 11, (short)22);
    private static final TField BACKGROUND_URL_FIELD = new TField("background_url", (byte) 11, (short)30);
    private static final TField PRELOAD_AD_INTERVAL_FIELD = new TField("preload_ad_interval", (byte) 10, (short)40);
    private static final TField LOAD_AD_INTERVAL_FIELD = new TField("load_ad_interval", (byte) 10, (short)41);
    private static final TField SHOW_AD_INTERVAL_FIELD = new TField("show_ad_interval", (byte) 10, (short)42);
    /**
     * The ids jump from 42 to 54 and from 55 to 61. Any id without a case, such as 7, 16 or 50, is
     * skipped by read's default branch.
     */
    private static final TField START_TIME_FIELD = new TField("start_time", (byte) 8, (short)54);
    private static final TField END_TIME_FIELD = new TField("end_time", (byte) 8, (short)55);
    private static final TField ADMOB_AD_CACHE_TIME_INTERVAL_FIELD = new TField("admob_ad_cache_time_interval", (byte) 8, (short)61);
    private static final TField AUTO_CLOSE_LOCKER_TIME_FIELD = new TField("auto_close_locker_time", (byte) 8, (short)62);

    /**
     * One flag per non-string setting, 21 in all. Slots 0 to 2 are enable, ad_needed and
     * block_home. Slots 3 to 13 are enforce_count through show_ad_interval in id order. Slots 14
     * to 17 are start_time, end_time, admob_ad_cache_time_interval and auto_close_locker_time.
     * Slot 18 is media_source_work, and slots 19 and 20 are the two ratios.
     */
    private boolean[] isSet = new boolean[21];

    private int enable;
    private int adNeeded;
    private int blockHome;
    private int mediaSourceWork;
    /**
     * These two fields are public, so a caller can assign them directly. A direct assignment does
     * not touch their flags in slots 19 and 20.
     */
    public double organicOpenRatio;
    public double noneOrganicOpenRatio;
    private int enforceCount;
    private int autoEnforce;
    private long firstAutoEnforceOnTime;
    private long autoEnforceOnTime;
    private int dailyCountLimit;
    private long timeIntervalLimit;
    private int showIcon;
    private int showTitle;
    /**
     * A null title means absent. The constructor sets it non-null, so a fresh instance already
     * writes a title field.
     */
    private String title;
    /**
     * The default constructor never assigns backgroundUrl, so it stays null until read or fromJson
     * supplies it. Until then, write and toJson leave it out.
     */
    private String backgroundUrl;
    private long preloadAdInterval;
    private long loadAdInterval;
    private long showAdInterval;
    private int autoCloseLockerTime;

    /**
     * Sets every setting except backgroundUrl to a default. Several defaults are non-zero, so a
     * reader that receives a partial struct falls back to these values rather than 0. No flag is
     * set here: a fresh instance marks nothing as supplied, yet write and toJson still emit every
     * default.
     */
    public LockerConfig() {
        enable = 0;
        adNeeded = 0;
        blockHome = 0;
        mediaSourceWork = 0;
        organicOpenRatio = (double)1;
        noneOrganicOpenRatio = (double)1;
        enforceCount = 1;
        autoEnforce = 1;
        firstAutoEnforceOnTime = 172800000L;
        autoEnforceOnTime = 432000000L;
        dailyCountLimit = 100;
        timeIntervalLimit = 1000L;
        showIcon = 1;
        showTitle = 1;
        title = "";
        // 10 * 60 * 1000L evaluates to 600000. The L operand makes the product a long to match the
        // field. showAdInterval below works the same way: 30 * 60 * 1000L gives 1800000.
        preloadAdInterval = 10 * 60 * 1000L;
        loadAdInterval = 10 * 60 * 1000L;
        showAdInterval = 30 * 60 * 1000L;
        startTime = 0;
        endTime = 0;
        admobAdCacheTimeInterval = 45;
        autoCloseLockerTime = 24;
    }

    /**
     * Builds an independent copy without running the default constructor, so anything not assigned
     * here would keep the Java default. isSet is copied element by element into this instance's
     * own 21-slot array, so later flag changes on either object do not affect the other. Strings
     * are immutable in Java, so sharing their references is enough.
     */
    public LockerConfig(LockerConfig other) {
        System.arraycopy(other.isSet, 0, isSet, 0, other.isSet.length);
        enable = other.enable;
        adNeeded = other.adNeeded;
        blockHome = other.blockHome;
        mediaSourceWork = other.mediaSourceWork;
        organicOpenRatio = other.organicOpenRatio;
        noneOrganicOpenRatio = other.noneOrganicOpenRatio;
        enforceCount = other.enforceCount;
        autoEnforce = other.autoEnforce;
        firstAutoEnforceOnTime = other.firstAutoEnforceOnTime;
        autoEnforceOnTime = other.autoEnforceOnTime;
        dailyCountLimit = other.dailyCountLimit;
        timeIntervalLimit = other.timeIntervalLimit;
        showIcon = other.showIcon;
        showTitle = other.showTitle;
        // When other.title is null, this title stays null, which gives the same result as copying
        // it. The same applies to backgroundUrl below.
        if (other.hasTitle()) {
            title = other.title;
        }
        if (other.hasBackgroundUrl()) {
            backgroundUrl = other.backgroundUrl;
        }
        preloadAdInterval = other.preloadAdInterval;
        loadAdInterval = other.loadAdInterval;
        showAdInterval = other.showAdInterval;
        startTime = other.startTime;
        endTime = other.endTime;
        admobAdCacheTimeInterval = other.admobAdCacheTimeInterval;
        autoCloseLockerTime = other.autoCloseLockerTime;
    }

    /**
     * Consumes fields in whatever order they arrive until the STOP marker, dispatching on field
     * id. A known id with the expected type overwrites its field and sets its flag. An unknown id
     * or a wrong type is skipped and leaves the field as it was. Settings absent from the input
     * keep their current values, so reading into a fresh instance yields the constructor defaults
     * for them.
     */
    @Override
    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker, the one write emits with writeFieldStop. It is
            // checked before the id because STOP carries no usable id.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // TProtocolUtil.skip consumes the whole value of the unexpected type, so the
                    // stream stays aligned for the next field. For example, id 1 arriving as a
                    // string (type 11) is skipped, and enable keeps its previous value, 0 on a
                    // fresh instance.
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    enable = protocol.readI32();
                    setEnableSet(true);
                    break;
                }
                case 2: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    adNeeded = protocol.readI32();
                    setAdNeededSet(true);
                    break;
                }
                case 3: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    blockHome = protocol.readI32();
                    setBlockHomeSet(true);
                    break;
                }
                case 4: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    mediaSourceWork = protocol.readI32();
                    setMediaSourceWorkSet(true);
                    break;
                }
                case 5: {
                    if (field.type != 4) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    organicOpenRatio = protocol.readDouble();
                    setOrganicOpenRatioSet(true);
                    break;
                }
                case 6: {
                    if (field.type != 4) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    noneOrganicOpenRatio = protocol.readDouble();
                    setNoneOrganicOpenRatioSet(true);
                    break;
                }
                case 10: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    enforceCount = protocol.readI32();
                    setEnforceCountSet(true);
                    break;
                }
                case 11: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    autoEnforce = protocol.readI32();
                    setAutoEnforceSet(true);
                    break;
                }
                case 12: {
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    firstAutoEnforceOnTime = protocol.readI64();
                    setFirstAutoEnforceOnTimeSet(true);
                    break;
                }
                case 13: {
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    autoEnforceOnTime = protocol.readI64();
                    setAutoEnforceOnTimeSet(true);
                    break;
                }
                case 14: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    dailyCountLimit = protocol.readI32();
                    setDailyCountLimitSet(true);
                    break;
                }
                case 15: {
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    timeIntervalLimit = protocol.readI64();
                    setTimeIntervalLimitSet(true);
                    break;
                }
                case 20: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    showIcon = protocol.readI32();
                    setShowIconSet(true);
                    break;
                }
                case 21: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    showTitle = protocol.readI32();
                    setShowTitleSet(true);
                    break;
                }
                case 22: {
                    if (field.type != 11) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    // The string cases set no flag. The non-null value itself records that the
                    // field arrived, and an empty string from the wire still counts as present.
                    title = protocol.readString();
                    break;
                }
                case 30: {
                    if (field.type != 11) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    backgroundUrl = protocol.readString();
                    break;
                }
                case 40: {
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    preloadAdInterval = protocol.readI64();
                    setPreloadAdIntervalSet(true);
                    break;
                }
                case 41: {
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    loadAdInterval = protocol.readI64();
                    setLoadAdIntervalSet(true);
                    break;
                }
                case 42: {
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    showAdInterval = protocol.readI64();
                    setShowAdIntervalSet(true);
                    break;
                }
                case 54: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    startTime = protocol.readI32();
                    setStartTimeSet(true);
                    break;
                }
                case 55: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    endTime = protocol.readI32();
                    setEndTimeSet(true);
                    break;
                }
                case 61: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    admobAdCacheTimeInterval = protocol.readI32();
                    setAdmobAdCacheTimeIntervalSet(true);
                    break;
                }
                case 62: {
                    if (field.type != 8) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    autoCloseLockerTime = protocol.readI32();
                    setAutoCloseLockerTimeSet(true);
                    break;
                }
                // Ids with no case are consumed and discarded, so extra fields in the input do not
                // stop the read.
                default: {
                    TProtocolUtil.skip(protocol, field.type);
                    break;
                }
            }
            // Runs after every field, whether it was read or skipped, so that each readFieldBegin
            // is paired with a readFieldEnd.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();

        // Runs only after the whole struct has been consumed. Because validate has no checks, it
        // never throws.
        validate();
    }

    /**
     * Writes all 21 numeric settings whatever their flags, so a setting that was never supplied
     * goes out with its current or default value. Strings are written only when non-null.
     * block_home is written after the ratios, so ids do not go out in ascending order. Thrift
     * readers match fields by id, and read here accepts any order.
     */
    @Override
    public void write(TProtocol protocol) throws TException {
        validate();

        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldBegin(ENABLE_FIELD);
        protocol.writeI32(enable);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(AD_NEEDED_FIELD);
        protocol.writeI32(adNeeded);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(MEDIA_SOURCE_WORK_FIELD);
        protocol.writeI32(mediaSourceWork);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ORGANIC_OPEN_RATIO_FIELD);
        protocol.writeDouble(organicOpenRatio);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(NONE_ORGANIC_OPEN_RATIO_FIELD);
        protocol.writeDouble(noneOrganicOpenRatio);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(BLOCK_HOME_FIELD);
        protocol.writeI32(blockHome);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ENFORCE_COUNT_FIELD);
        protocol.writeI32(enforceCount);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(AUTO_ENFORCE_FIELD);
        protocol.writeI32(autoEnforce);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(FIRST_AUTO_ENFORCE_ON_TIME_FIELD);
        protocol.writeI64(firstAutoEnforceOnTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(AUTO_ENFORCE_ON_TIME_FIELD);
        protocol.writeI64(autoEnforceOnTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(DAILY_COUNT_LIMIT_FIELD);
        protocol.writeI32(dailyCountLimit);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(TIME_INTERVAL_LIMIT_FIELD);
        protocol.writeI64(timeIntervalLimit);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(SHOW_ICON_FIELD);
        protocol.writeI32(showIcon);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(SHOW_TITLE_FIELD);
        protocol.writeI32(showTitle);
        protocol.writeFieldEnd();
        // A null title is left off the wire entirely, so a reader sees no field 22 and keeps its
        // own value.
        if (title != null) {
            protocol.writeFieldBegin(TITLE_FIELD);
            protocol.writeString(title);
            protocol.writeFieldEnd();
        }
        if (backgroundUrl != null) {
            protocol.writeFieldBegin(BACKGROUND_URL_FIELD);
            protocol.writeString(backgroundUrl);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(PRELOAD_AD_INTERVAL_FIELD);
        protocol.writeI64(preloadAdInterval);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(LOAD_AD_INTERVAL_FIELD);
        protocol.writeI64(loadAdInterval);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(SHOW_AD_INTERVAL_FIELD);
        protocol.writeI64(showAdInterval);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(START_TIME_FIELD);
        protocol.writeI32(startTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(END_TIME_FIELD);
        protocol.writeI32(endTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD);
        protocol.writeI32(admobAdCacheTimeInterval);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(AUTO_CLOSE_LOCKER_TIME_FIELD);
        protocol.writeI32(autoCloseLockerTime);
        protocol.writeFieldEnd();

        // Ends the field list with the type 0 marker that read's loop stops on.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * The body is empty, so the calls to it in read, write, fromJson and toJson always return
     * without throwing.
     */
    public void validate() throws TException {
    }

    /**
     * Merges the JSON into the current values rather than replacing them: only keys that are
     * present change a field, and each such key sets that field's flag. For example, {"enable":1}
     * changes only enable and isSet[0]. validate runs before any key is read, so it sees the
     * values held before the merge.
     */
    public void fromJson(JSONObject json) throws TException {
        validate();

        try {
            if (json.has(ENABLE_FIELD.name)) {
                // has is true even when a key maps to JSON null. In that case, or for a
                // non-numeric value such as "yes", optInt returns 0 and the flag is still set. A
                // numeric string such as "5" parses to 5.
                enable = json.optInt(ENABLE_FIELD.name);
                setEnableSet(true);
            }
            if (json.has(AD_NEEDED_FIELD.name)) {
                adNeeded = json.optInt(AD_NEEDED_FIELD.name);
                setAdNeededSet(true);
            }
            if (json.has(BLOCK_HOME_FIELD.name)) {
                blockHome = json.optInt(BLOCK_HOME_FIELD.name);
                setBlockHomeSet(true);
            }
            if (json.has(MEDIA_SOURCE_WORK_FIELD.name)) {
                mediaSourceWork = json.optInt(MEDIA_SOURCE_WORK_FIELD.name);
                setMediaSourceWorkSet(true);
            }
            if (json.has(ORGANIC_OPEN_RATIO_FIELD.name)) {
                // optDouble yields NaN for a non-numeric value. A NaN ratio later makes toJson
                // fail, and it makes isEqualTo report inequality.
                organicOpenRatio = json.optDouble(ORGANIC_OPEN_RATIO_FIELD.name);
                setOrganicOpenRatioSet(true);
            }
            if (json.has(NONE_ORGANIC_OPEN_RATIO_FIELD.name)) {
                noneOrganicOpenRatio = json.optDouble(NONE_ORGANIC_OPEN_RATIO_FIELD.name);
                setNoneOrganicOpenRatioSet(true);
            }
            if (json.has(ENFORCE_COUNT_FIELD.name)) {
                enforceCount = json.optInt(ENFORCE_COUNT_FIELD.name);
                setEnforceCountSet(true);
            }
            if (json.has(AUTO_ENFORCE_FIELD.name)) {
                autoEnforce = json.optInt(AUTO_ENFORCE_FIELD.name);
                setAutoEnforceSet(true);
            }
            if (json.has(FIRST_AUTO_ENFORCE_ON_TIME_FIELD.name)) {
                // optLong returns 0 for a non-numeric value, just as optInt does for the i32
                // settings.
                firstAutoEnforceOnTime = json.optLong(FIRST_AUTO_ENFORCE_ON_TIME_FIELD.name);
                setFirstAutoEnforceOnTimeSet(true);
            }
            if (json.has(AUTO_ENFORCE_ON_TIME_FIELD.name)) {
                autoEnforceOnTime = json.optLong(AUTO_ENFORCE_ON_TIME_FIELD.name);
                setAutoEnforceOnTimeSet(true);
            }
            if (json.has(DAILY_COUNT_LIMIT_FIELD.name)) {
                dailyCountLimit = json.optInt(DAILY_COUNT_LIMIT_FIELD.name);
                setDailyCountLimitSet(true);
            }
            if (json.has(TIME_INTERVAL_LIMIT_FIELD.name)) {
                timeIntervalLimit = json.optLong(TIME_INTERVAL_LIMIT_FIELD.name);
                setTimeIntervalLimitSet(true);
            }
            if (json.has(SHOW_ICON_FIELD.name)) {
                showIcon = json.optInt(SHOW_ICON_FIELD.name);
                setShowIconSet(true);
            }
            if (json.has(SHOW_TITLE_FIELD.name)) {
                showTitle = json.optInt(SHOW_TITLE_FIELD.name);
                setShowTitleSet(true);
            }
            if (json.has(TITLE_FIELD.name)) {
                // optString turns a non-string value into its text, so 5 becomes "5". No flag is
                // kept for the strings.
                title = json.optString(TITLE_FIELD.name);
            }
            if (json.has(BACKGROUND_URL_FIELD.name)) {
                backgroundUrl = json.optString(BACKGROUND_URL_FIELD.name);
            }
            if (json.has(PRELOAD_AD_INTERVAL_FIELD.name)) {
                preloadAdInterval = json.optLong(PRELOAD_AD_INTERVAL_FIELD.name);
                setPreloadAdIntervalSet(true);
            }
            if (json.has(LOAD_AD_INTERVAL_FIELD.name)) {
                loadAdInterval = json.optLong(LOAD_AD_INTERVAL_FIELD.name);
                setLoadAdIntervalSet(true);
            }
            if (json.has(SHOW_AD_INTERVAL_FIELD.name)) {
                showAdInterval = json.optLong(SHOW_AD_INTERVAL_FIELD.name);
                setShowAdIntervalSet(true);
            }
            if (json.has(START_TIME_FIELD.name)) {
                startTime = json.optInt(START_TIME_FIELD.name);
                setStartTimeSet(true);
            }
            if (json.has(END_TIME_FIELD.name)) {
                endTime = json.optInt(END_TIME_FIELD.name);
                setEndTimeSet(true);
            }
            if (json.has(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.name)) {
                admobAdCacheTimeInterval = json.optInt(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.name);
                setAdmobAdCacheTimeIntervalSet(true);
            }
            if (json.has(AUTO_CLOSE_LOCKER_TIME_FIELD.name)) {
                autoCloseLockerTime = json.optInt(AUTO_CLOSE_LOCKER_TIME_FIELD.name);
                setAutoCloseLockerTimeSet(true);
            }
        } catch (Exception e) {
            // Every failure surfaces to the caller as TException. Fields assigned before the
            // failure keep their new values, so the instance can be left partly updated.
            throw new TException(e);
        }
    }

    /**
     * Adds one key per setting to the caller's object. Keys of the same names are overwritten, and
     * any other keys are left untouched. It emits the same set of fields as write: every numeric
     * setting, plus the strings only when non-null. Feeding the result to fromJson restores every
     * value and sets every flag that exists.
     */
    @Override
    public void toJson(JSONObject json) throws TException {
        validate();

        try {
            json.put(ENABLE_FIELD.name, enable);
            json.put(AD_NEEDED_FIELD.name, adNeeded);
            json.put(MEDIA_SOURCE_WORK_FIELD.name, mediaSourceWork);
            // JSONObject.put rejects NaN and infinite doubles with a JSONException. The catch
            // below rethrows that as TException, and the keys put before it stay in the object.
            json.put(ORGANIC_OPEN_RATIO_FIELD.name, organicOpenRatio);
            json.put(NONE_ORGANIC_OPEN_RATIO_FIELD.name, noneOrganicOpenRatio);
            json.put(BLOCK_HOME_FIELD.name, blockHome);
            json.put(ENFORCE_COUNT_FIELD.name, enforceCount);
            json.put(AUTO_ENFORCE_FIELD.name, autoEnforce);
            json.put(FIRST_AUTO_ENFORCE_ON_TIME_FIELD.name, firstAutoEnforceOnTime);
            json.put(AUTO_ENFORCE_ON_TIME_FIELD.name, autoEnforceOnTime);
            json.put(DAILY_COUNT_LIMIT_FIELD.name, dailyCountLimit);
            json.put(TIME_INTERVAL_LIMIT_FIELD.name, timeIntervalLimit);
            json.put(SHOW_ICON_FIELD.name, showIcon);
            json.put(SHOW_TITLE_FIELD.name, showTitle);
            if (title != null) json.put(TITLE_FIELD.name, title);
            if (backgroundUrl != null) json.put(BACKGROUND_URL_FIELD.name, backgroundUrl);
            json.put(PRELOAD_AD_INTERVAL_FIELD.name, preloadAdInterval);
            json.put(LOAD_AD_INTERVAL_FIELD.name, loadAdInterval);
            json.put(SHOW_AD_INTERVAL_FIELD.name, showAdInterval);
            json.put(START_TIME_FIELD.name, startTime);
            json.put(END_TIME_FIELD.name, endTime);
            json.put(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.name, admobAdCacheTimeInterval);
            json.put(AUTO_CLOSE_LOCKER_TIME_FIELD.name, autoCloseLockerTime);
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    /**
     * Compares values only and ignores isSet, so two configs holding the same values are equal
     * even if only one received them from input. Doubles are compared with !=, so a NaN ratio
     * makes a config unequal even to itself, while 0.0 and -0.0 count as equal.
     */
    public boolean isEqualTo(LockerConfig other) {
        if (other == null) return false;
        if (enable != other.enable) return false;
        if (adNeeded != other.adNeeded) return false;
        if (mediaSourceWork != other.mediaSourceWork) return false;
        if (organicOpenRatio != other.organicOpenRatio) return false;
        if (noneOrganicOpenRatio != other.noneOrganicOpenRatio) return false;
        if (blockHome != other.blockHome) return false;
        if (enforceCount != other.enforceCount) return false;
        if (autoEnforce != other.autoEnforce) return false;
        if (firstAutoEnforceOnTime != other.firstAutoEnforceOnTime) return false;
        if (autoEnforceOnTime != other.autoEnforceOnTime) return false;
        if (dailyCountLimit != other.dailyCountLimit) return false;
        if (timeIntervalLimit != other.timeIntervalLimit) return false;
        if (showIcon != other.showIcon) return false;
        if (showTitle != other.showTitle) return false;
        boolean thisTitleSet = hasTitle();
        boolean otherTitleSet = other.hasTitle();
        // Two null strings compare equal. If exactly one is non-null, the configs differ. Only
        // when both are non-null does equals run, so it never runs on null. For example, a title
        // of "a" on one side and null on the other gives false.
        if (thisTitleSet || otherTitleSet) {
            if (!(thisTitleSet && otherTitleSet)) return false;
            if (!title.equals(other.title)) return false;
        }
        boolean thisBackgroundUrlSet = hasBackgroundUrl();
        boolean otherBackgroundUrlSet = other.hasBackgroundUrl();
        if (thisBackgroundUrlSet || otherBackgroundUrlSet) {
            if (!(thisBackgroundUrlSet && otherBackgroundUrlSet)) return false;
            if (!backgroundUrl.equals(other.backgroundUrl)) return false;
        }
        if (preloadAdInterval != other.preloadAdInterval) return false;
        if (loadAdInterval != other.loadAdInterval) return false;
        if (showAdInterval != other.showAdInterval) return false;
        if (startTime != other.startTime) return false;
        if (endTime != other.endTime) return false;
        if (admobAdCacheTimeInterval != other.admobAdCacheTimeInterval) return false;
        if (autoCloseLockerTime != other.autoCloseLockerTime) return false;
        return true;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, and a subclass instance passes it and is compared as a
        // LockerConfig.
        if (other == null) return false;
        if (other instanceof LockerConfig) return isEqualTo((LockerConfig)other);
        return false;
    }

    /**
     * Returns the same constant for every instance. Configs that isEqualTo judges equal therefore
     * always share a hash code, whatever their field values.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    // Getters and set-flag setters
    public void setEnableSet(boolean set) {
        // Slot 0 belongs to enable, Thrift id 1. Slots 1 and 2 below take ad_needed and
        // block_home.
        isSet[0] = set;
    }

    public void setAdNeededSet(boolean set) {
        isSet[1] = set;
    }

    public int getBlockHome() {
        return blockHome;
    }

    public void setBlockHomeSet(boolean set) {
        isSet[2] = set;
    }

    public void setOrganicOpenRatioSet(boolean set) {
        // The ratios have ids 5 and 6 but use the last two slots, 19 and 20.
        isSet[19] = set;
    }

    public void setNoneOrganicOpenRatioSet(boolean set) {
        isSet[20] = set;
    }

    public int getEnforceCount() {
        return enforceCount;
    }

    public void setEnforceCountSet(boolean set) {
        // Slots 3 to 13 follow the ids 10 to 42 in ascending order, skipping the two strings.
        isSet[3] = set;
    }

    public int getAutoEnforce() {
        return autoEnforce;
    }

    public void setAutoEnforceSet(boolean set) {
        isSet[4] = set;
    }

    public long getFirstAutoEnforceOnTime() {
        return firstAutoEnforceOnTime;
    }

    public void setFirstAutoEnforceOnTimeSet(boolean set) {
        isSet[5] = set;
    }

    public long getAutoEnforceOnTime() {
        return autoEnforceOnTime;
    }

    public void setAutoEnforceOnTimeSet(boolean set) {
        isSet[6] = set;
    }

    public int getDailyCountLimit() {
        return dailyCountLimit;
    }

    public void setDailyCountLimitSet(boolean set) {
        isSet[7] = set;
    }

    public long getTimeIntervalLimit() {
        return timeIntervalLimit;
    }

    public void setTimeIntervalLimitSet(boolean set) {
        isSet[8] = set;
    }

    public int getShowIcon() {
        return showIcon;
    }

    public void setShowIconSet(boolean set) {
        isSet[9] = set;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitleSet(boolean set) {
        isSet[10] = set;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        // True for a fresh instance, because the constructor sets title non-null. The copy
        // constructor and isEqualTo use this test to decide whether a title is present.
        return title != null;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public boolean hasBackgroundUrl() {
        // False for a fresh instance. It becomes true only after read or fromJson supplies field
        // 30, or after copying from a config that has one.
        return backgroundUrl != null;
    }

    public long getPreloadAdInterval() {
        return preloadAdInterval;
    }

    public void setPreloadAdIntervalSet(boolean set) {
        // Slots 11, 12 and 13 hold the flags for preload_ad_interval, load_ad_interval and
        // show_ad_interval, ids 40 to 42.
        isSet[11] = set;
    }

    public long getLoadAdInterval() {
        return loadAdInterval;
    }

    public void setLoadAdIntervalSet(boolean set) {
        isSet[12] = set;
    }

    public long getShowAdInterval() {
        return showAdInterval;
    }

    public void setShowAdIntervalSet(boolean set) {
        isSet[13] = set;
    }
}
