/*
 * Represents a message with no fields of its own. read consumes and skips every incoming field
 * until the stop marker, and write emits nothing but the stop field. toJson and fromJson only call
 * validate, whose body is empty. Every instance equals every other, and all hash to 0.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * 空请求
 */
public class EmptyRequest implements ThriftStruct {
  public EmptyRequest() {
  }

  public EmptyRequest(EmptyRequest data) {
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while(true){
      TField field = iprot.readFieldBegin();
      if(field.type == 0) {
        break;
      }

      // With no case labels, every id reaches default, so any field a sender includes is skipped
      // and the read still succeeds; readFieldEnd must follow each skip to keep the protocol in
      // step.
      switch(field.id) {
        default:
          TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }

    iprot.readStructEnd();
    this.validate();
  }

  @Override
  public void toJson(JSONObject jsonObj) throws TException {
    this.validate();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    this.validate();
    oprot.writeStructBegin(EmptyRequest.structDesc);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void fromJson(JSONObject jsonObj) throws TException {
    this.validate();
  }

  public void validate() throws TException {
  }

  private static final TStruct structDesc = new TStruct("");

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if(other == null) {
      return false;
    }

    if(other instanceof EmptyRequest) {
      return this.isEqualTo((EmptyRequest)other);
    }

    return false;
  }

  public boolean isEqualTo(EmptyRequest other) {
    if(other == null) {
      return false;
    }

    return true;
  }
}
