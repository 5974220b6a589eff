package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * Thrift struct with twelve optional fields. A string field counts as present when it is non-null.
 * The int and boolean fields can't be null, so their presence is tracked in setFlags instead.
 */
public class CleanConfig
implements ThriftStruct {
    /**
     * The struct name is empty. Only field ids and wire types identify data on the wire.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Wire type 11 is string, 8 is i32 and 2 is bool. Ids 1-5, 20-21 and 40-44 must stay unchanged
     * so that already-serialized data still maps to the same fields.
     */
    private static final TField DOMAIN_URL_FIELD_DESC = new TField("domainUrl", (byte)11, (short)1);
    private static final TField DOMAIN_PATH_FIELD_DESC = new TField("domainPath", (byte)11, (short)2);
    private static final TField PUBID_FIELD_DESC = new TField("pubid", (byte)11, (short)3);
    private static final TField MODULEID_FIELD_DESC = new TField("moduleid", (byte)11, (short)4);
    private static final TField USE_REAL_USER_PRESENT_FIELD_DESC = new TField("useRealUserPresent", (byte)8, (short)5);
    private static final TField AUTO_CLEAN_ENABLED_FIELD_DESC = new TField("autoCleanEnabled", (byte)2, (short)20);
    private static final TField MEMORY_THRESHOLD_FIELD_DESC = new TField("memoryThreshold", (byte)8, (short)21);
    private static final TField SLOT_ID_FIELD_DESC = new TField("slotId", (byte)11, (short)40);
    private static final TField CLEAN_SHORTCUT_SLOT_ID_FIELD_DESC = new TField("cleanShortcutSlotId", (byte)11, (short)41);
    private static final TField FAKE_SLOT_ID_FIELD_DESC = new TField("fakeSlotId", (byte)11, (short)42);
    private static final TField UNLOCK_SLOT_ID_FIELD_DESC = new TField("unlockSlotId", (byte)11, (short)43);
    private static final TField INSTALL_SLOT_ID_FIELD_DESC = new TField("installSlotId", (byte)11, (short)44);
    private String domainUrl;
    private String domainPath;
    private String pubid;
    private String moduleid;
    private int useRealUserPresent;
    private boolean autoCleanEnabled;
    private int memoryThreshold;
    private String slotId;
    private String cleanShortcutSlotId;
    private String fakeSlotId;
    private String unlockSlotId;
    private String installSlotId;
    /**
     * Presence bits: index 0 is useRealUserPresent, 1 is autoCleanEnabled and 2 is
     * memoryThreshold. Adding another primitive field means growing this array and giving it a new
     * index.
     */
    private boolean[] setFlags = new boolean[3];

    /**
     * The defaults below are values only. No presence bit is set here, so a fresh instance writes
     * every default string, but it omits useRealUserPresent, autoCleanEnabled and memoryThreshold
     * until a setter or read() marks them.
     */
    public CleanConfig() {
        this.domainPath = "/p/config";
        this.moduleid = "3000";
        this.useRealUserPresent = 0;
        this.autoCleanEnabled = true;
        this.memoryThreshold = 70;
        this.slotId = "00201";
        this.cleanShortcutSlotId = "00202";
        this.fakeSlotId = "00203";
        this.unlockSlotId = "00601";
        this.installSlotId = "00602";
    }

    /**
     * Copies the presence bits first, so the copy writes and compares the same primitive fields as
     * the source. Absent strings keep this constructor's field initial values, which are null, not
     * the no-arg defaults. Strings are shared by reference, which is fine because they are
     * immutable.
     */
    public CleanConfig(CleanConfig other) {
        System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
        if (other.hasDomainUrl()) {
            this.domainUrl = other.domainUrl;
        }
        if (other.hasDomainPath()) {
            this.domainPath = other.domainPath;
        }
        if (other.hasPubid()) {
            this.pubid = other.pubid;
        }
        if (other.hasModuleid()) {
            this.moduleid = other.moduleid;
        }
        // Primitives are copied unconditionally. Whether they count as present is decided by the
        // flags copied above.
        this.useRealUserPresent = other.useRealUserPresent;
        this.autoCleanEnabled = other.autoCleanEnabled;
        this.memoryThreshold = other.memoryThreshold;
        if (other.hasSlotId()) {
            this.slotId = other.slotId;
        }
        if (other.hasCleanShortcutSlotId()) {
            this.cleanShortcutSlotId = other.cleanShortcutSlotId;
        }
        if (other.hasFakeSlotId()) {
            this.fakeSlotId = other.fakeSlotId;
        }
        if (other.hasUnlockSlotId()) {
            this.unlockSlotId = other.unlockSlotId;
        }
        if (other.hasInstallSlotId()) {
            this.installSlotId = other.installSlotId;
        }
    }

    public CleanConfig copy() {
        return new CleanConfig(this);
    }

    /**
     * Setting a primitive also marks it present. Without that, write(), toJson() and matches()
     * would ignore the new value.
     */
    public void setUseRealUserPresent(int useRealUserPresent) {
        this.useRealUserPresent = useRealUserPresent;
        this.markUseRealUserPresentSet(true);
    }

    /**
     * Reads fields until a STOP field (type 0) arrives. A known id with the wrong wire type, or an
     * unknown id, is skipped rather than rejected, so newer or older writers stay readable. Fields
     * missing from the input keep their current values.
     */
    @Override
    public void read(TProtocol protocol)
    throws TException {
        protocol.readStructBegin();
        while (true) {
            TField fieldDesc = protocol.readFieldBegin();
            if (fieldDesc.type == 0) break;
            // single pass: a handled field leaves the block, anything else is skipped
            field: do {
                switch (fieldDesc.id) {
                    case 1: {
                        if (fieldDesc.type != 11) break;
                        // Setting a string also makes it present, because presence is just
                        // non-null.
                        this.domainUrl = protocol.readString();
                        break field;
                    }
                    case 2: {
                        if (fieldDesc.type != 11) break;
                        this.domainPath = protocol.readString();
                        break field;
                    }
                    case 3: {
                        if (fieldDesc.type != 11) break;
                        this.pubid = protocol.readString();
                        break field;
                    }
                    case 4: {
                        if (fieldDesc.type != 11) break;
                        this.moduleid = protocol.readString();
                        break field;
                    }
                    case 5: {
                        if (fieldDesc.type != 8) break;
                        this.useRealUserPresent = protocol.readI32();
                        // Marks presence so the value read survives a later write() or toJson().
                        // Otherwise it would be dropped as unset.
                        this.markUseRealUserPresentSet(true);
                        break field;
                    }
                    case 20: {
                        if (fieldDesc.type != 2) break;
                        this.autoCleanEnabled = protocol.readBool();
                        this.markAutoCleanEnabledSet(true);
                        break field;
                    }
                    case 21: {
                        if (fieldDesc.type != 8) break;
                        this.memoryThreshold = protocol.readI32();
                        this.markMemoryThresholdSet(true);
                        break field;
                    }
                    case 40: {
                        if (fieldDesc.type != 11) break;
                        this.slotId = protocol.readString();
                        break field;
                    }
                    case 41: {
                        if (fieldDesc.type != 11) break;
                        this.cleanShortcutSlotId = protocol.readString();
                        break field;
                    }
                    case 42: {
                        if (fieldDesc.type != 11) break;
                        this.fakeSlotId = protocol.readString();
                        break field;
                    }
                    case 43: {
                        if (fieldDesc.type != 11) break;
                        this.unlockSlotId = protocol.readString();
                        break field;
                    }
                    case 44: {
                        if (fieldDesc.type != 11) break;
                        this.installSlotId = protocol.readString();
                        break field;
                    }
                }
                // Reached only when the block above did not handle the field. Skipping consumes
                // its bytes so the next readFieldBegin starts at a field boundary.
                TProtocolUtil.skip(protocol, fieldDesc.type);
            } while (false);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Runs after the whole struct is consumed. It currently checks nothing.
        this.validate();
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    /**
     * Writes only present fields, using the same presence rules as write(). For example, a fresh
     * instance yields the seven default strings and no autoCleanEnabled key.
     */
    @Override
    public void toJson(JSONObject json)
    throws TException {
        this.validate();
        try {
            if (this.domainUrl != null) {
                json.put(DOMAIN_URL_FIELD_DESC.name, this.domainUrl);
            }
            if (this.domainPath != null) {
                json.put(DOMAIN_PATH_FIELD_DESC.name, this.domainPath);
            }
            if (this.pubid != null) {
                json.put(PUBID_FIELD_DESC.name, this.pubid);
            }
            if (this.moduleid != null) {
                json.put(MODULEID_FIELD_DESC.name, this.moduleid);
            }
            if (this.isUseRealUserPresentSet()) {
                json.put(USE_REAL_USER_PRESENT_FIELD_DESC.name, this.useRealUserPresent);
            }
            if (this.isAutoCleanEnabledSet()) {
                json.put(AUTO_CLEAN_ENABLED_FIELD_DESC.name, this.autoCleanEnabled);
            }
            if (this.isMemoryThresholdSet()) {
                json.put(MEMORY_THRESHOLD_FIELD_DESC.name, this.memoryThreshold);
            }
            if (this.slotId != null) {
                json.put(SLOT_ID_FIELD_DESC.name, this.slotId);
            }
            if (this.cleanShortcutSlotId != null) {
                json.put(CLEAN_SHORTCUT_SLOT_ID_FIELD_DESC.name, this.cleanShortcutSlotId);
            }
            if (this.fakeSlotId != null) {
                json.put(FAKE_SLOT_ID_FIELD_DESC.name, this.fakeSlotId);
            }
            if (this.unlockSlotId != null) {
                json.put(UNLOCK_SLOT_ID_FIELD_DESC.name, this.unlockSlotId);
            }
            if (this.installSlotId != null) {
                json.put(INSTALL_SLOT_ID_FIELD_DESC.name, this.installSlotId);
            }
            return;
        }
        catch (Exception e) {
            // Any JSON failure is rethrown as TException, so callers handle a single exception
            // type.
            throw new TException(e);
        }
    }

    public void markUseRealUserPresentSet(boolean isSet) {
        this.setFlags[0] = isSet;
    }

    /**
     * Field-by-field comparison. A field absent on both sides counts as equal, and a field present
     * on only one side makes them differ. For primitives, presence is the flag, not the value: two
     * instances both holding 70 differ if only one has memoryThreshold marked.
     */
    public boolean matches(CleanConfig other) {
        boolean otherPresent;
        boolean thisPresent;
        if (other == null) {
            return false;
        }
        boolean this_present_domainUrl = this.hasDomainUrl();
        boolean other_present_domainUrl = other.hasDomainUrl();
        // The equals() call only runs once both sides are known to be non-null.
        if ((this_present_domainUrl || other_present_domainUrl) && (!this_present_domainUrl || !other_present_domainUrl || !this.domainUrl.equals(other.domainUrl))) {
            return false;
        }
        thisPresent = this.hasDomainPath();
        otherPresent = other.hasDomainPath();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.domainPath.equals(other.domainPath))) {
            return false;
        }
        thisPresent = this.hasPubid();
        otherPresent = other.hasPubid();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.pubid.equals(other.pubid))) {
            return false;
        }
        thisPresent = this.hasModuleid();
        otherPresent = other.hasModuleid();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.moduleid.equals(other.moduleid))) {
            return false;
        }
        thisPresent = this.isUseRealUserPresentSet();
        otherPresent = other.isUseRealUserPresentSet();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || this.useRealUserPresent != other.useRealUserPresent)) {
            return false;
        }
        thisPresent = this.isAutoCleanEnabledSet();
        otherPresent = other.isAutoCleanEnabledSet();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || this.autoCleanEnabled != other.autoCleanEnabled)) {
            return false;
        }
        thisPresent = this.isMemoryThresholdSet();
        otherPresent = other.isMemoryThresholdSet();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || this.memoryThreshold != other.memoryThreshold)) {
            return false;
        }
        thisPresent = this.hasSlotId();
        otherPresent = other.hasSlotId();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.slotId.equals(other.slotId))) {
            return false;
        }
        thisPresent = this.hasCleanShortcutSlotId();
        otherPresent = other.hasCleanShortcutSlotId();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.cleanShortcutSlotId.equals(other.cleanShortcutSlotId))) {
            return false;
        }
        thisPresent = this.hasFakeSlotId();
        otherPresent = other.hasFakeSlotId();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.fakeSlotId.equals(other.fakeSlotId))) {
            return false;
        }
        thisPresent = this.hasUnlockSlotId();
        otherPresent = other.hasUnlockSlotId();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.unlockSlotId.equals(other.unlockSlotId))) {
            return false;
        }
        thisPresent = this.hasInstallSlotId();
        otherPresent = other.hasInstallSlotId();
        if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.installSlotId.equals(other.installSlotId))) {
            return false;
        }
        return true;
    }

    public String getDomainUrl() {
        return this.domainUrl;
    }

    public void setMemoryThreshold(int memoryThreshold) {
        this.memoryThreshold = memoryThreshold;
        this.markMemoryThresholdSet(true);
    }

    /**
     * Fields are written in id order, followed by a STOP marker. read() relies on that marker to
     * end its loop.
     */
    @Override
    public void write(TProtocol protocol)
    throws TException {
        this.validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (this.domainUrl != null) {
            protocol.writeFieldBegin(DOMAIN_URL_FIELD_DESC);
            protocol.writeString(this.domainUrl);
            protocol.writeFieldEnd();
        }
        if (this.domainPath != null) {
            protocol.writeFieldBegin(DOMAIN_PATH_FIELD_DESC);
            protocol.writeString(this.domainPath);
            protocol.writeFieldEnd();
        }
        if (this.pubid != null) {
            protocol.writeFieldBegin(PUBID_FIELD_DESC);
            protocol.writeString(this.pubid);
            protocol.writeFieldEnd();
        }
        if (this.moduleid != null) {
            protocol.writeFieldBegin(MODULEID_FIELD_DESC);
            protocol.writeString(this.moduleid);
            protocol.writeFieldEnd();
        }
        // An unmarked primitive is left out entirely, even when it holds a non-default value.
        if (this.isUseRealUserPresentSet()) {
            protocol.writeFieldBegin(USE_REAL_USER_PRESENT_FIELD_DESC);
            protocol.writeI32(this.useRealUserPresent);
            protocol.writeFieldEnd();
        }
        if (this.isAutoCleanEnabledSet()) {
            protocol.writeFieldBegin(AUTO_CLEAN_ENABLED_FIELD_DESC);
            protocol.writeBool(this.autoCleanEnabled);
            protocol.writeFieldEnd();
        }
        if (this.isMemoryThresholdSet()) {
            protocol.writeFieldBegin(MEMORY_THRESHOLD_FIELD_DESC);
            protocol.writeI32(this.memoryThreshold);
            protocol.writeFieldEnd();
        }
        if (this.slotId != null) {
            protocol.writeFieldBegin(SLOT_ID_FIELD_DESC);
            protocol.writeString(this.slotId);
            protocol.writeFieldEnd();
        }
        if (this.cleanShortcutSlotId != null) {
            protocol.writeFieldBegin(CLEAN_SHORTCUT_SLOT_ID_FIELD_DESC);
            protocol.writeString(this.cleanShortcutSlotId);
            protocol.writeFieldEnd();
        }
        if (this.fakeSlotId != null) {
            protocol.writeFieldBegin(FAKE_SLOT_ID_FIELD_DESC);
            protocol.writeString(this.fakeSlotId);
            protocol.writeFieldEnd();
        }
        if (this.unlockSlotId != null) {
            protocol.writeFieldBegin(UNLOCK_SLOT_ID_FIELD_DESC);
            protocol.writeString(this.unlockSlotId);
            protocol.writeFieldEnd();
        }
        if (this.installSlotId != null) {
            protocol.writeFieldBegin(INSTALL_SLOT_ID_FIELD_DESC);
            protocol.writeString(this.installSlotId);
            protocol.writeFieldEnd();
        }
        // The STOP marker is required. Without it, a reader would treat the following bytes as
        // more fields.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void setDomainPath(String domainPath) {
        this.domainPath = domainPath;
    }

    public void setAutoCleanEnabled(boolean autoCleanEnabled) {
        this.autoCleanEnabled = autoCleanEnabled;
        this.markAutoCleanEnabledSet(true);
    }

    public void setPubid(String pubid) {
        this.pubid = pubid;
    }

    /**
     * Passing false un-marks the field, so it is no longer written or compared, but its value
     * stays unchanged.
     */
    public void markAutoCleanEnabledSet(boolean isSet) {
        this.setFlags[1] = isSet;
    }

    public boolean hasDomainUrl() {
        return this.domainUrl != null;
    }

    public String getDomainPath() {
        return this.domainPath;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public void markMemoryThresholdSet(boolean isSet) {
        this.setFlags[2] = isSet;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public boolean hasDomainPath() {
        return this.domainPath != null;
    }

    public String getPubid() {
        return this.pubid;
    }

    public void setCleanShortcutSlotId(String cleanShortcutSlotId) {
        this.cleanShortcutSlotId = cleanShortcutSlotId;
    }

    public void setFakeSlotId(String fakeSlotId) {
        this.fakeSlotId = fakeSlotId;
    }

    public boolean hasPubid() {
        return this.pubid != null;
    }

    public String getModuleid() {
        return this.moduleid;
    }

    public boolean hasModuleid() {
        return this.moduleid != null;
    }

    public int getUseRealUserPresent() {
        return this.useRealUserPresent;
    }

    public boolean isUseRealUserPresentSet() {
        return this.setFlags[0];
    }

    public boolean isAutoCleanEnabled() {
        return this.autoCleanEnabled;
    }

    public boolean isAutoCleanEnabledSet() {
        return this.setFlags[1];
    }

    public int getMemoryThreshold() {
        return this.memoryThreshold;
    }

    public boolean isMemoryThresholdSet() {
        return this.setFlags[2];
    }

    public String getSlotId() {
        return this.slotId;
    }

    public boolean hasSlotId() {
        return this.slotId != null;
    }

    public String getCleanShortcutSlotId() {
        return this.cleanShortcutSlotId;
    }

    public boolean hasCleanShortcutSlotId() {
        return this.cleanShortcutSlotId != null;
    }

    public String getFakeSlotId() {
        return this.fakeSlotId;
    }

    public boolean hasFakeSlotId() {
        return this.fakeSlotId != null;
    }

    public String getUnlockSlotId() {
        return this.unlockSlotId;
    }

    public boolean hasUnlockSlotId() {
        return this.unlockSlotId != null;
    }

    public String getInstallSlotId() {
        return this.installSlotId;
    }

    public boolean hasInstallSlotId() {
        return this.installSlotId != null;
    }

    /**
     * Delegates to matches(). Any other type, or null, is unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof CleanConfig) {
            return this.matches((CleanConfig)that);
        }
        return false;
    }

    public void validate()
    throws TException {
    }

    /**
     * A constant hash keeps hashCode consistent with equals, because equal instances always share
     * it. As a consequence, every instance lands in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
