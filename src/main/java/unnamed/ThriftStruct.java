package unnamed;

import org.apache.thrift.TException;

import org.json.JSONObject;

/**
 * A config struct that reads and writes itself through a Protocol and writes itself as JSON.
 */
public interface ThriftStruct {
    void read(Protocol iprot) throws TException;

    void write(Protocol oprot) throws TException;

    void toJson(JSONObject jsonObj) throws TException;
}
