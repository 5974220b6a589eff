/*
 * Holds a count limit and its time period in seconds, and converts them to and from the Thrift
 * wire format and JSON. read and readJson overwrite only the fields they find and raise those
 * fields' isset flags. write and toJson always emit both fields. Equality compares both values
 * directly.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * 曝光限制信息
 */
public class ShowLimit implements ThriftStruct {
  
  private static final int __MAX_ISSET_ID = 0;
  private static final int __INTERVALS_ISSET_ID = 1;
  /**
   * One flag for each field, indexed by the slot constants. Only read and readJson raise these
   * flags.
   */
  private boolean[] __isset_vector = new boolean[2];
  
  private static final TStruct STRUCT_DESC =
      new TStruct("");
  // field type codes: 8 = i32, 10 = i64
  private static final TField MAX_FIELD_DESC =
    new TField("max", (byte) 8, (short)1);
  private static final TField INTERVAL_S_FIELD_DESC =
    new TField("intervalS", (byte) 10, (short)2);
  
  /**
   * 曝光频次限制，默认是100
   */
  private int max;
  /**
   * 频次限制的时间周期(s)
   */
  private long intervalS;
  
  /**
   * Defaults are assigned without raising the isset flags.
   */
  public ShowLimit() {
    this.max = 100;
    this.intervalS = 1;
  }
  
  /**
   * Copies both values and the isset flags; both fields are primitives, so nothing is shared with
   * other.
   */
  public ShowLimit(ShowLimit other) {
    System.arraycopy(other.__isset_vector, 0, __isset_vector, 0, other.__isset_vector.length);
    this.max = other.max;
    this.intervalS = other.intervalS;
  }
  
  public int getMax() {
    return this.max;
  }
  
  public long getIntervalS() {
    return this.intervalS;
  }
  
  /**
   * Reads until the stop field. A known id arriving with the wrong type, or an unknown id, is
   * skipped.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == 0) { 
        break;
      }
      switch (field.id) {
        case 1: 
          if (field.type == 8) {
            this.max = iprot.readI32();
            setMaxSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          // intervalS must arrive as type 10 (i64). For example, if it arrives as type 8 (i32) it
          // is skipped, and the field keeps its prior value, such as the default 1.
          if (field.type == 10) {
            this.intervalS = iprot.readI64();
            setIntervalSSet(true);
          } else { 
            TProtocolUtil.skip(iprot,field.type);
          }
          break;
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
   * Both fields are written every time, max as id 1 and intervalS as id 2, followed by the stop
   * marker.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    validate();
    
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(MAX_FIELD_DESC);
    oprot.writeI32(this.max);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(INTERVAL_S_FIELD_DESC);
    oprot.writeI64(this.intervalS);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
  
  public void validate() throws TException {
  }
  
  /**
   * Puts both fields under their descriptor names; any JSON error is rethrown as TException.
   */
  @Override
  public void toJson(JSONObject json) throws TException {
    validate();
    try {
        json.put(MAX_FIELD_DESC.name, this.max);
        
        json.put(INTERVAL_S_FIELD_DESC.name, this.intervalS);
    }
    catch (Exception e) {
        throw new TException(e);
    }
  }
  
  /**
   * Only keys present in json overwrite fields. optInt and optLong yield 0 when a value is not
   * numeric.
   */
  public void readJson(JSONObject json) throws TException {
    validate();
    try {
        if (json.has(MAX_FIELD_DESC.name)) {
            this.max = json.optInt(MAX_FIELD_DESC.name);
            setMaxSet(true);
        }
        if (json.has(INTERVAL_S_FIELD_DESC.name)) {
            this.intervalS = json.optLong(INTERVAL_S_FIELD_DESC.name);
            setIntervalSSet(true);
        }
    }
    catch (Exception e) {
        throw new TException(e);
    }
  }

  @Override
  public boolean equals(Object that) {
      if (that == null) 
          return false;
      if (that instanceof ShowLimit)
          return this.isEqualTo((ShowLimit)that);
      return false;
  }
  
  /**
   * Both fields are always treated as present, so the result is true exactly when max and
   * intervalS both match.
   */
  public boolean isEqualTo(ShowLimit that) {
      if (that == null)
          return false;
      
      boolean this_present_max = true;
      boolean that_present_max = true;
      if (this_present_max || that_present_max) {
          if (!(this_present_max && that_present_max))
              return false;
          if (this.max != that.max)
              return false;
      }
      
      boolean this_present_intervalS = true;
      boolean that_present_intervalS = true;
      if (this_present_intervalS || that_present_intervalS) {
          if (!(this_present_intervalS && that_present_intervalS))
              return false;
          if (this.intervalS != that.intervalS)
              return false;
      }
      
      return true;
  }

  /**
   * A constant hash agrees with equals for any two instances.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Sets or clears only the flag; max itself is unchanged.
   */
  public void setMaxSet(boolean __value) {
    __isset_vector[__MAX_ISSET_ID] = __value;
  }

  public void setIntervalSSet(boolean __value) {
    __isset_vector[__INTERVALS_ISSET_ID] = __value;
  }

}
