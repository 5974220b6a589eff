package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;

/**
 * Reads past a value the reader does not keep (an unknown field or one of an unexpected type).
 */
public class ProtocolUtil {
    public static void skip(Protocol prot, byte type) throws TException {
        switch (type) {
            case 2:
                prot.readBool();
                break;
            case 4:
                prot.readDouble();
                break;
            case 8:
                prot.readI32();
                break;
            case 10:
                prot.readI64();
                break;
            case 11:
                prot.readString();
                break;
            case 12:
                prot.readStructBegin();
                while (true) {
                    FieldDesc field = prot.readFieldBegin();
                    if (field.type == 0) {
                        break;
                    }
                    skip(prot, field.type);
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                break;
            case 15:
                TList list = prot.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(prot, list.elemType);
                }
                prot.readListEnd();
                break;
            default:
                throw new TException("cannot skip field type " + type);
        }
    }
}
