/*
 * Holds one module's configuration record and moves it between three forms: any Thrift TProtocol
 * (through read and write), a JSONObject (through toJson), and independent copies (through the
 * copy constructor and deepCopy). String fields count as present when they are non-null. Each of
 * the ten int and boolean fields instead has its own presence flag in __isset_bit_vector, which
 * its setter raises. write, toJson and fieldsEqual all apply this same presence rule, so a
 * primitive left at its constructor default is neither serialized nor compared. read fills fields
 * in place over whatever values are already there, and validate runs at the start of write and
 * toJson and at the end of read.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * Implements ThriftStruct by serializing field by field. Each wire field has a fixed id and a
 * Thrift type code, declared in the TField constants below: 11 for string, 8 for 32-bit int and 2
 * for bool.
 */
public class ModuleConfig implements ThriftStruct {
    /**
     * Struct descriptor handed to writeStructBegin in write; read never consults it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Each descriptor pairs a name, a type code and a field id. write uses the id and type, and
     * toJson uses the name as the JSON key. read matches the same ids and codes in its switch, so
     * changing an id or type here without changing the matching case in read means written data no
     * longer reads back into that field.
     */
    private static final TField DOMAIN_URL_FIELD = new TField("domainUrl", (byte) 11, (short) 1);
    private static final TField DOMAIN_PATH_FIELD = new TField("domainPath", (byte) 11, (short) 2);
    private static final TField PUBID_FIELD = new TField("pubid", (byte) 11, (short) 3);
    private static final TField MODULE_ID_FIELD = new TField("moduleid", (byte) 11, (short) 4);
    /**
     * Type code 8 marks a 32-bit int, read with readI32 and written with writeI32.
     */
    private static final TField TITLE_RES_ID_FIELD = new TField("titleResId", (byte) 8, (short) 5);
    private static final TField ICON_RES_ID_FIELD = new TField("iconResId", (byte) 8, (short) 6);
    private static final TField LOCKER_TITLE_RES_ID_FIELD = new TField("lockerTitleResId", (byte) 8, (short) 7);
    private static final TField LOCKER_ICON_RES_ID_FIELD = new TField("lockerIconResId", (byte) 8, (short) 8);
    /**
     * Field ids jump from 8 to 12, then 15 to 17, 20 to 21 and 40 to 43. An incoming field whose
     * id falls in one of the gaps reaches the default branch of read and is skipped.
     */
    private static final TField NOTIFICATION_ICON_RES_ID_FIELD = new TField("notificationIconResId", (byte) 8, (short) 12);
    private static final TField USE_REAL_USER_PRESENT_FIELD = new TField("useRealUserPresent", (byte) 8, (short) 15);
    private static final TField CHARGER_NAME_RES_ID_FIELD = new TField("chargerNameResId", (byte) 8, (short) 16);
    private static final TField CHARGER_DESC_RES_ID_FIELD = new TField("chargerDescResId", (byte) 8, (short) 17);
    /**
     * Type code 2 marks a bool, read with readBool and written with writeBool.
     */
    private static final TField CHARGE_ENABLED_FIELD = new TField("chargeEnabled", (byte) 2, (short) 20);
    private static final TField LOCKER_ENABLED_FIELD = new TField("lockerEnabled", (byte) 2, (short) 21);
    /**
     * Ids 40 to 43 carry string values, type code 11, like ids 1 to 4.
     */
    private static final TField SLOT_ID_FIELD = new TField("slotId", (byte) 11, (short) 40);
    private static final TField LOCKER_SLOT_ID_FIELD = new TField("lockerSlotId", (byte) 11, (short) 41);
    private static final TField DEFENDER_SLOT_ID_FIELD = new TField("defenderSlotId", (byte) 11, (short) 42);
    private static final TField NOTIFICATION_SLOT_ID_FIELD = new TField("notificationSlotId", (byte) 11, (short) 43);

    /**
     * The eight String fields need no flag: a non-null value means present, and setting one to
     * null removes it from write, toJson and fieldsEqual.
     */
    private String domainUrl;
    private String domainPath;
    private String pubid;
    private String moduleid;
    /**
     * The eight int fields hold 0 until set, and whether each counts as present is tracked
     * separately in __isset_bit_vector.
     */
    private int titleResId;
    private int iconResId;
    private int lockerTitleResId;
    private int lockerIconResId;
    private int notificationIconResId;
    private int useRealUserPresent;
    private int chargerNameResId;
    private int chargerDescResId;
    /**
     * The two boolean fields use flags 8 and 9; their in-memory defaults come from the
     * constructor.
     */
    private boolean chargeEnabled;
    private boolean lockerEnabled;
    private String slotId;
    private String lockerSlotId;
    private String defenderSlotId;
    private String notificationSlotId;
    /**
     * One presence flag per primitive field, indexed as follows: 0 titleResId, 1 iconResId, 2
     * lockerTitleResId, 3 lockerIconResId, 4 notificationIconResId, 5 useRealUserPresent, 6
     * chargerNameResId, 7 chargerDescResId, 8 chargeEnabled, 9 lockerEnabled. All flags start
     * false.
     */
    private boolean[] __isset_bit_vector = new boolean[10];

    /**
     * Seeds defaults for several fields without raising any presence flag. As a result,
     * chargeEnabled true, lockerEnabled false and useRealUserPresent 0 are held in memory but are
     * omitted by write and toJson and ignored by fieldsEqual until a setter or read marks them.
     * The string defaults are non-null and therefore count as present, while domainUrl and pubid
     * start null and stay absent.
     */
    public ModuleConfig() {
        domainPath = "/p/config";
        moduleid = "3200";
        useRealUserPresent = 0;
        chargeEnabled = true;
        lockerEnabled = false;
        slotId = "00101";
        lockerSlotId = "00701";
        defenderSlotId = "00602";
        notificationSlotId = "00601";
    }

    /**
     * Stores the value and raises flag 0 together, which is what makes write and toJson emit field
     * 5. Assigning the field directly would leave the value unsent.
     */
    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        setTitleResIdSet(true);
    }

    /**
     * Passing false hides titleResId from write, toJson and fieldsEqual without resetting the
     * stored int, which getTitleResId still returns.
     */
    public void setTitleResIdSet(boolean value) {
        this.__isset_bit_vector[0] = value;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    /**
     * Presence for this string field is just a null check, so an empty string still counts as set.
     */
    public boolean isDomainUrlSet() {
        return this.domainUrl != null;
    }

    /**
     * Passing null clears presence, since string fields have no separate flag.
     */
    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public String getDomainPath() {
        return domainPath;
    }

    public void setDomainPath(String domainPath) {
        this.domainPath = domainPath;
    }

    /**
     * A null pubid, which is the constructor's state, leaves field 3 out of write and toJson.
     */
    public void setPubid(String pubid) {
        this.pubid = pubid;
    }

    public String getPubid() {
        return pubid;
    }

    /**
     * Passing null drops field 4 from output even though the constructor seeded a value.
     */
    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    /**
     * Raises flag 1, so field 6 is written from then on, including when the value is 0.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        setIconResIdSet(true);
    }

    public void setIconResIdSet(boolean value) {
        this.__isset_bit_vector[1] = value;
    }

    public void setLockerTitleResId(int lockerTitleResId) {
        this.lockerTitleResId = lockerTitleResId;
        setLockerTitleResIdSet(true);
    }

    public void setLockerTitleResIdSet(boolean value) {
        this.__isset_bit_vector[2] = value;
    }

    public void setLockerIconResId(int lockerIconResId) {
        this.lockerIconResId = lockerIconResId;
        setLockerIconResIdSet(true);
    }

    public void setLockerIconResIdSet(boolean value) {
        this.__isset_bit_vector[3] = value;
    }

    public void setNotificationIconResId(int notificationIconResId) {
        this.notificationIconResId = notificationIconResId;
        setNotificationIconResIdSet(true);
    }

    public void setNotificationIconResIdSet(boolean value) {
        this.__isset_bit_vector[4] = value;
    }

    /**
     * Returns true on a freshly constructed instance because the constructor seeds domainPath.
     */
    public boolean isDomainPathSet() {
        return this.domainPath != null;
    }

    /**
     * Raises flag 5; until then the constructor's 0 for this field is not serialized.
     */
    public void setUseRealUserPresent(int useRealUserPresent) {
        this.useRealUserPresent = useRealUserPresent;
        setUseRealUserPresentSet(true);
    }

    public void setUseRealUserPresentSet(boolean value) {
        this.__isset_bit_vector[5] = value;
    }

    public boolean isPubidSet() {
        return this.pubid != null;
    }

    public void setChargerNameResId(int chargerNameResId) {
        this.chargerNameResId = chargerNameResId;
        setChargerNameResIdSet(true);
    }

    public void setChargerNameResIdSet(boolean value) {
        this.__isset_bit_vector[6] = value;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setChargerDescResId(int chargerDescResId) {
        this.chargerDescResId = chargerDescResId;
        setChargerDescResIdSet(true);
    }

    public void setChargerDescResIdSet(boolean value) {
        this.__isset_bit_vector[7] = value;
    }

    public boolean isModuleidSet() {
        return this.moduleid != null;
    }

    /**
     * Returns true on a new instance even though isChargeEnabledSet is false, so the getter alone
     * cannot tell a default from a received value.
     */
    public boolean getChargeEnabled() {
        return chargeEnabled;
    }

    /**
     * Raises flag 8, after which field 20 is written even when the value equals the constructor
     * default.
     */
    public void setChargeEnabled(boolean chargeEnabled) {
        this.chargeEnabled = chargeEnabled;
        setChargeEnabledSet(true);
    }

    public void setChargeEnabledSet(boolean value) {
        this.__isset_bit_vector[8] = value;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public boolean isTitleResIdSet() {
        return this.__isset_bit_vector[0];
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isIconResIdSet() {
        return this.__isset_bit_vector[1];
    }

    public int getLockerTitleResId() {
        return lockerTitleResId;
    }

    public boolean isLockerTitleResIdSet() {
        return this.__isset_bit_vector[2];
    }

    public int getLockerIconResId() {
        return lockerIconResId;
    }

    public boolean isLockerIconResIdSet() {
        return this.__isset_bit_vector[3];
    }

    public int getNotificationIconResId() {
        return notificationIconResId;
    }

    public boolean isNotificationIconResIdSet() {
        return this.__isset_bit_vector[4];
    }

    public int getUseRealUserPresent() {
        return useRealUserPresent;
    }

    public boolean isUseRealUserPresentSet() {
        return this.__isset_bit_vector[5];
    }

    public int getChargerNameResId() {
        return chargerNameResId;
    }

    public boolean isChargerNameResIdSet() {
        return this.__isset_bit_vector[6];
    }

    public int getChargerDescResId() {
        return chargerDescResId;
    }

    public boolean isChargerDescResIdSet() {
        return this.__isset_bit_vector[7];
    }

    /**
     * Reports flag 8, the presence bit behind field 20.
     */
    public boolean isChargeEnabledSet() {
        return __isset_bit_vector[8];
    }

    /**
     * Reports flag 9, the presence bit behind field 21.
     */
    public boolean isLockerEnabledSet() {
        return __isset_bit_vector[9];
    }

    public void setLockerEnabled(boolean lockerEnabled) {
        this.lockerEnabled = lockerEnabled;
        setLockerEnabledSet(true);
    }

    public void setLockerEnabledSet(boolean value) {
        this.__isset_bit_vector[9] = value;
    }

    /**
     * Returns false on a new instance with flag 9 still lowered, the same value a received false
     * would give.
     */
    public boolean getLockerEnabled() {
        return lockerEnabled;
    }

    /**
     * Null removes field 40 from output; any other value, including the seeded default, is
     * written.
     */
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public boolean isSlotIdSet() {
        return slotId != null;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setLockerSlotId(String lockerSlotId) {
        this.lockerSlotId = lockerSlotId;
    }

    public boolean isLockerSlotIdSet() {
        return lockerSlotId != null;
    }

    public String getLockerSlotId() {
        return lockerSlotId;
    }

    public void setDefenderSlotId(String defenderSlotId) {
        this.defenderSlotId = defenderSlotId;
    }

    public boolean isDefenderSlotIdSet() {
        return defenderSlotId != null;
    }

    public String getDefenderSlotId() {
        return defenderSlotId;
    }

    public void setNotificationSlotId(String notificationSlotId) {
        this.notificationSlotId = notificationSlotId;
    }

    public boolean isNotificationSlotIdSet() {
        return notificationSlotId != null;
    }

    public String getNotificationSlotId() {
        return notificationSlotId;
    }

    /**
     * Reads fields until the protocol returns a STOP field (type 0), dispatching on the field id.
     * A value is stored only when its type code matches the expected one; a mismatched type or an
     * unknown id is consumed with TProtocolUtil.skip, so the next field still starts at the right
     * place. Fields absent from the input keep their current values and flags. For example,
     * reading input that carries only field 1 into a new instance still leaves domainPath at its
     * constructor default.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Breaks before readFieldEnd because a STOP marker has no field body or end to
            // consume.
            if (field.type == 0) break;
            switch (field.id) {
                case 1:
                    // A field 1 arriving with any type other than string is skipped, and domainUrl
                    // keeps its prior value.
                    if (field.type == 11) {
                        this.domainUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.domainPath = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.pubid = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        this.moduleid = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 8) {
                        this.titleResId = iprot.readI32();
                        // Raising the flag right after readI32 is what lets a later write or
                        // toJson emit this field; without it the value read would be dropped on
                        // re-serialization.
                        setTitleResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        this.iconResId = iprot.readI32();
                        setIconResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        this.lockerTitleResId = iprot.readI32();
                        setLockerTitleResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 8) {
                        this.lockerIconResId = iprot.readI32();
                        setLockerIconResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 8) {
                        this.notificationIconResId = iprot.readI32();
                        setNotificationIconResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 8) {
                        this.useRealUserPresent = iprot.readI32();
                        setUseRealUserPresentSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 8) {
                        this.chargerNameResId = iprot.readI32();
                        setChargerNameResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 17:
                    if (field.type == 8) {
                        this.chargerDescResId = iprot.readI32();
                        setChargerDescResIdSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 20:
                    if (field.type == 2) {
                        // Flag 8 is raised only here or in the setter, so a received false is
                        // still written back out, unlike the constructor's default.
                        this.chargeEnabled = iprot.readBool();
                        setChargeEnabledSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 21:
                    if (field.type == 2) {
                        this.lockerEnabled = iprot.readBool();
                        setLockerEnabledSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 40:
                    if (field.type == 11) {
                        this.slotId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 41:
                    if (field.type == 11) {
                        this.lockerSlotId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 42:
                    if (field.type == 11) {
                        this.defenderSlotId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 43:
                    if (field.type == 11) {
                        this.notificationSlotId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids this switch does not list, such as 9 to 11, 13 to 14, 18 to 19 and 22 to 39,
                // are skipped by their type, so later fields still parse.
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            // Closes each non-STOP field, including skipped ones, before the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Runs only after the whole struct, including its end marker, has been consumed.
        validate();
    }

    /**
     * Emits present fields in ascending id order between writeStructBegin and a closing
     * writeFieldStop. Strings are written when non-null and primitives when their flag is set. A
     * new instance therefore yields fields 2, 4, 40, 41, 42 and 43 and nothing else.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        // Runs before anything is written, so a check added to validate can stop output before any
        // bytes reach oprot.
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        if (this.domainUrl != null) {
            oprot.writeFieldBegin(DOMAIN_URL_FIELD);
            oprot.writeString(this.domainUrl);
            oprot.writeFieldEnd();
        }
        if (this.domainPath != null) {
            oprot.writeFieldBegin(DOMAIN_PATH_FIELD);
            oprot.writeString(this.domainPath);
            oprot.writeFieldEnd();
        }
        if (this.pubid != null) {
            oprot.writeFieldBegin(PUBID_FIELD);
            oprot.writeString(this.pubid);
            oprot.writeFieldEnd();
        }
        if (this.moduleid != null) {
            oprot.writeFieldBegin(MODULE_ID_FIELD);
            oprot.writeString(this.moduleid);
            oprot.writeFieldEnd();
        }
        // Tests the flag, not the value, so a titleResId of 0 set through the setter is still
        // written.
        if (this.isTitleResIdSet()) {
            oprot.writeFieldBegin(TITLE_RES_ID_FIELD);
            oprot.writeI32(this.titleResId);
            oprot.writeFieldEnd();
        }
        if (this.isIconResIdSet()) {
            oprot.writeFieldBegin(ICON_RES_ID_FIELD);
            oprot.writeI32(this.iconResId);
            oprot.writeFieldEnd();
        }
        if (this.isLockerTitleResIdSet()) {
            oprot.writeFieldBegin(LOCKER_TITLE_RES_ID_FIELD);
            oprot.writeI32(this.lockerTitleResId);
            oprot.writeFieldEnd();
        }
        if (this.isLockerIconResIdSet()) {
            oprot.writeFieldBegin(LOCKER_ICON_RES_ID_FIELD);
            oprot.writeI32(this.lockerIconResId);
            oprot.writeFieldEnd();
        }
        if (this.isNotificationIconResIdSet()) {
            oprot.writeFieldBegin(NOTIFICATION_ICON_RES_ID_FIELD);
            oprot.writeI32(this.notificationIconResId);
            oprot.writeFieldEnd();
        }
        if (this.isUseRealUserPresentSet()) {
            oprot.writeFieldBegin(USE_REAL_USER_PRESENT_FIELD);
            oprot.writeI32(this.useRealUserPresent);
            oprot.writeFieldEnd();
        }
        if (this.isChargerNameResIdSet()) {
            oprot.writeFieldBegin(CHARGER_NAME_RES_ID_FIELD);
            oprot.writeI32(this.chargerNameResId);
            oprot.writeFieldEnd();
        }
        if (this.isChargerDescResIdSet()) {
            oprot.writeFieldBegin(CHARGER_DESC_RES_ID_FIELD);
            oprot.writeI32(this.chargerDescResId);
            oprot.writeFieldEnd();
        }
        // chargeEnabled is written only when flagged, so the constructor's true on its own never
        // reaches the wire.
        if (this.isChargeEnabledSet()) {
            oprot.writeFieldBegin(CHARGE_ENABLED_FIELD);
            oprot.writeBool(this.chargeEnabled);
            oprot.writeFieldEnd();
        }
        if (this.isLockerEnabledSet()) {
            oprot.writeFieldBegin(LOCKER_ENABLED_FIELD);
            oprot.writeBool(this.lockerEnabled);
            oprot.writeFieldEnd();
        }
        if (this.slotId != null) {
            oprot.writeFieldBegin(SLOT_ID_FIELD);
            oprot.writeString(this.slotId);
            oprot.writeFieldEnd();
        }
        if (this.lockerSlotId != null) {
            oprot.writeFieldBegin(LOCKER_SLOT_ID_FIELD);
            oprot.writeString(this.lockerSlotId);
            oprot.writeFieldEnd();
        }
        if (this.defenderSlotId != null) {
            oprot.writeFieldBegin(DEFENDER_SLOT_ID_FIELD);
            oprot.writeString(this.defenderSlotId);
            oprot.writeFieldEnd();
        }
        if (this.notificationSlotId != null) {
            oprot.writeFieldBegin(NOTIFICATION_SLOT_ID_FIELD);
            oprot.writeString(this.notificationSlotId);
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the loop in read; leaving it out would make the reader run
        // into whatever follows.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Copies all ten flags first, then the fields. Strings are shared references, which is enough
     * because String is immutable. This constructor does not run the no-argument one, so a null
     * string in other stays null here instead of taking the constructor default.
     */
    public ModuleConfig(ModuleConfig other) {
        System.arraycopy(other.__isset_bit_vector, 0,
                this.__isset_bit_vector, 0, other.__isset_bit_vector.length);
        if (other.isDomainUrlSet()) {
            this.domainUrl = other.domainUrl;
        }
        if (other.isDomainPathSet()) {
            this.domainPath = other.domainPath;
        }
        if (other.isPubidSet()) {
            this.pubid = other.pubid;
        }
        if (other.isModuleidSet()) {
            this.moduleid = other.moduleid;
        }
        // Primitives are copied whether or not their flags are set, so the copy's getters return
        // the same values as the source's.
        this.titleResId = other.titleResId;
        this.iconResId = other.iconResId;
        this.lockerTitleResId = other.lockerTitleResId;
        this.lockerIconResId = other.lockerIconResId;
        this.notificationIconResId = other.notificationIconResId;
        this.useRealUserPresent = other.useRealUserPresent;
        this.chargerNameResId = other.chargerNameResId;
        this.chargerDescResId = other.chargerDescResId;
        this.chargeEnabled = other.chargeEnabled;
        this.lockerEnabled = other.lockerEnabled;
        if (other.isSlotIdSet()) {
            this.slotId = other.slotId;
        }
        if (other.isLockerSlotIdSet()) {
            this.lockerSlotId = other.lockerSlotId;
        }
        if (other.isDefenderSlotIdSet()) {
            this.defenderSlotId = other.defenderSlotId;
        }
        if (other.isNotificationSlotIdSet()) {
            this.notificationSlotId = other.notificationSlotId;
        }
    }

    /**
     * Delegates to the copy constructor; the result satisfies fieldsEqual against this instance.
     */
    public ModuleConfig deepCopy() {
        return new ModuleConfig(this);
    }

    /**
     * Puts present fields into the given JSONObject, keyed by each descriptor's name and following
     * the same presence rules as write. Ints are boxed to Integer, and booleans are stored as
     * booleans. Keys with the same names already in result are replaced, and any other keys are
     * left as they are.
     */
    @Override
    public void toJson(JSONObject result) throws TException {
        // Runs before any key is added, so a check added to validate cannot leave result partly
        // filled.
        validate();
        try {
            if (this.domainUrl != null) {
                result.put(DOMAIN_URL_FIELD.name, this.domainUrl);
            }
            if (this.domainPath != null) {
                result.put(DOMAIN_PATH_FIELD.name, this.domainPath);
            }
            if (this.pubid != null) {
                result.put(PUBID_FIELD.name, this.pubid);
            }
            if (this.moduleid != null) {
                result.put(MODULE_ID_FIELD.name, this.moduleid);
            }
            if (isTitleResIdSet()) {
                result.put(TITLE_RES_ID_FIELD.name, Integer.valueOf(this.titleResId));
            }
            if (isIconResIdSet()) {
                result.put(ICON_RES_ID_FIELD.name, Integer.valueOf(this.iconResId));
            }
            if (isLockerTitleResIdSet()) {
                result.put(LOCKER_TITLE_RES_ID_FIELD.name, Integer.valueOf(this.lockerTitleResId));
            }
            if (isLockerIconResIdSet()) {
                result.put(LOCKER_ICON_RES_ID_FIELD.name, Integer.valueOf(this.lockerIconResId));
            }
            if (isNotificationIconResIdSet()) {
                result.put(NOTIFICATION_ICON_RES_ID_FIELD.name, Integer.valueOf(this.notificationIconResId));
            }
            if (isUseRealUserPresentSet()) {
                result.put(USE_REAL_USER_PRESENT_FIELD.name, Integer.valueOf(this.useRealUserPresent));
            }
            if (isChargerNameResIdSet()) {
                result.put(CHARGER_NAME_RES_ID_FIELD.name, Integer.valueOf(this.chargerNameResId));
            }
            if (isChargerDescResIdSet()) {
                result.put(CHARGER_DESC_RES_ID_FIELD.name, Integer.valueOf(this.chargerDescResId));
            }
            if (isChargeEnabledSet()) {
                result.put(CHARGE_ENABLED_FIELD.name, this.chargeEnabled);
            }
            if (isLockerEnabledSet()) {
                result.put(LOCKER_ENABLED_FIELD.name, this.lockerEnabled);
            }
            if (this.slotId != null) {
                result.put(SLOT_ID_FIELD.name, this.slotId);
            }
            if (this.lockerSlotId != null) {
                result.put(LOCKER_SLOT_ID_FIELD.name, this.lockerSlotId);
            }
            if (this.defenderSlotId != null) {
                result.put(DEFENDER_SLOT_ID_FIELD.name, this.defenderSlotId);
            }
            if (this.notificationSlotId != null) {
                result.put(NOTIFICATION_SLOT_ID_FIELD.name, this.notificationSlotId);
            }
        } catch (Exception e) {
            // Wraps whatever put throws, keeping it as the cause, so callers handle a single
            // exception type.
            throw new TException(e);
        }
    }

    /**
     * Empty body. Because read, write and toJson all call it, any check placed here applies to all
     * three paths.
     */
    public void validate() throws TException {
    }

    /**
     * For each field, compares presence first. If exactly one side has the field, the result is
     * false; if neither does, the field is skipped; if both do, the values must match, using
     * equals for strings and == for primitives. For example, two new instances differ after only
     * one calls setChargeEnabled(true), even though both getChargeEnabled calls return true. A
     * null argument returns false.
     */
    public boolean fieldsEqual(ModuleConfig that) {
        if (that == null) {
            return false;
        }
        // The leading true has no effect; presence here is just non-null.
        boolean this_present_domainUrl = true && this.isDomainUrlSet();
        boolean that_present_domainUrl = true && that.isDomainUrlSet();
        if (this_present_domainUrl || that_present_domainUrl) {
            if (!(this_present_domainUrl && that_present_domainUrl)) {
                return false;
            }
            if (!this.domainUrl.equals(that.domainUrl)) {
                return false;
            }
        }
        boolean this_present_domainPath = true && this.isDomainPathSet();
        boolean that_present_domainPath = true && that.isDomainPathSet();
        if (this_present_domainPath || that_present_domainPath) {
            if (!(this_present_domainPath && that_present_domainPath)) {
                return false;
            }
            if (!this.domainPath.equals(that.domainPath)) {
                return false;
            }
        }
        boolean this_present_pubid = true && this.isPubidSet();
        boolean that_present_pubid = true && that.isPubidSet();
        if (this_present_pubid || that_present_pubid) {
            if (!(this_present_pubid && that_present_pubid)) {
                return false;
            }
            if (!this.pubid.equals(that.pubid)) {
                return false;
            }
        }
        boolean this_present_moduleid = true && this.isModuleidSet();
        boolean that_present_moduleid = true && that.isModuleidSet();
        if (this_present_moduleid || that_present_moduleid) {
            if (!(this_present_moduleid && that_present_moduleid)) {
                return false;
            }
            if (!this.moduleid.equals(that.moduleid)) {
                return false;
            }
        }
        // Int presence comes from the flags, so two instances holding 3 and 7 with flag 0 lowered
        // on both compare equal on this field.
        boolean this_present_titleResId = true && this.isTitleResIdSet();
        boolean that_present_titleResId = true && that.isTitleResIdSet();
        if (this_present_titleResId || that_present_titleResId) {
            if (!(this_present_titleResId && that_present_titleResId)) {
                return false;
            }
            if (this.titleResId != that.titleResId) {
                return false;
            }
        }
        boolean this_present_iconResId = true && this.isIconResIdSet();
        boolean that_present_iconResId = true && that.isIconResIdSet();
        if (this_present_iconResId || that_present_iconResId) {
            if (!(this_present_iconResId && that_present_iconResId)) {
                return false;
            }
            if (this.iconResId != that.iconResId) {
                return false;
            }
        }
        boolean this_present_lockerTitleResId = true && this.isLockerTitleResIdSet();
        boolean that_present_lockerTitleResId = true && that.isLockerTitleResIdSet();
        if (this_present_lockerTitleResId || that_present_lockerTitleResId) {
            if (!(this_present_lockerTitleResId && that_present_lockerTitleResId)) {
                return false;
            }
            if (this.lockerTitleResId != that.lockerTitleResId) {
                return false;
            }
        }
        boolean this_present_lockerIconResId = true && this.isLockerIconResIdSet();
        boolean that_present_lockerIconResId = true && that.isLockerIconResIdSet();
        if (this_present_lockerIconResId || that_present_lockerIconResId) {
            if (!(this_present_lockerIconResId && that_present_lockerIconResId)) {
                return false;
            }
            if (this.lockerIconResId != that.lockerIconResId) {
                return false;
            }
        }
        boolean this_present_notificationIconResId = true && this.isNotificationIconResIdSet();
        boolean that_present_notificationIconResId = true && that.isNotificationIconResIdSet();
        if (this_present_notificationIconResId || that_present_notificationIconResId) {
            if (!(this_present_notificationIconResId && that_present_notificationIconResId)) {
                return false;
            }
            if (this.notificationIconResId != that.notificationIconResId) {
                return false;
            }
        }
        boolean this_present_useRealUserPresent = true && this.isUseRealUserPresentSet();
        boolean that_present_useRealUserPresent = true && that.isUseRealUserPresentSet();
        if (this_present_useRealUserPresent || that_present_useRealUserPresent) {
            if (!(this_present_useRealUserPresent && that_present_useRealUserPresent)) {
                return false;
            }
            if (this.useRealUserPresent != that.useRealUserPresent) {
                return false;
            }
        }
        boolean this_present_chargerNameResId = true && this.isChargerNameResIdSet();
        boolean that_present_chargerNameResId = true && that.isChargerNameResIdSet();
        if (this_present_chargerNameResId || that_present_chargerNameResId) {
            if (!(this_present_chargerNameResId && that_present_chargerNameResId)) {
                return false;
            }
            if (this.chargerNameResId != that.chargerNameResId) {
                return false;
            }
        }
        boolean this_present_chargerDescResId = true && this.isChargerDescResIdSet();
        boolean that_present_chargerDescResId = true && that.isChargerDescResIdSet();
        if (this_present_chargerDescResId || that_present_chargerDescResId) {
            if (!(this_present_chargerDescResId && that_present_chargerDescResId)) {
                return false;
            }
            if (this.chargerDescResId != that.chargerDescResId) {
                return false;
            }
        }
        boolean this_present_chargeEnabled = true && this.isChargeEnabledSet();
        boolean that_present_chargeEnabled = true && that.isChargeEnabledSet();
        if (this_present_chargeEnabled || that_present_chargeEnabled) {
            if (!(this_present_chargeEnabled && that_present_chargeEnabled)) {
                return false;
            }
            if (this.chargeEnabled != that.chargeEnabled) {
                return false;
            }
        }
        boolean this_present_lockerEnabled = true && this.isLockerEnabledSet();
        boolean that_present_lockerEnabled = true && that.isLockerEnabledSet();
        if (this_present_lockerEnabled || that_present_lockerEnabled) {
            if (!(this_present_lockerEnabled && that_present_lockerEnabled)) {
                return false;
            }
            if (this.lockerEnabled != that.lockerEnabled) {
                return false;
            }
        }
        // The seeded slot ids are non-null, so a new instance matches another new instance here
        // but not one whose slotId was set to null.
        boolean this_present_slotId = true && this.isSlotIdSet();
        boolean that_present_slotId = true && that.isSlotIdSet();
        if (this_present_slotId || that_present_slotId) {
            if (!(this_present_slotId && that_present_slotId)) {
                return false;
            }
            if (!this.slotId.equals(that.slotId)) {
                return false;
            }
        }
        boolean this_present_lockerSlotId = true && this.isLockerSlotIdSet();
        boolean that_present_lockerSlotId = true && that.isLockerSlotIdSet();
        if (this_present_lockerSlotId || that_present_lockerSlotId) {
            if (!(this_present_lockerSlotId && that_present_lockerSlotId)) {
                return false;
            }
            if (!this.lockerSlotId.equals(that.lockerSlotId)) {
                return false;
            }
        }
        boolean this_present_defenderSlotId = true && this.isDefenderSlotIdSet();
        boolean that_present_defenderSlotId = true && that.isDefenderSlotIdSet();
        if (this_present_defenderSlotId || that_present_defenderSlotId) {
            if (!(this_present_defenderSlotId && that_present_defenderSlotId)) {
                return false;
            }
            if (!this.defenderSlotId.equals(that.defenderSlotId)) {
                return false;
            }
        }
        boolean this_present_notificationSlotId = true && this.isNotificationSlotIdSet();
        boolean that_present_notificationSlotId = true && that.isNotificationSlotIdSet();
        if (this_present_notificationSlotId || that_present_notificationSlotId) {
            if (!(this_present_notificationSlotId && that_present_notificationSlotId)) {
                return false;
            }
            if (!this.notificationSlotId.equals(that.notificationSlotId)) {
                return false;
            }
        }

        // Reached only when all eighteen fields agree under the presence rules above.
        return true;
    }

    /**
     * Delegates to fieldsEqual for any ModuleConfig, including subclasses, and returns false for
     * null or any other type.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof ModuleConfig) {
            return fieldsEqual((ModuleConfig) o);
        }
        return false;
    }

    /**
     * Returns 0 for every instance, so instances that fieldsEqual treats as equal always hash
     * alike.
     */
    @Override
    public int hashCode() {
        return 0;
    }

}
