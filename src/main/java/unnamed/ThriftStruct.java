package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

import org.json.JSONObject;

/**
 * A config struct that reads and writes itself through a TProtocol and writes itself as JSON.
 */
public interface ThriftStruct {
    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;

    /**
     * Throws TException so a failure is reported the same way as in read and write.
     */
    void toJson(JSONObject jsonObj) throws TException;
}
