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
 * Thrift struct with one nested struct and a list of strings. Every field counts as present when
 * it is non-null.
 */
public class SegmentConfig
implements ThriftStruct {
    private static final TStruct STRUCT_DESC = new TStruct("");
    private static final TField FILE_VER_FIELD_DESC = new TField("file_ver", (byte)11, (short)1);
    private static final TField SEGMENT_ID_FIELD_DESC = new TField("segment_id", (byte)11, (short)2);
    /**
     * Wire type 12 is a nested struct, 15 is a list and 11 is a string.
     */
    private static final TField AUTO_CLEAN_FIELD_DESC = new TField("autoClean", (byte)12, (short)3);
    private static final TField WHITE_COUNTRY_CODE_LIST_FIELD_DESC = new TField("whiteCountryCodeList", (byte)15, (short)4);
    private String fileVer;
    private String segmentId;
    private RemoteConfig autoClean;
    private Vector whiteCountryCodeList;

    /**
     * Only autoClean gets a default instance. fileVer, segmentId and the list start absent.
     */
    public SegmentConfig() {
        this.autoClean = new RemoteConfig();
    }

    public SegmentConfig(SegmentConfig other) {
        if (other.hasFileVer()) {
            this.fileVer = other.fileVer;
        }
        if (other.hasSegmentId()) {
            this.segmentId = other.segmentId;
        }
        // Deep-copies the nested struct, so editing the copy's autoClean leaves the source
        // untouched.
        if (other.hasAutoClean()) {
            this.autoClean = new RemoteConfig(other.autoClean);
        }
        // Builds a new Vector so the copy's list can be modified on its own. The String elements
        // themselves are shared.
        if (other.hasWhiteCountryCodeList()) {
            Vector vector = new Vector();
            Enumeration enumeration = other.whiteCountryCodeList.elements();
            while (enumeration.hasMoreElements()) {
                String string = (String)enumeration.nextElement();
                vector.addElement(string);
            }
            this.whiteCountryCodeList = vector;
        }
    }

    public SegmentConfig copy() {
        return new SegmentConfig(this);
    }

    /**
     * Unknown ids and mismatched types are skipped. Inside this single-pass do-while(false),
     * `continue` goes to the false condition and leaves the block, so handled fields bypass the
     * skip just as `break field` would.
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
                        this.fileVer = protocol.readString();
                        continue;
                    }
                    case 2: {
                        if (fieldDesc.type != 11) break;
                        this.segmentId = protocol.readString();
                        continue;
                    }
                    case 3: {
                        if (fieldDesc.type != 12) break;
                        // A fresh RemoteConfig replaces any existing one, so nested fields from an
                        // earlier value don't carry over.
                        this.autoClean = new RemoteConfig();
                        this.autoClean.read(protocol);
                        continue;
                    }
                    case 4: {
                        if (fieldDesc.type != 15) break;
                        TList _list = protocol.readListBegin();
                        // The list header's element count sizes the Vector and bounds the loop. A
                        // count of 0 yields an empty but present list.
                        this.whiteCountryCodeList = new Vector(_list.size);
                        int i = 0;
                        do {
                            if (i >= _list.size) {
                                // The list end must be consumed before leaving, so readFieldEnd
                                // and the next field start in the right place.
                                protocol.readListEnd();
                                continue field;
                            }
                            String _elem = protocol.readString();
                            this.whiteCountryCodeList.addElement(_elem);
                            ++i;
                        } while (true);
                    }
                }
                // Reached only for fields the switch did not consume.
                TProtocolUtil.skip(protocol, fieldDesc.type);
            } while (false);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        this.validate();
    }

    @Override
    public void toJson(JSONObject json)
    throws TException {
        this.validate();
        try {
            if (this.fileVer != null) {
                json.put(FILE_VER_FIELD_DESC.name, this.fileVer);
            }
            if (this.segmentId != null) {
                json.put(SEGMENT_ID_FIELD_DESC.name, this.segmentId);
            }
            // The nested struct is serialized into its own JSON object, under the autoClean key.
            if (this.autoClean != null) {
                JSONObject _o = new JSONObject();
                this.autoClean.toJson(_o);
                json.put(AUTO_CLEAN_FIELD_DESC.name, _o);
            }
            if (this.whiteCountryCodeList != null) {
                JSONArray _array = new JSONArray();
                Enumeration enumeration = this.whiteCountryCodeList.elements();
                while (enumeration.hasMoreElements()) {
                    String string = (String)enumeration.nextElement();
                    _array.put(string);
                }
                json.put(WHITE_COUNTRY_CODE_LIST_FIELD_DESC.name, _array);
            }
            return;
        }
        catch (Exception _e) {
            throw new TException(_e);
        }
    }

    /**
     * A field absent on both sides counts as equal. The list is compared with Vector.equals, which
     * is order-sensitive, so the same codes in a different order do not match.
     */
    public boolean matches(SegmentConfig other) {
        if (other == null) {
            return false;
        }
        boolean this_present_fileVer = this.hasFileVer();
        boolean other_present_fileVer = other.hasFileVer();
        if ((this_present_fileVer || other_present_fileVer) && (!this_present_fileVer || !other_present_fileVer || !this.fileVer.equals(other.fileVer))) {
            return false;
        }
        boolean this_present_segmentId = this.hasSegmentId();
        boolean other_present_segmentId = other.hasSegmentId();
        if ((this_present_segmentId || other_present_segmentId) && (!this_present_segmentId || !other_present_segmentId || !this.segmentId.equals(other.segmentId))) {
            return false;
        }
        boolean this_present_autoClean = this.hasAutoClean();
        boolean other_present_autoClean = other.hasAutoClean();
        if ((this_present_autoClean || other_present_autoClean) && (!this_present_autoClean || !other_present_autoClean || !this.autoClean.isEqualTo(other.autoClean))) {
            return false;
        }
        boolean this_present_whiteCountryCodeList = this.hasWhiteCountryCodeList();
        boolean other_present_whiteCountryCodeList = other.hasWhiteCountryCodeList();
        if ((this_present_whiteCountryCodeList || other_present_whiteCountryCodeList) && (!this_present_whiteCountryCodeList || !other_present_whiteCountryCodeList || !this.whiteCountryCodeList.equals(other.whiteCountryCodeList))) {
            return false;
        }
        return true;
    }

    @Override
    public void write(TProtocol protocol)
    throws TException {
        this.validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (this.fileVer != null) {
            protocol.writeFieldBegin(FILE_VER_FIELD_DESC);
            protocol.writeString(this.fileVer);
            protocol.writeFieldEnd();
        }
        if (this.segmentId != null) {
            protocol.writeFieldBegin(SEGMENT_ID_FIELD_DESC);
            protocol.writeString(this.segmentId);
            protocol.writeFieldEnd();
        }
        if (this.autoClean != null) {
            protocol.writeFieldBegin(AUTO_CLEAN_FIELD_DESC);
            this.autoClean.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.whiteCountryCodeList != null) {
            protocol.writeFieldBegin(WHITE_COUNTRY_CODE_LIST_FIELD_DESC);
            // The header declares the element type as string and the count before the elements. A
            // reader uses that count to know how many strings follow.
            protocol.writeListBegin(new TList((byte)11, this.whiteCountryCodeList.size()));
            Enumeration enumeration = this.whiteCountryCodeList.elements();
            while (enumeration.hasMoreElements()) {
                String _iter = (String)enumeration.nextElement();
                protocol.writeString(_iter);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Only keys present in the JSON overwrite fields. Absent keys leave the current values,
     * including the default autoClean. Any failure is rethrown as TException.
     */
    public void fromJson(JSONObject json)
    throws TException {
        this.validate();
        try {
            if (json.has(FILE_VER_FIELD_DESC.name)) {
                this.fileVer = json.optString(FILE_VER_FIELD_DESC.name);
            }
            if (json.has(SEGMENT_ID_FIELD_DESC.name)) {
                this.segmentId = json.optString(SEGMENT_ID_FIELD_DESC.name);
            }
            if (json.has(AUTO_CLEAN_FIELD_DESC.name)) {
                this.autoClean = new RemoteConfig();
                this.autoClean.fromJson(json.optJSONObject(AUTO_CLEAN_FIELD_DESC.name));
            }
            if (json.has(WHITE_COUNTRY_CODE_LIST_FIELD_DESC.name)) {
                JSONArray _array = json.optJSONArray(WHITE_COUNTRY_CODE_LIST_FIELD_DESC.name);
                // Rebuilt from scratch, so a list read earlier is replaced rather than appended
                // to.
                this.whiteCountryCodeList = new Vector(_array.length());
                int i = 0;
                do {
                    if (i >= _array.length()) {
                        break;
                    }
                    // optString converts non-string elements to their string form rather than
                    // failing.
                    String _elem = _array.optString(i);
                    this.whiteCountryCodeList.addElement(_elem);
                    ++i;
                } while (true);
            }
            return;
        }
        catch (Exception _e) {
            throw new TException(_e);
        }
    }

    public boolean hasFileVer() {
        return this.fileVer != null;
    }

    public boolean hasSegmentId() {
        return this.segmentId != null;
    }

    public RemoteConfig getAutoClean() {
        return this.autoClean;
    }

    public boolean hasAutoClean() {
        return this.autoClean != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof SegmentConfig) {
            return this.matches((SegmentConfig)that);
        }
        return false;
    }

    public Vector getWhiteCountryCodeList() {
        return this.whiteCountryCodeList;
    }

    public boolean hasWhiteCountryCodeList() {
        return this.whiteCountryCodeList != null;
    }

    public void validate()
    throws TException {
    }

    /**
     * A constant hash stays consistent with equals, but it puts every instance in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
