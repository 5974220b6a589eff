package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * The "enforce" part of ConfigSettings. Its fields are not known, so it carries none: reading
 * skips every field up to STOP and writing gives an empty struct.
 */
public class EnforceConfig implements ThriftStruct {
    private static final TStruct STRUCT_DESC = new TStruct("");

    public EnforceConfig() {
    }

    public EnforceConfig(EnforceConfig other) {
    }

    public boolean isEqualTo(EnforceConfig other) {
        // Any non-null instance equals any other, as there are no fields to compare.
        return other != null;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is STOP, which ends the struct.
            if (field.type == 0) {
                break;
            }
            // Each unknown field is skipped by its type so reading stays in step with the stream.
            TProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * JSON output and input add and read nothing.
     */
    @Override
    public void toJson(JSONObject jsonObj) throws TException {
    }

    public void readJson(JSONObject jsonObj) throws TException {
    }
}
