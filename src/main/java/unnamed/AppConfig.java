/*
 * Holds one application configuration record and converts it between the Thrift binary form and
 * JSON. The no-argument constructor supplies the scalar defaults. read and fromJson overwrite only
 * the fields they find, and they record in setFlags which of the six numeric settings arrived.
 * Nested sections are separate ThriftStruct types that serialize themselves when this class
 * delegates to them, and the three string lists are kept as raw Vectors. write and toJson always
 * emit all six numeric settings, plus each string, section and list that is non-null.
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

public class AppConfig implements ThriftStruct {
    /**
     * The struct descriptor passed to writeStructBegin has an empty name, so the field descriptors
     * below are what identify the data.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Each descriptor's name is also the JSON key used by fromJson and toJson, and its id and type
     * code must match a case in read. Renaming or renumbering one changes what existing data maps
     * to.
     */
    private static final TField fileVerField = new TField("file_ver", (byte) 11, (short) 1);
    private static final TField segmentIdField = new TField("segment_id", (byte) 11, (short) 2);
    private static final TField analyticsLevelField = new TField("analytics_level", (byte) 8, (short) 10);
    private static final TField fullChargingShowDurationField = new TField("fullChargingShowDurationS", (byte) 10, (short) 21);
    private static final TField preLoadAdIntervalField = new TField("preLoadAdIntervalS", (byte) 10, (short) 22);
    private static final TField chargeField = new TField("charge", (byte) 12, (short) 30);
    private static final TField lockerField = new TField("locker", (byte) 12, (short) 31);
    private static final TField defenderField = new TField("defender", (byte) 12, (short) 32);
    private static final TField notificationField = new TField("notification", (byte) 12, (short) 33);
    private static final TField promoteField = new TField("promote", (byte) 12, (short) 40);
    private static final TField uiField = new TField("ui", (byte) 12, (short) 50);
    private static final TField blacklistField = new TField("blacklist", (byte) 15, (short) 60);
    private static final TField priorityListField = new TField("priorityList", (byte) 15, (short) 70);
    private static final TField whiteCountryCodeListField = new TField("whiteCountryCodeList", (byte) 15, (short) 71);
    /**
     * The JSON key is spelled "fullChaningShowIntervalS", unlike the Java field name; fromJson and
     * toJson both use this spelling, and the Thrift id is 20.
     */
    private static final TField fullShowIntervalField = new TField("fullChaningShowIntervalS", (byte) 10, (short) 20);
    private static final TField loadAndShowAdIntervalField = new TField("loadAndShowAdIntervalS", (byte) 10, (short) 23);
    private static final TField realShowAdIntervalField = new TField("realShowAdIntervalS", (byte) 10, (short) 24);
    /**
     * The two strings are optional: null means absent, and write, toJson and equalsValues act on
     * that basis.
     */
    private String fileVer;
    private String segmentId;
    /**
     * Numeric settings have no null state, so whether one was received is tracked only in
     * setFlags, slot 0 for analyticsLevel through slot 5 for realShowAdIntervalS, in the order
     * declared here.
     */
    private int analyticsLevel;
    private long fullShowIntervalS;
    private long fullChargingShowDurationS;
    private long preLoadAdIntervalS;
    private long loadAndShowAdIntervalS;
    private long realShowAdIntervalS;
    /**
     * Each section is non-null after the no-argument constructor. A copy of an instance whose
     * section is null keeps it null, because the copy constructor does not chain to the defaults.
     */
    private ConfigSettings charge;
    private LockerConfig locker;
    private AdDisplayConfig defender;
    private NotificationAdDisplayConfig notification;
    private EmptyRequest promote;
    private FloatBallConfig ui;
    /**
     * Raw Vectors expected to hold only Strings; the copy constructor, write and toJson cast each
     * element to String and throw ClassCastException on anything else.
     */
    private Vector blacklist;
    private Vector priorityList;
    private Vector whiteCountryCodeList;
    // Records which primitive fields were explicitly set
    private boolean[] setFlags = new boolean[6];

    /**
     * Sets the defaults: analyticsLevel 1, fullShowIntervalS 900, fullChargingShowDurationS 60,
     * preLoadAdIntervalS 600, loadAndShowAdIntervalS 600 and realShowAdIntervalS 1800. It also
     * creates one instance of each section and leaves the strings and lists null. All set flags
     * start false even though the numeric fields already hold values.
     */
    public AppConfig() {
        this.analyticsLevel = 1;
        this.fullShowIntervalS = 900L;
        this.fullChargingShowDurationS = 60L;
        this.preLoadAdIntervalS = 600L;
        this.loadAndShowAdIntervalS = 600L;
        this.realShowAdIntervalS = 1800L;
        this.charge = new ConfigSettings();
        this.locker = new LockerConfig();
        this.defender = new AdDisplayConfig();
        this.notification = new NotificationAdDisplayConfig();
        this.promote = new EmptyRequest();
        this.ui = new FloatBallConfig();
    }

    /**
     * Accepts every state. It runs at the start of write, toJson and fromJson and at the end of
     * read, so any check added here runs on all four paths, including before fromJson has parsed
     * anything.
     */
    public void validate() throws TException {
    }

    /**
     * value must be non-null, since its setFlags array is read first. Strings are shared, each
     * present section gets a new instance from its own copy constructor, and each present list
     * gets a new Vector with the same String elements. Adding to or removing from a list of the
     * copy therefore leaves the source list untouched.
     */
    public AppConfig(AppConfig value) {
        System.arraycopy(value.setFlags, 0, this.setFlags, 0, value.setFlags.length);
        if (value.hasFileVer()) {
            this.fileVer = value.fileVer;
        }
        if (value.hasSegmentId()) {
            this.segmentId = value.segmentId;
        }
        // Numeric fields are copied unconditionally because they have no absent state; the flags
        // copied above say whether each was received.
        this.analyticsLevel = value.analyticsLevel;
        this.fullShowIntervalS = value.fullShowIntervalS;
        this.fullChargingShowDurationS = value.fullChargingShowDurationS;
        this.preLoadAdIntervalS = value.preLoadAdIntervalS;
        this.loadAndShowAdIntervalS = value.loadAndShowAdIntervalS;
        this.realShowAdIntervalS = value.realShowAdIntervalS;
        // Only non-null sections are copied; a null section stays null here rather than taking a
        // constructor default, so copy() keeps absence as it was.
        if (value.hasCharge()) {
            this.charge = new ConfigSettings(value.charge);
        }
        if (value.hasLocker()) {
            this.locker = new LockerConfig(value.locker);
        }
        if (value.hasDefender()) {
            this.defender = new AdDisplayConfig(value.defender);
        }
        if (value.hasNotification()) {
            this.notification = new NotificationAdDisplayConfig(value.notification);
        }
        if (value.hasPromote()) {
            this.promote = new EmptyRequest(value.promote);
        }
        if (value.hasUi()) {
            this.ui = new FloatBallConfig(value.ui);
        }
        // Example: a source blacklist of ["a","b"] yields a new two-element Vector with the same
        // strings in the same order.
        if (value.hasBlacklist()) {
            Vector vector = new Vector();
            Enumeration e1 = value.blacklist.elements();
            while (e1.hasMoreElements()) {
                vector.addElement((String) e1.nextElement());
            }
            this.blacklist = vector;
        }
        if (value.hasPriorityList()) {
            Vector vector2 = new Vector();
            Enumeration e2 = value.priorityList.elements();
            while (e2.hasMoreElements()) {
                vector2.addElement((String) e2.nextElement());
            }
            this.priorityList = vector2;
        }
        if (value.hasWhiteCountryCodeList()) {
            Vector vector = new Vector();
            Enumeration e = value.whiteCountryCodeList.elements();
            while (e.hasMoreElements()) {
                vector.addElement((String) e.nextElement());
            }
            this.whiteCountryCodeList = vector;
        }
    }

    /**
     * Delegates to the copy constructor, so the same sharing and null rules apply.
     */
    public AppConfig copy() {
        return new AppConfig(this);
    }

    /**
     * Compares field by field and returns false at the first difference. setFlags is ignored, so a
     * default 900 and an explicitly received 900 compare equal.
     */
    public boolean equalsValues(AppConfig other) {
        if (other == null) {
            return false;
        }
        boolean this_exists = hasFileVer();
        boolean other_exists = other.hasFileVer();
        // Absent on both sides passes, absent on one side fails, and present on both compares
        // values. Example: null against "v1" gives this_exists false and other_exists true, so the
        // first group is true, !this_exists is true, and the method returns false.
        if ((this_exists || other_exists) && (!this_exists || !other_exists || !this.fileVer.equals(other.fileVer))) {
            return false;
        }
        boolean this_exists2 = hasSegmentId();
        boolean other_exists2 = other.hasSegmentId();
        if ((this_exists2 || other_exists2) && (!this_exists2 || !other_exists2 || !this.segmentId.equals(other.segmentId))) {
            return false;
        }
        if (this.analyticsLevel != other.analyticsLevel) {
            return false;
        }
        if (this.fullShowIntervalS != other.fullShowIntervalS) {
            return false;
        }
        if (this.fullChargingShowDurationS != other.fullChargingShowDurationS) {
            return false;
        }
        if (this.preLoadAdIntervalS != other.preLoadAdIntervalS) {
            return false;
        }
        if (this.loadAndShowAdIntervalS != other.loadAndShowAdIntervalS) {
            return false;
        }
        if (this.realShowAdIntervalS != other.realShowAdIntervalS) {
            return false;
        }
        boolean this_exists3 = hasCharge();
        boolean other_exists3 = other.hasCharge();
        // Sections compare through their own isEqualTo, which is reached only when both sides are
        // non-null.
        if ((this_exists3 || other_exists3) && (!this_exists3 || !other_exists3 || !this.charge.isEqualTo(other.charge))) {
            return false;
        }
        boolean this_exists4 = hasLocker();
        boolean other_exists4 = other.hasLocker();
        if ((this_exists4 || other_exists4) && (!this_exists4 || !other_exists4 || !this.locker.isEqualTo(other.locker))) {
            return false;
        }
        boolean this_exists5 = hasDefender();
        boolean other_exists5 = other.hasDefender();
        if ((this_exists5 || other_exists5) && (!this_exists5 || !other_exists5 || !this.defender.isEqualTo(other.defender))) {
            return false;
        }
        boolean this_exists6 = hasNotification();
        boolean other_exists6 = other.hasNotification();
        if ((this_exists6 || other_exists6) && (!this_exists6 || !other_exists6 || !this.notification.isEqualTo(other.notification))) {
            return false;
        }
        boolean this_exists7 = hasPromote();
        boolean other_exists7 = other.hasPromote();
        if ((this_exists7 || other_exists7) && (!this_exists7 || !other_exists7 || !this.promote.isEqualTo(other.promote))) {
            return false;
        }
        boolean this_exists8 = hasUi();
        boolean other_exists8 = other.hasUi();
        if ((this_exists8 || other_exists8) && (!this_exists8 || !other_exists8 || !this.ui.isEqualTo(other.ui))) {
            return false;
        }
        boolean this_exists9 = hasBlacklist();
        boolean other_exists9 = other.hasBlacklist();
        // Vector.equals needs equal size and equal elements in the same order, so ["a","b"] and
        // ["b","a"] differ.
        if ((this_exists9 || other_exists9) && (!this_exists9 || !other_exists9 || !this.blacklist.equals(other.blacklist))) {
            return false;
        }
        boolean this_exists10 = hasPriorityList();
        boolean other_exists10 = other.hasPriorityList();
        if ((this_exists10 || other_exists10) && (!this_exists10 || !other_exists10 || !this.priorityList.equals(other.priorityList))) {
            return false;
        }
        boolean this_exists11 = hasWhiteCountryCodeList();
        boolean other_exists11 = other.hasWhiteCountryCodeList();
        if ((this_exists11 || other_exists11) && (!this_exists11 || !other_exists11 || !this.whiteCountryCodeList.equals(other.whiteCountryCodeList))) {
            return false;
        }
        return true;
    }

    /**
     * Accepts AppConfig instances, including subclasses, and defers to equalsValues; null and
     * other types give false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof AppConfig) {
            return equalsValues((AppConfig) other);
        }
        return false;
    }

    /**
     * A constant keeps hashCode consistent with equals whatever the fields hold, since equal
     * objects always get the same code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public String getFileVer() {
        return this.fileVer;
    }

    /**
     * The has methods report presence as non-null; equalsValues and the copy constructor consult
     * them.
     */
    public boolean hasFileVer() {
        return this.fileVer != null;
    }

    public boolean hasSegmentId() {
        return this.segmentId != null;
    }

    public long getFullShowIntervalS() {
        return this.fullShowIntervalS;
    }

    /**
     * Returns fullChargingShowDurationS.
     */
    public long getFullChargingDurationS() {
        return this.fullChargingShowDurationS;
    }

    public long getPreLoadAdIntervalS() {
        return this.preLoadAdIntervalS;
    }

    public long getLoadAndShowAdIntervalS() {
        return this.loadAndShowAdIntervalS;
    }

    public long getRealShowAdIntervalS() {
        return this.realShowAdIntervalS;
    }

    /**
     * Returns the stored section itself, so changes made through it change what this object
     * writes.
     */
    public ConfigSettings getCharge() {
        return this.charge;
    }

    public boolean hasCharge() {
        return this.charge != null;
    }

    public LockerConfig getLocker() {
        return this.locker;
    }

    public boolean hasLocker() {
        return this.locker != null;
    }

    public AdDisplayConfig getDefender() {
        return this.defender;
    }

    public boolean hasDefender() {
        return this.defender != null;
    }

    public NotificationAdDisplayConfig getNotification() {
        return this.notification;
    }

    public boolean hasNotification() {
        return this.notification != null;
    }

    public boolean hasPromote() {
        return this.promote != null;
    }

    public FloatBallConfig getUi() {
        return this.ui;
    }

    public boolean hasUi() {
        return this.ui != null;
    }

    public boolean hasBlacklist() {
        return this.blacklist != null;
    }

    /**
     * Returns the stored Vector itself, not a copy, so callers that add to it change what write
     * and toJson emit.
     */
    public Vector getPriorityList() {
        return this.priorityList;
    }

    public Vector getWhiteCountryCodeList() {
        return this.whiteCountryCodeList;
    }

    public boolean hasPriorityList() {
        return this.priorityList != null;
    }

    public boolean hasWhiteCountryCodeList() {
        return this.whiteCountryCodeList != null;
    }

    /**
     * Each set method writes one fixed setFlags slot: 1 here, 2 to 5 for the next four, and 0 in
     * setAnalyticsLevelSet. The copy constructor copies the array by position.
     */
    public void setFullShowIntervalSet(boolean set) {
        this.setFlags[1] = set;
    }

    public void setFullChargingDurationSet(boolean set) {
        this.setFlags[2] = set;
    }

    public void setPreLoadAdIntervalSet(boolean set) {
        this.setFlags[3] = set;
    }

    public void setLoadAndShowAdIntervalSet(boolean set) {
        this.setFlags[4] = set;
    }

    public void setRealShowAdIntervalSet(boolean set) {
        this.setFlags[5] = set;
    }

    /**
     * Reads fields in any order until the stop marker, so fields not present keep their current
     * values, usually the constructor defaults. A repeated id overwrites the earlier value.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type code 0 is Thrift's stop marker ending the struct; validate then runs on the
            // fully read object.
            if (field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            // Unknown ids and mismatched types are skipped
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.fileVer = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 2:
                    if (field.type == 11) {
                        this.segmentId = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 10:
                    if (field.type == 8) {
                        // Receiving this field sets flag 0. Nothing here clears a flag, so reading
                        // into a reused instance keeps flags from earlier reads.
                        this.analyticsLevel = iprot.readI32();
                        setAnalyticsLevelSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 20:
                    if (field.type == 10) {
                        this.fullShowIntervalS = iprot.readI64();
                        setFullShowIntervalSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 21:
                    if (field.type == 10) {
                        this.fullChargingShowDurationS = iprot.readI64();
                        setFullChargingDurationSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 22:
                    if (field.type == 10) {
                        this.preLoadAdIntervalS = iprot.readI64();
                        setPreLoadAdIntervalSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 23:
                    if (field.type == 10) {
                        this.loadAndShowAdIntervalS = iprot.readI64();
                        setLoadAndShowAdIntervalSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 24:
                    if (field.type == 10) {
                        this.realShowAdIntervalS = iprot.readI64();
                        setRealShowAdIntervalSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 30:
                    if (field.type == 12) {
                        // A fresh instance replaces the current section before reading, so nothing
                        // from the previous section object survives.
                        this.charge = new ConfigSettings();
                        this.charge.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 31:
                    if (field.type == 12) {
                        this.locker = new LockerConfig();
                        this.locker.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 32:
                    if (field.type == 12) {
                        this.defender = new AdDisplayConfig();
                        this.defender.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 33:
                    if (field.type == 12) {
                        this.notification = new NotificationAdDisplayConfig();
                        this.notification.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 40:
                    if (field.type == 12) {
                        this.promote = new EmptyRequest();
                        this.promote.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 50:
                    if (field.type == 12) {
                        this.ui = new FloatBallConfig();
                        this.ui.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 60:
                    if (field.type == 15) {
                        // The Vector is presized from the list header's count, and exactly that
                        // many elements are read. The header's element type is not consulted; each
                        // element is read as a string.
                        TList _list1 = iprot.readListBegin();
                        this.blacklist = new Vector(_list1.size);
                        for (int _i1 = 0; _i1 < _list1.size; _i1++) {
                            String _elem1 = iprot.readString();
                            this.blacklist.addElement(_elem1);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 70:
                    if (field.type == 15) {
                        TList _list2 = iprot.readListBegin();
                        this.priorityList = new Vector(_list2.size);
                        for (int _i2 = 0; _i2 < _list2.size; _i2++) {
                            String _elem2 = iprot.readString();
                            this.priorityList.addElement(_elem2);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 71:
                    if (field.type == 15) {
                        TList _list = iprot.readListBegin();
                        this.whiteCountryCodeList = new Vector(_list.size);
                        for (int _i = 0; _i < _list.size; _i++) {
                            String _elem = iprot.readString();
                            this.whiteCountryCodeList.addElement(_elem);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Closes every field, skipped ones included, before the next readFieldBegin.
            iprot.readFieldEnd();
        }
    }

    /**
     * Writes fields in ascending id order. Example: a freshly constructed instance writes ids 10,
     * 20 to 24, 30 to 33, 40 and 50, and omits 1, 2, 60, 70 and 71 because those are null.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.fileVer != null) {
            oprot.writeFieldBegin(fileVerField);
            oprot.writeString(this.fileVer);
            oprot.writeFieldEnd();
        }
        if (this.segmentId != null) {
            oprot.writeFieldBegin(segmentIdField);
            oprot.writeString(this.segmentId);
            oprot.writeFieldEnd();
        }
        // Numeric fields are written whether or not their flags are set, so reading this output
        // back sets all six flags.
        oprot.writeFieldBegin(analyticsLevelField);
        oprot.writeI32(this.analyticsLevel);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(fullShowIntervalField);
        oprot.writeI64(this.fullShowIntervalS);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(fullChargingShowDurationField);
        oprot.writeI64(this.fullChargingShowDurationS);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(preLoadAdIntervalField);
        oprot.writeI64(this.preLoadAdIntervalS);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(loadAndShowAdIntervalField);
        oprot.writeI64(this.loadAndShowAdIntervalS);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(realShowAdIntervalField);
        oprot.writeI64(this.realShowAdIntervalS);
        oprot.writeFieldEnd();
        if (this.charge != null) {
            oprot.writeFieldBegin(chargeField);
            this.charge.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.locker != null) {
            oprot.writeFieldBegin(lockerField);
            this.locker.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.defender != null) {
            oprot.writeFieldBegin(defenderField);
            this.defender.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.notification != null) {
            oprot.writeFieldBegin(notificationField);
            this.notification.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.promote != null) {
            oprot.writeFieldBegin(promoteField);
            this.promote.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.ui != null) {
            oprot.writeFieldBegin(uiField);
            this.ui.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.blacklist != null) {
            oprot.writeFieldBegin(blacklistField);
            // The header carries the string type code and the current size, and the loop writes
            // exactly that many strings so the reader's count matches.
            oprot.writeListBegin(new TList((byte) 11, this.blacklist.size()));
            Enumeration iter27 = this.blacklist.elements();
            while (iter27.hasMoreElements()) {
                oprot.writeString((String) iter27.nextElement());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.priorityList != null) {
            oprot.writeFieldBegin(priorityListField);
            oprot.writeListBegin(new TList((byte) 11, this.priorityList.size()));
            Enumeration iter28 = this.priorityList.elements();
            while (iter28.hasMoreElements()) {
                oprot.writeString((String) iter28.nextElement());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.whiteCountryCodeList != null) {
            oprot.writeFieldBegin(whiteCountryCodeListField);
            oprot.writeListBegin(new TList((byte) 11, this.whiteCountryCodeList.size()));
            Enumeration iter29 = this.whiteCountryCodeList.elements();
            while (iter29.hasMoreElements()) {
                oprot.writeString((String) iter29.nextElement());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop field is what ends the loop in read; without it the reader would continue into
        // whatever data follows.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Applies only the keys present in struct, leaves other fields unchanged, and sets a flag for
     * each numeric key found. Any exception is rethrown as TException, but fields assigned before
     * the failure keep their new values.
     */
    public void fromJson(JSONObject struct) throws TException {
        // validate runs before any key is applied, so it sees the state prior to this update.
        validate();
        try {
            if (struct.has(fileVerField.name)) {
                // optString returns a non-string value in string form, so a number under this key
                // is still accepted.
                this.fileVer = struct.optString(fileVerField.name);
            }
            if (struct.has(segmentIdField.name)) {
                this.segmentId = struct.optString(segmentIdField.name);
            }
            if (struct.has(analyticsLevelField.name)) {
                // optInt yields 0 when the value cannot be read as a number, and the flag is still
                // set, so "analytics_level":"x" stores 0 as if it had been received.
                this.analyticsLevel = struct.optInt(analyticsLevelField.name);
                setAnalyticsLevelSet(true);
            }
            if (struct.has(fullShowIntervalField.name)) {
                this.fullShowIntervalS = struct.optLong(fullShowIntervalField.name);
                setFullShowIntervalSet(true);
            }
            if (struct.has(fullChargingShowDurationField.name)) {
                this.fullChargingShowDurationS = struct.optLong(fullChargingShowDurationField.name);
                setFullChargingDurationSet(true);
            }
            if (struct.has(preLoadAdIntervalField.name)) {
                this.preLoadAdIntervalS = struct.optLong(preLoadAdIntervalField.name);
                setPreLoadAdIntervalSet(true);
            }
            if (struct.has(loadAndShowAdIntervalField.name)) {
                this.loadAndShowAdIntervalS = struct.optLong(loadAndShowAdIntervalField.name);
                setLoadAndShowAdIntervalSet(true);
            }
            if (struct.has(realShowAdIntervalField.name)) {
                this.realShowAdIntervalS = struct.optLong(realShowAdIntervalField.name);
                setRealShowAdIntervalSet(true);
            }
            if (struct.has(chargeField.name)) {
                this.charge = new ConfigSettings();
                // charge is filled through readJson, while the other sections use fromJson. Each
                // key found replaces its section with a fresh instance first.
                this.charge.readJson(struct.optJSONObject(chargeField.name));
            }
            if (struct.has(lockerField.name)) {
                this.locker = new LockerConfig();
                this.locker.fromJson(struct.optJSONObject(lockerField.name));
            }
            if (struct.has(defenderField.name)) {
                this.defender = new AdDisplayConfig();
                this.defender.fromJson(struct.optJSONObject(defenderField.name));
            }
            if (struct.has(notificationField.name)) {
                this.notification = new NotificationAdDisplayConfig();
                this.notification.fromJson(struct.optJSONObject(notificationField.name));
            }
            if (struct.has(promoteField.name)) {
                this.promote = new EmptyRequest();
                this.promote.fromJson(struct.optJSONObject(promoteField.name));
            }
            if (struct.has(uiField.name)) {
                this.ui = new FloatBallConfig();
                this.ui.fromJson(struct.optJSONObject(uiField.name));
            }
            if (struct.has(blacklistField.name)) {
                // optJSONArray returns null when the value is not an array, so length() then
                // throws. Example: "blacklist":"a" ends in the TException below.
                JSONArray listObj = struct.optJSONArray(blacklistField.name);
                Vector vector = new Vector(listObj.length());
                for (int i = 0; i < listObj.length(); i++) {
                    // optString gives each element as a string, so [1,"b"] becomes "1" and "b".
                    String _elem = listObj.optString(i);
                    vector.addElement(_elem);
                }
                this.blacklist = vector;
            }
            if (struct.has(priorityListField.name)) {
                JSONArray listObj2 = struct.optJSONArray(priorityListField.name);
                Vector vector2 = new Vector(listObj2.length());
                for (int i2 = 0; i2 < listObj2.length(); i2++) {
                    String _elem2 = listObj2.optString(i2);
                    vector2.addElement(_elem2);
                }
                this.priorityList = vector2;
            }
            if (struct.has(whiteCountryCodeListField.name)) {
                JSONArray listObj3 = struct.optJSONArray(whiteCountryCodeListField.name);
                Vector vector3 = new Vector(listObj3.length());
                for (int i3 = 0; i3 < listObj3.length(); i3++) {
                    String _elem3 = listObj3.optString(i3);
                    vector3.addElement(_elem3);
                }
                this.whiteCountryCodeList = vector3;
            }
        } catch (Exception e) {
            // The original exception is kept as the cause.
            throw new TException(e);
        }
    }

    /**
     * Uses the same keys as fromJson: numeric fields are always put, and strings, sections and
     * lists only when non-null. Each section is built into its own new JSONObject and each list
     * into a new JSONArray before being put. struct is modified in place, and put replaces any
     * existing value under these keys.
     */
    @Override
    public void toJson(JSONObject struct) throws TException {
        validate();
        try {
            if (this.fileVer != null) {
                struct.put(fileVerField.name, this.fileVer);
            }
            if (this.segmentId != null) {
                struct.put(segmentIdField.name, this.segmentId);
            }
            struct.put(analyticsLevelField.name, this.analyticsLevel);
            struct.put(fullShowIntervalField.name, this.fullShowIntervalS);
            struct.put(fullChargingShowDurationField.name, this.fullChargingShowDurationS);
            struct.put(preLoadAdIntervalField.name, this.preLoadAdIntervalS);
            struct.put(loadAndShowAdIntervalField.name, this.loadAndShowAdIntervalS);
            struct.put(realShowAdIntervalField.name, this.realShowAdIntervalS);
            if (this.charge != null) {
                JSONObject _obj = new JSONObject();
                this.charge.toJson(_obj);
                struct.put(chargeField.name, _obj);
            }
            if (this.locker != null) {
                JSONObject _obj2 = new JSONObject();
                this.locker.toJson(_obj2);
                struct.put(lockerField.name, _obj2);
            }
            if (this.defender != null) {
                JSONObject _obj3 = new JSONObject();
                this.defender.toJson(_obj3);
                struct.put(defenderField.name, _obj3);
            }
            if (this.notification != null) {
                JSONObject _obj4 = new JSONObject();
                this.notification.toJson(_obj4);
                struct.put(notificationField.name, _obj4);
            }
            if (this.promote != null) {
                JSONObject _obj5 = new JSONObject();
                this.promote.toJson(_obj5);
                struct.put(promoteField.name, _obj5);
            }
            if (this.ui != null) {
                JSONObject _obj6 = new JSONObject();
                this.ui.toJson(_obj6);
                struct.put(uiField.name, _obj6);
            }
            if (this.blacklist != null) {
                JSONArray _list = new JSONArray();
                Enumeration iter31 = this.blacklist.elements();
                while (iter31.hasMoreElements()) {
                    String _elem1 = (String) iter31.nextElement();
                    _list.put(_elem1);
                }
                struct.put(blacklistField.name, _list);
            }
            if (this.priorityList != null) {
                JSONArray _list2 = new JSONArray();
                Enumeration iter32 = this.priorityList.elements();
                while (iter32.hasMoreElements()) {
                    String _elem2 = (String) iter32.nextElement();
                    _list2.put(_elem2);
                }
                struct.put(priorityListField.name, _list2);
            }
            if (this.whiteCountryCodeList != null) {
                JSONArray _list3 = new JSONArray();
                Enumeration iter33 = this.whiteCountryCodeList.elements();
                while (iter33.hasMoreElements()) {
                    String _elem3 = (String) iter33.nextElement();
                    _list3.put(_elem3);
                }
                struct.put(whiteCountryCodeListField.name, _list3);
            }
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    /**
     * Writes slot 0, which read and fromJson set when analytics_level arrives.
     */
    public void setAnalyticsLevelSet(boolean set) {
        this.setFlags[0] = set;
    }
}
