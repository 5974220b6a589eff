/*
 * Holds a two-number limit, max defaulting to 10 and intervalS to 7200, and converts it between
 * the Thrift binary form and JSON. read and fromJson overwrite only the values they find and mark
 * each one in setFlags, while write and toJson always emit both. Equality compares the two numbers
 * and ignores the flags.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

public class FrequencyLimit implements ThriftStruct {
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * The names double as JSON keys; ids 1 and 2 and their type codes must match the cases in
     * read.
     */
    private static final TField maxField = new TField("max", (byte) 8, (short) 1);
    private static final TField intervalField = new TField("intervalS", (byte) 10, (short) 2);
    private int max = 10;
    private long intervalS = 7200;
    // Records which fields were explicitly set
    private boolean[] setFlags = new boolean[2];

    public FrequencyLimit() {
    }

    public void validate() throws TException {
    }

    /**
     * value must be non-null. Flags are copied by position: slot 0 for max and slot 1 for
     * intervalS.
     */
    public FrequencyLimit(FrequencyLimit value) {
        System.arraycopy(value.setFlags, 0, this.setFlags, 0, value.setFlags.length);
        this.max = value.max;
        this.intervalS = value.intervalS;
    }

    public boolean equalsValues(FrequencyLimit other) {
        if (other == null) {
            return false;
        }
        if (this.max != other.max) {
            return false;
        }
        if (this.intervalS != other.intervalS) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof FrequencyLimit) {
            return equalsValues((FrequencyLimit) other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant stays consistent with equals, because equal objects get equal codes.
        return 0;
    }

    public void setMaxSet(boolean set) {
        this.setFlags[0] = set;
    }

    public void setIntervalSet(boolean set) {
        this.setFlags[1] = set;
    }

    /**
     * Stops at type code 0. Missing fields keep their current values, and a repeated id overwrites
     * the earlier one. Other ids, or a known id with an unexpected type code, are skipped.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        this.max = iprot.readI32();
                        setMaxSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                case 2:
                    if (field.type == 10) {
                        this.intervalS = iprot.readI64();
                        setIntervalSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(maxField);
        oprot.writeI32(this.max);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(intervalField);
        oprot.writeI64(this.intervalS);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * validate runs before parsing. optInt and optLong yield 0 for a non-numeric value and the
     * flag is still set, so "max":"x" stores 0. Failures come back as TException.
     */
    public void fromJson(JSONObject struct) throws TException {
        validate();
        try {
            if (struct.has(maxField.name)) {
                this.max = struct.optInt(maxField.name);
                setMaxSet(true);
            }
            if (struct.has(intervalField.name)) {
                this.intervalS = struct.optLong(intervalField.name);
                setIntervalSet(true);
            }
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    /**
     * put replaces any existing max or intervalS entry in struct.
     */
    @Override
    public void toJson(JSONObject struct) throws TException {
        validate();
        try {
            struct.put(maxField.name, this.max);
            struct.put(intervalField.name, this.intervalS);
        } catch (Exception e) {
            throw new TException(e);
        }
    }
}
