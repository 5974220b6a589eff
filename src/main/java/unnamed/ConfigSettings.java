/*
 * Holds a set of configuration values (two flags, two integer counts and three nested limit
 * structures) and converts them to and from the Thrift wire format and JSON. read walks the
 * incoming fields by id and type, and write emits them in id order 1 to 7, ending with a stop
 * marker that read's loop depends on. toJson and readJson use each field descriptor's name as the
 * JSON key, so the descriptors are shared by both formats. A nested structure counts as present
 * only when its reference is non-null. That rule drives copying, equality and output.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * 可配置的信息
 */
public class ConfigSettings implements ThriftStruct {
    
    /**
     * Slot indexes into __isset_vector, one for each scalar field; the nested structures have no
     * slot because their presence is judged by null checks.
     */
    private static final int __ENABLE_ISSET_ID = 0;
    
    private static final int __ADNEED_ISSET_ID = 1;
    
    private static final int __ENFORCECOUNT_ISSET_ID = 2;
    
    private static final int __BLOCKHOME_ISSET_ID = 3;
    
    /**
     * Flags are raised by read, readJson and setEnable, but equality, write and toJson in this
     * class read the values themselves, not these flags.
     */
    private boolean[] __isset_vector = new boolean[4];
    
    private static final TStruct STRUCT_DESC = new TStruct("");
    
    // field type codes: 2 = bool, 8 = i32, 12 = struct
    private static final TField ENABLE_FIELD_DESC = new TField("enable",
            (byte) 2, (short)1);
    
    private static final TField AD_NEED_FIELD_DESC = new TField("adNeed",
            (byte) 2, (short)2);
    
    private static final TField ENFORCE_COUNT_FIELD_DESC = new TField("enforceCount",
            (byte) 8, (short)3);
    
    private static final TField ENFORCE_FIELD_DESC = new TField("enforce",
            (byte) 12, (short)4);
    
    private static final TField SHOW_FIELD_DESC = new TField(
            "show", (byte) 12, (short)5);
    
    private static final TField CONFIG_DOWNLOAD_FIELD_DESC = new TField(
            "configDownload", (byte) 12, (short)6);
    
    /**
     * The id and type code given here must agree with the matching case in read, or values written
     * by write would be skipped on the way back in.
     */
    private static final TField BLOCK_HOME_FIELD_DESC = new TField(
            "block_home", (byte) 8, (short)7);
    
    private boolean enable;
    
    private boolean adNeed;
    
    private int enforceCount;
    
    private EnforceConfig enforce;
    
    private ShowLimit show;
    
    private FrequencyLimit configDownload;
    
    private int blockHome;
    
    /**
     * Defaults apply to a fresh object, but no isset flag is raised, so these values count as
     * unset until read, readJson or a setter marks them.
     */
    public ConfigSettings() {
        
        enable = true;
        
        adNeed = true;
        
        enforceCount = 1;
        
        enforce = new EnforceConfig();
        
        show = new ShowLimit();
        
        configDownload = new FrequencyLimit();
        
        blockHome = 0;
        
    }
    
    /**
     * Unlike the no-argument constructor, this does not assign defaults, so a nested structure
     * that is null in other stays null here instead of getting a fresh default object.
     */
    public ConfigSettings(ConfigSettings other) {
        System.arraycopy(other.__isset_vector, 0, __isset_vector, 0,
                other.__isset_vector.length);
        this.enable = other.enable;
        this.adNeed = other.adNeed;
        this.enforceCount = other.enforceCount;
        if (other.isSetEnforce()) {
            // Nested structures go through their own copy constructors, so the copy does not share
            // those objects with other.
            this.enforce = new EnforceConfig(other.enforce);
        }
        if (other.isSetShow()) {
            this.show = new ShowLimit(other.show);
        }
        if (other.isSetConfigDownload()) {
            this.configDownload = new FrequencyLimit(other.configDownload);
        }
        this.blockHome = other.blockHome;
    }
    
    public boolean getEnable() {
        return this.enable;
    }
    
    /**
     * setEnable is the only value setter here; it marks the flag so the value counts as explicitly
     * set.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        setEnableSet(true);
    }
    
    /**
     * Passing false clears only the flag and leaves the stored value unchanged.
     */
    public void setEnableSet(boolean __value) {
        __isset_vector[__ENABLE_ISSET_ID] = __value;
    }
    
    public boolean getAdNeed() {
        return this.adNeed;
    }
    
    public void setAdNeedSet(boolean __value) {
        __isset_vector[__ADNEED_ISSET_ID] = __value;
    }
    
    public int getEnforceCount() {
        return this.enforceCount;
    }
    
    public void setEnforceCountSet(boolean __value) {
        __isset_vector[__ENFORCECOUNT_ISSET_ID] = __value;
    }
    
    public EnforceConfig getEnforce() {
        return this.enforce;
    }
    
    /**
     * Presence means a non-null reference; there is no separate flag for structure fields.
     */
    public boolean isSetEnforce() {
        return this.enforce != null;
    }
    
    public ShowLimit getShow() {
        return this.show;
    }
    
    public boolean isSetShow() {
        return this.show != null;
    }
    
    public boolean isSetConfigDownload() {
        return this.configDownload != null;
    }
    
    public int getBlockHome() {
        return this.blockHome;
    }
    
    public void setBlockHomeSet(boolean __value) {
        __isset_vector[__BLOCKHOME_ISSET_ID] = __value;
    }
    
    /**
     * Null and objects of other types are unequal; everything else goes to the field-by-field
     * comparison.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof ConfigSettings)
            return this.isEqualTo((ConfigSettings)that);
        return false;
    }
    
    /**
     * Compares field by field and stops at the first difference. Scalars are always treated as
     * present, so they are compared by value alone.
     */
    public boolean isEqualTo(ConfigSettings that) {
        if (that == null)
            return false;
            
        // Both presence values are constant true, so this block reduces to comparing the two
        // enable values.
        boolean this_present_enable = true;
        boolean that_present_enable = true;
        if (this_present_enable || that_present_enable) {
            if (!(this_present_enable && that_present_enable))
                return false;
            if (this.enable != that.enable)
                return false;
        }
        
        boolean this_present_adNeed = true;
        boolean that_present_adNeed = true;
        if (this_present_adNeed || that_present_adNeed) {
            if (!(this_present_adNeed && that_present_adNeed))
                return false;
            if (this.adNeed != that.adNeed)
                return false;
        }
        
        boolean this_present_enforceCount = true;
        boolean that_present_enforceCount = true;
        if (this_present_enforceCount || that_present_enforceCount) {
            if (!(this_present_enforceCount && that_present_enforceCount))
                return false;
            if (this.enforceCount != that.enforceCount)
                return false;
        }
        
        // Structure presence follows isSetEnforce. If both are null the field is equal; if only
        // one is null the objects are unequal; if both exist, the nested comparison decides.
        boolean this_present_enforce = true && this.isSetEnforce();
        boolean that_present_enforce = true && that.isSetEnforce();
        if (this_present_enforce || that_present_enforce) {
            if (!(this_present_enforce && that_present_enforce))
                return false;
            if (!this.enforce.isEqualTo(that.enforce))
                return false;
        }
        
        boolean this_present_show = true && this.isSetShow();
        boolean that_present_show = true && that.isSetShow();
        if (this_present_show || that_present_show) {
            if (!(this_present_show && that_present_show))
                return false;
            if (!this.show.isEqualTo(that.show))
                return false;
        }
        
        boolean this_present_configDownload = true && this.isSetConfigDownload();
        boolean that_present_configDownload = true && that.isSetConfigDownload();
        if (this_present_configDownload || that_present_configDownload) {
            if (!(this_present_configDownload && that_present_configDownload))
                return false;
            // This nested field is compared through equalsValues rather than isEqualTo.
            if (!this.configDownload.equalsValues(that.configDownload))
                return false;
        }
        
        boolean this_present_blockHome = true;
        boolean that_present_blockHome = true;
        if (this_present_blockHome || that_present_blockHome) {
            if (!(this_present_blockHome && that_present_blockHome))
                return false;
            if (this.blockHome != that.blockHome)
                return false;
        }
        
        return true;
    }
    
    /**
     * A constant hash agrees with equals for any pair of objects, but it places every instance in
     * the same hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    /**
     * Fills this object from the protocol. Fields that are missing from the input keep their
     * current values, so on a fresh object they keep the constructor defaults.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        // The loop ends only on a field of type 0, the stop marker that write emits after the last
        // field.
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A field is taken only when both its id and its type match. For example, id 3
            // arriving as type 2 (bool) is skipped, and enforceCount keeps its previous value,
            // such as 1.
            switch (field.id) {
                case 1:
                    if (field.type == 2) {
                        this.enable = iprot.readBool();
                        setEnableSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 2) {
                        this.adNeed = iprot.readBool();
                        setAdNeedSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        this.enforceCount = iprot.readI32();
                        setEnforceCountSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 12) {
                        // A new instance replaces any existing one before the nested read, so
                        // nothing from the earlier object carries over.
                        this.enforce = new EnforceConfig();
                        this.enforce.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 12) {
                        this.show = new ShowLimit();
                        this.show.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 12) {
                        this.configDownload = new FrequencyLimit();
                        this.configDownload.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        this.blockHome = iprot.readI32();
                        setBlockHomeSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are skipped by type, so input carrying extra fields still decodes.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        
        validate();
    }
    
    /**
     * Writes the three scalar fields unconditionally, in id order, and writes each nested
     * structure only when it is non-null.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        validate();
        
        oprot.writeStructBegin(STRUCT_DESC);
        
        oprot.writeFieldBegin(ENABLE_FIELD_DESC);
        oprot.writeBool(this.enable);
        oprot.writeFieldEnd();
        
        oprot.writeFieldBegin(AD_NEED_FIELD_DESC);
        oprot.writeBool(this.adNeed);
        oprot.writeFieldEnd();
        
        oprot.writeFieldBegin(ENFORCE_COUNT_FIELD_DESC);
        oprot.writeI32(this.enforceCount);
        oprot.writeFieldEnd();
        
        // A null structure is left out of the output, so reading the output back keeps that field
        // at whatever the reader already holds.
        if (this.enforce != null) {
            if (isSetEnforce()) {
                oprot.writeFieldBegin(ENFORCE_FIELD_DESC);
                this.enforce.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        
        if (this.show != null) {
            if (isSetShow()) {
                oprot.writeFieldBegin(SHOW_FIELD_DESC);
                this.show.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        
        if (this.configDownload != null) {
            if (isSetConfigDownload()) {
                oprot.writeFieldBegin(CONFIG_DOWNLOAD_FIELD_DESC);
                this.configDownload.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        
        oprot.writeFieldBegin(BLOCK_HOME_FIELD_DESC);
        oprot.writeI32(this.blockHome);
        oprot.writeFieldEnd();
        
        // The stop marker terminates the reader's field loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
    
    /**
     * Has no checks. read runs it after decoding, and write, toJson and readJson run it first.
     */
    public void validate() throws TException {}
    
    /**
     * Scalars are always put; nested structures become child JSON objects and are left out when
     * null.
     */
    @Override
    public void toJson(JSONObject json) throws TException {
        validate();
        try {
            json.put(ENABLE_FIELD_DESC.name, this.enable);
            
            json.put(AD_NEED_FIELD_DESC.name, this.adNeed);
            
            json.put(ENFORCE_COUNT_FIELD_DESC.name, this.enforceCount);
            
            if (this.enforce != null) {
                if (isSetEnforce()) {
                    JSONObject value3 = new JSONObject();
                    this.enforce.toJson(value3);
                    json.put(ENFORCE_FIELD_DESC.name, value3);
                }
            }
            if (null != this.show) {
                if (isSetShow()) {
                    JSONObject value4 = new JSONObject();
                    this.show.toJson(value4);
                    json.put(SHOW_FIELD_DESC.name, value4);
                }
            }
            if (null != this.configDownload) {
                if (isSetConfigDownload()) {
                    JSONObject value5 = new JSONObject();
                    this.configDownload.toJson(value5);
                    json.put(CONFIG_DOWNLOAD_FIELD_DESC.name, value5);
                }
            }
            json.put(BLOCK_HOME_FIELD_DESC.name, this.blockHome);
        } catch (Exception e) {
            throw new TException(e);
        }
    }
    
    /**
     * Only keys present in json overwrite fields, and those keys raise their isset flags. Absent
     * keys leave values as they were. validate runs before the read, not after it.
     */
    public void readJson(JSONObject json) throws TException {
        validate();
        try {
            if (json.has(ENABLE_FIELD_DESC.name)) {
                // optBoolean yields false when the value is not a boolean or a "true"/"false"
                // string. Likewise, optInt yields 0 for a non-numeric value, so
                // {"enforceCount":"abc"} sets enforceCount to 0.
                this.enable = json.optBoolean(ENABLE_FIELD_DESC.name);
                setEnableSet(true);
            }
            if (json.has(AD_NEED_FIELD_DESC.name)) {
                this.adNeed = json.optBoolean(AD_NEED_FIELD_DESC.name);
                setAdNeedSet(true);
            }
            if (json.has(ENFORCE_COUNT_FIELD_DESC.name)) {
                this.enforceCount = json.optInt(ENFORCE_COUNT_FIELD_DESC.name);
                setEnforceCountSet(true);
            }
            if (json.has(ENFORCE_FIELD_DESC.name)) {
                // The key only needs to exist. optJSONObject returns null when the value is not a
                // JSON object, and that null is passed on to the nested readJson.
                this.enforce = new EnforceConfig();
                this.enforce.readJson(json.optJSONObject(ENFORCE_FIELD_DESC.name));
            }
            if (json.has(SHOW_FIELD_DESC.name)) {
                this.show = new ShowLimit();
                this.show.readJson(json.optJSONObject(SHOW_FIELD_DESC.name));
            }
            if (json.has(CONFIG_DOWNLOAD_FIELD_DESC.name)) {
                this.configDownload = new FrequencyLimit();
                // This nested type is filled through fromJson, unlike the other two, which use
                // readJson.
                this.configDownload.fromJson(json.optJSONObject(CONFIG_DOWNLOAD_FIELD_DESC.name));
            }
            if (json.has(BLOCK_HOME_FIELD_DESC.name)) {
                this.blockHome = json.optInt(BLOCK_HOME_FIELD_DESC.name);
                setBlockHomeSet(true);
            }
        } catch (Exception e) {
            throw new TException(e);
        }
    }
}
