/*
 * Holds eleven settings (six booleans, three strings and two ints) and moves them between Thrift
 * binary encoding and JSON. The no-argument constructor applies defaults, after which read and
 * fromJson overwrite only the fields their input contains. Each boolean or int field has a slot in
 * isSetFlags that read and fromJson set, while the three strings count as present only when
 * non-null. write and toJson always emit the eight primitive fields and skip null strings. read
 * calls validate last, and the other three call it first.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.json.JSONObject;

public class FloatBallConfig implements ThriftStruct {
  /**
   * Only write passes this descriptor; read ignores the header returned by readStructBegin.
   */
  private static final TStruct structDesc = new TStruct("");

  /**
   * Each descriptor gives the JSON key, the Thrift id and the type byte that read requires before
   * decoding; ids 1 to 11 follow the order write uses. The battery keys are snake_case, e.g.
   * "battery_power_on", so JSON input must use those names rather than the Java field names.
   */
  private static final TField titleVisiableField = new TField("titleVisiable", (byte)2, (short)1);

  private static final TField iconVisiableField = new TField("iconVisiable", (byte)2, (short)2);

  private static final TField titleField = new TField("title", (byte)11, (short)3);

  private static final TField dragAsClickField = new TField("dragAsClick", (byte)2, (short)4);

  private static final TField swipeAbleField = new TField("swipeAble", (byte)2, (short)5);

  private static final TField flingHorizontalAbleField = new TField("flingHorizontalAble", (byte)2, (short)6);

  private static final TField flingVerticalAbleField = new TField("flingVerticalAble", (byte)2, (short)7);

  private static final TField gifUrlField = new TField("gifUrl", (byte)11, (short)8);

  private static final TField batteryBackgroundUrlField = new TField("battery_background_url", (byte)11, (short)9);

  private static final TField batteryPowerOnField = new TField("battery_power_on", (byte)8, (short)10);

  private static final TField batteryStatusOnField = new TField("battery_status_on", (byte)8, (short)11);

  /**
   * One slot per boolean or int field, indexed 0 to 7 by the order of the set...Set methods rather
   * than by Thrift id: batteryPowerOn (id 10) is slot 6. The three strings have no slot and use
   * null for absence. Within this class only read, fromJson and the copy constructor write the
   * flags, and isEqualTo never reads them.
   */
  private boolean[] isSetFlags = new boolean[8];

  private boolean titleVisiable;

  private boolean iconVisiable;

  private String title;

  private boolean dragAsClick;

  private boolean swipeAble;

  private boolean flingHorizontalAble;

  private boolean flingVerticalAble;

  private String gifUrl;

  private int batteryPowerOn;

  private int batteryStatusOn;

  /**
   * The constructor gives this field no default, so a new config keeps it null. Both write and
   * toJson leave out battery_background_url until read or fromJson supplies one.
   */
  private String batteryBackgroundUrl;

  /**
   * Defaults that stand until input replaces them: a binary or JSON message that omits dragAsClick
   * leaves it false, and one that omits title leaves the default title. None of these assignments
   * touches isSetFlags, so every slot starts false.
   */
  public FloatBallConfig() {
    this.titleVisiable = true;

    this.iconVisiable = true;

    this.title = "Battery Info";

    this.dragAsClick = false;

    this.swipeAble = false;

    this.flingHorizontalAble = true;

    this.flingVerticalAble = true;

    this.gifUrl = "http://cdn.assets.example/browser/2016/floatball.gif";

    this.batteryPowerOn = 0;

    this.batteryStatusOn = 0;

  }

  /**
   * Copies values and flags without running the default constructor, so nothing is defaulted: when
   * data.title is null the copy's title stays null rather than taking the default title. The
   * String fields are shared by reference. Both flag arrays have length 8, so arraycopy fills the
   * whole array, and passing null throws NullPointerException at that first line.
   */
  public FloatBallConfig(FloatBallConfig data) {
    System.arraycopy(data.isSetFlags, 0, this.isSetFlags, 0, data.isSetFlags.length);
    this.titleVisiable = data.titleVisiable;
    this.iconVisiable = data.iconVisiable;
    if(data.hasTitle()) {
      this.title = data.title;
    }

    this.dragAsClick = data.dragAsClick;
    this.swipeAble = data.swipeAble;
    this.flingHorizontalAble = data.flingHorizontalAble;
    this.flingVerticalAble = data.flingVerticalAble;
    if(data.hasGifUrl()) {
      this.gifUrl = data.gifUrl;
    }

    if(data.hasBatteryBackgroundUrl()) {
      this.batteryBackgroundUrl = data.batteryBackgroundUrl;
    }

    this.batteryPowerOn = data.batteryPowerOn;
    this.batteryStatusOn = data.batteryStatusOn;
  }

  /**
   * Loops until the stop field (type 0). A known id is decoded only when its wire type equals the
   * type byte in its descriptor; a mismatched type or an unknown id goes to TProtocolUtil.skip,
   * which consumes the value so the next readFieldBegin lands on a field header. A repeated id
   * overwrites the earlier value, and fields that never appear keep their current values, normally
   * the constructor defaults.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while(true){
      TField field = iprot.readFieldBegin();
      if(field.type == 0) {
        break;
      }

      switch(field.id) {
        case 1:
          if(field.type == 2) {

            this.titleVisiable = iprot.readBool();
            this.setTitleVisiableSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 2:
          if(field.type == 2) {

            this.iconVisiable = iprot.readBool();
            this.setIconVisiableSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 3:
          // String fields set no flag; assigning a non-null value is what makes hasTitle true, and
          // an empty string still counts as present.
          if(field.type == 11) {

            this.title = iprot.readString();
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 4:
          if(field.type == 2) {

            this.dragAsClick = iprot.readBool();
            this.setDragAsClickSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 5:
          if(field.type == 2) {

            this.swipeAble = iprot.readBool();
            this.setSwipeAbleSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 6:
          if(field.type == 2) {

            this.flingHorizontalAble = iprot.readBool();
            this.setFlingHorizontalAbleSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 7:
          if(field.type == 2) {

            this.flingVerticalAble = iprot.readBool();
            this.setFlingVerticalAbleSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 8:
          if(field.type == 11) {

            this.gifUrl = iprot.readString();
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 9:
          if(field.type == 11) {

            this.batteryBackgroundUrl = iprot.readString();
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 10:
          if(field.type == 8) {

            // A field 10 sent with any type other than the 32-bit one declared in
            // batteryPowerOnField is skipped, so batteryPowerOn keeps its prior value (0 by
            // default) and slot 6 stays false.
            this.batteryPowerOn = iprot.readI32();
            this.setBatteryPowerOnSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 11:
          if(field.type == 8) {

            this.batteryStatusOn = iprot.readI32();
            this.setBatteryStatusOnSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        // Ids outside 1 to 11 are skipped, so extra fields from a sender do not stop the read.
        default:
          TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }

    iprot.readStructEnd();
    // validate runs after the stop field, so it would see the merged values; its body is empty.
    this.validate();
  }

  /**
   * Adds keys to the caller's JSONObject instead of creating one, so keys of the same names
   * already there are replaced. The eight primitives are boxed and always written, even if never
   * set. title, gifUrl and battery_background_url are written only when non-null, so a missing key
   * in the output means null. Any exception from put is wrapped in TException.
   */
  @Override
  public void toJson(JSONObject jsonObj) throws TException {
    this.validate();
    try{
      Boolean titleVisiableValue = this.titleVisiable;
      jsonObj.put(FloatBallConfig.titleVisiableField.name, titleVisiableValue);
      Boolean iconVisiableValue = this.iconVisiable;
      jsonObj.put(FloatBallConfig.iconVisiableField.name, iconVisiableValue);
      if(this.title != null) {
        String titleValue = this.title;
        jsonObj.put(FloatBallConfig.titleField.name, titleValue);
      }

      Boolean dragAsClickValue = this.dragAsClick;
      jsonObj.put(FloatBallConfig.dragAsClickField.name, dragAsClickValue);
      Boolean swipeAbleValue = this.swipeAble;
      jsonObj.put(FloatBallConfig.swipeAbleField.name, swipeAbleValue);
      Boolean flingHorizontalAbleValue = this.flingHorizontalAble;
      jsonObj.put(FloatBallConfig.flingHorizontalAbleField.name, flingHorizontalAbleValue);
      Boolean flingVerticalAbleValue = this.flingVerticalAble;
      jsonObj.put(FloatBallConfig.flingVerticalAbleField.name, flingVerticalAbleValue);
      if(this.gifUrl != null) {
        String gifUrlValue = this.gifUrl;
        jsonObj.put(FloatBallConfig.gifUrlField.name, gifUrlValue);
      }

      if(this.batteryBackgroundUrl != null) {
        String batteryBackgroundUrlValue = this.batteryBackgroundUrl;
        jsonObj.put(FloatBallConfig.batteryBackgroundUrlField.name, batteryBackgroundUrlValue);
      }

      Integer batteryPowerOnValue = this.batteryPowerOn;
      jsonObj.put(FloatBallConfig.batteryPowerOnField.name, batteryPowerOnValue);
      Integer batteryStatusOnValue = this.batteryStatusOn;
      jsonObj.put(FloatBallConfig.batteryStatusOnField.name, batteryStatusOnValue);
    }
    catch(Exception ex) {
      throw new TException(ex);
    }
  }

  /**
   * Emits fields in ascending id order. The eight primitive fields are written every time, set or
   * not, so a reader receives them even when they equal the defaults; the three strings are
   * written only when non-null. writeFieldStop has to precede writeStructEnd, because the loop in
   * read ends only on the stop field.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    this.validate();
    oprot.writeStructBegin(FloatBallConfig.structDesc);
    oprot.writeFieldBegin(FloatBallConfig.titleVisiableField);
    oprot.writeBool(this.titleVisiable);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FloatBallConfig.iconVisiableField);
    oprot.writeBool(this.iconVisiable);
    oprot.writeFieldEnd();
    if(this.title != null) {
      oprot.writeFieldBegin(FloatBallConfig.titleField);
      String titleValue = this.title;
      oprot.writeString(titleValue);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldBegin(FloatBallConfig.dragAsClickField);
    oprot.writeBool(this.dragAsClick);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FloatBallConfig.swipeAbleField);
    oprot.writeBool(this.swipeAble);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FloatBallConfig.flingHorizontalAbleField);
    oprot.writeBool(this.flingHorizontalAble);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FloatBallConfig.flingVerticalAbleField);
    oprot.writeBool(this.flingVerticalAble);
    oprot.writeFieldEnd();
    if(this.gifUrl != null) {
      oprot.writeFieldBegin(FloatBallConfig.gifUrlField);
      String gifUrlValue = this.gifUrl;
      oprot.writeString(gifUrlValue);
      oprot.writeFieldEnd();
    }

    if(this.batteryBackgroundUrl != null) {
      oprot.writeFieldBegin(FloatBallConfig.batteryBackgroundUrlField);
      String batteryBackgroundUrlValue = this.batteryBackgroundUrl;
      oprot.writeString(batteryBackgroundUrlValue);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldBegin(FloatBallConfig.batteryPowerOnField);
    oprot.writeI32(this.batteryPowerOn);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FloatBallConfig.batteryStatusOnField);
    oprot.writeI32(this.batteryStatusOn);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Merges JSON into the current values: a key that is absent leaves its field alone, and a
   * present boolean or int key also sets its isSetFlags slot. optBoolean and optInt fall back to
   * false and 0 when a value can't be converted, and that fallback is stored and flagged. For
   * example, {"battery_power_on":"x"} gives batteryPowerOn 0 with slot 6 true. validate runs
   * before the merge, so it never sees the result.
   */
  public void fromJson(JSONObject jsonObj) throws TException {
    this.validate();
    try{
      if(jsonObj.has(FloatBallConfig.titleVisiableField.name)) {
        this.titleVisiable = jsonObj.optBoolean(FloatBallConfig.titleVisiableField.name);
        this.setTitleVisiableSet(true);
      }

      if(jsonObj.has(FloatBallConfig.iconVisiableField.name)) {
        this.iconVisiable = jsonObj.optBoolean(FloatBallConfig.iconVisiableField.name);
        this.setIconVisiableSet(true);
      }

      if(jsonObj.has(FloatBallConfig.titleField.name)) {
        // optString converts non-string values, so {"title":5} stores "5" and hasTitle becomes
        // true.
        this.title = jsonObj.optString(FloatBallConfig.titleField.name);
      }

      if(jsonObj.has(FloatBallConfig.dragAsClickField.name)) {
        this.dragAsClick = jsonObj.optBoolean(FloatBallConfig.dragAsClickField.name);
        this.setDragAsClickSet(true);
      }

      if(jsonObj.has(FloatBallConfig.swipeAbleField.name)) {
        this.swipeAble = jsonObj.optBoolean(FloatBallConfig.swipeAbleField.name);
        this.setSwipeAbleSet(true);
      }

      if(jsonObj.has(FloatBallConfig.flingHorizontalAbleField.name)) {
        this.flingHorizontalAble = jsonObj.optBoolean(FloatBallConfig.flingHorizontalAbleField.name);
        this.setFlingHorizontalAbleSet(true);
      }

      if(jsonObj.has(FloatBallConfig.flingVerticalAbleField.name)) {
        this.flingVerticalAble = jsonObj.optBoolean(FloatBallConfig.flingVerticalAbleField.name);
        this.setFlingVerticalAbleSet(true);
      }

      if(jsonObj.has(FloatBallConfig.gifUrlField.name)) {
        this.gifUrl = jsonObj.optString(FloatBallConfig.gifUrlField.name);
      }

      if(jsonObj.has(FloatBallConfig.batteryBackgroundUrlField.name)) {
        this.batteryBackgroundUrl = jsonObj.optString(FloatBallConfig.batteryBackgroundUrlField.name);
      }

      if(jsonObj.has(FloatBallConfig.batteryPowerOnField.name)) {
        this.batteryPowerOn = jsonObj.optInt(FloatBallConfig.batteryPowerOnField.name);
        this.setBatteryPowerOnSet(true);
      }

      if(jsonObj.has(FloatBallConfig.batteryStatusOnField.name)) {
        this.batteryStatusOn = jsonObj.optInt(FloatBallConfig.batteryStatusOnField.name);
        this.setBatteryStatusOnSet(true);
      }

    }
    catch(Exception ex) {
      throw new TException(ex);
    }
  }

  public void validate() throws TException {
  }

  /**
   * A constant keeps the hash consistent with isEqualTo whatever the field values, so equal
   * configs always hash alike; every instance lands in the same hash bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Any object that is not a FloatBallConfig, including null, is unequal; otherwise the field
   * comparison is done by isEqualTo.
   */
  @Override
  public boolean equals(Object other) {
    if(other == null) {
      return false;
    }

    if(other instanceof FloatBallConfig) {
      return this.isEqualTo((FloatBallConfig)other);
    }

    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference, and true only if all
   * eleven match. For the primitives both presence flags are constant true, so each block reduces
   * to a plain != test. isSetFlags are not compared, so a false that came from the default equals
   * one read from input.
   */
  public boolean isEqualTo(FloatBallConfig other) {
    if(other == null) {
      return false;
    }

    boolean this_present_titleVisiable = true;
    boolean other_present_titleVisiable = true;
    if(this_present_titleVisiable || other_present_titleVisiable) {
      if(this_present_titleVisiable && other_present_titleVisiable) {
        if(this.titleVisiable != other.titleVisiable) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_iconVisiable = true;
    boolean other_present_iconVisiable = true;
    if(this_present_iconVisiable || other_present_iconVisiable) {
      if(this_present_iconVisiable && other_present_iconVisiable) {
        if(this.iconVisiable != other.iconVisiable) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    // For strings, presence means non-null: two nulls match, a null against a value fails, and two
    // values are compared with String.equals, so case and whitespace matter.
    boolean this_present_title = true && this.hasTitle();
    boolean other_present_title = true && other.hasTitle();
    if(this_present_title || other_present_title) {
      if(this_present_title && other_present_title) {
        if(!this.title.equals(other.title)) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_dragAsClick = true;
    boolean other_present_dragAsClick = true;
    if(this_present_dragAsClick || other_present_dragAsClick) {
      if(this_present_dragAsClick && other_present_dragAsClick) {
        if(this.dragAsClick != other.dragAsClick) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_swipeAble = true;
    boolean other_present_swipeAble = true;
    if(this_present_swipeAble || other_present_swipeAble) {
      if(this_present_swipeAble && other_present_swipeAble) {
        if(this.swipeAble != other.swipeAble) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_flingHorizontalAble = true;
    boolean other_present_flingHorizontalAble = true;
    if(this_present_flingHorizontalAble || other_present_flingHorizontalAble) {
      if(this_present_flingHorizontalAble && other_present_flingHorizontalAble) {
        if(this.flingHorizontalAble != other.flingHorizontalAble) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_flingVerticalAble = true;
    boolean other_present_flingVerticalAble = true;
    if(this_present_flingVerticalAble || other_present_flingVerticalAble) {
      if(this_present_flingVerticalAble && other_present_flingVerticalAble) {
        if(this.flingVerticalAble != other.flingVerticalAble) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_gifUrl = true && this.hasGifUrl();
    boolean other_present_gifUrl = true && other.hasGifUrl();
    if(this_present_gifUrl || other_present_gifUrl) {
      if(this_present_gifUrl && other_present_gifUrl) {
        if(!this.gifUrl.equals(other.gifUrl)) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_batteryBackgroundUrl = true && this.hasBatteryBackgroundUrl();
    boolean other_present_batteryBackgroundUrl = true && other.hasBatteryBackgroundUrl();
    if(this_present_batteryBackgroundUrl || other_present_batteryBackgroundUrl) {
      if(this_present_batteryBackgroundUrl && other_present_batteryBackgroundUrl) {
        if(!this.batteryBackgroundUrl.equals(other.batteryBackgroundUrl)) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_batteryPowerOn = true;
    boolean other_present_batteryPowerOn = true;
    if(this_present_batteryPowerOn || other_present_batteryPowerOn) {
      if(this_present_batteryPowerOn && other_present_batteryPowerOn) {
        if(this.batteryPowerOn != other.batteryPowerOn) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_batteryStatusOn = true;
    boolean other_present_batteryStatusOn = true;
    if(this_present_batteryStatusOn || other_present_batteryStatusOn) {
      if(this_present_batteryStatusOn && other_present_batteryStatusOn) {
        if(this.batteryStatusOn != other.batteryStatusOn) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    return true;
  }

  /**
   * 返回标题是否可见
   */
  public boolean isTitleVisiable() {
    return this.titleVisiable;
  }

  /**
   * Writes slot 0, not the value. The value itself has no setter in this class and changes only
   * through read, fromJson or copying.
   */
  public void setTitleVisiableSet(boolean value) {
    this.isSetFlags[0] = value;
  }

  /**
   * 返回icon是否可见
   */
  public boolean isIconVisiable() {
    return this.iconVisiable;
  }

  public void setIconVisiableSet(boolean value) {
    this.isSetFlags[1] = value;
  }

  /**
   * 返回标题内容
   */
  public String getTitle() {
    return this.title;
  }

  public void setDragAsClickSet(boolean value) {
    this.isSetFlags[2] = value;
  }

  public void setSwipeAbleSet(boolean value) {
    this.isSetFlags[3] = value;
  }

  /**
   * Presence test used by the copy constructor and isEqualTo; write and toJson apply the same null
   * check directly.
   */
  public boolean hasTitle() {
    return this.title != null;
  }

  public void setFlingHorizontalAbleSet(boolean value) {
    this.isSetFlags[4] = value;
  }

  public boolean hasGifUrl() {
    return this.gifUrl != null;
  }

  public String getBatteryBackgroundUrl() {
    return this.batteryBackgroundUrl;
  }

  public void setFlingVerticalAbleSet(boolean value) {
    this.isSetFlags[5] = value;
  }

  public boolean hasBatteryBackgroundUrl() {
    return this.batteryBackgroundUrl != null;
  }

  public void setBatteryPowerOnSet(boolean value) {
    this.isSetFlags[6] = value;
  }

  /**
   * 返回battery_power_on设置
   */
  public int getBatteryPowerOn() {
    return this.batteryPowerOn;
  }

  public void setBatteryStatusOnSet(boolean value) {
    this.isSetFlags[7] = value;
  }

  /**
   * 返回battery_status_on设置
   */
  public int getBatteryStatusOn() {
    return this.batteryStatusOn;
  }
}
