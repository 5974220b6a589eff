/*
 * Holds fifteen ad display settings (mostly int switches and long durations, plus a list of
 * time-window strings and a background image address) and converts them between Thrift binary
 * encoding and JSON. The no-argument constructor sets defaults; read and fromJson then merge in
 * only the fields their input carries, flagging each int or long field in isSetFlags. timePeriods
 * and backgroundUrl have no flag and count as present only when non-null, which decides whether
 * write and toJson emit them. The copy constructor rebuilds the period list so copy and source do
 * not share it.
 */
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
 * 广告展示配置
 */
public class NotificationAdDisplayConfig implements ThriftStruct {
  /**
   * Only write uses this descriptor; read discards the header returned by readStructBegin.
   */
  private static final TStruct structDesc = new TStruct("");

  /**
   * Ids are grouped with gaps: 1, 10 to 15, 20 and 21, 30, then 40 to 44. read switches on these
   * numbers and write emits the same descriptors, so changing an id means data written under the
   * old id is skipped by read. JSON keys are the snake_case names, and the list goes under
   * "time_period_limit" although the Java field is timePeriods.
   */
  private static final TField enableField = new TField("enable", (byte)8, (short)1);

  private static final TField dailyCountLimitField = new TField("daily_count_limit", (byte)8, (short)10);

  private static final TField timeIntervalLimitField = new TField("time_interval_limit", (byte)10, (short)11);

  /**
   * Type 15 marks a list; its element type is given separately in the TList header that write
   * builds.
   */
  private static final TField timePeriodLimitField = new TField("time_period_limit", (byte)15, (short)12);

  private static final TField showOnHomeField = new TField("show_on_home", (byte)8, (short)13);

  private static final TField showOnAppField = new TField("show_on_app", (byte)8, (short)14);

  private static final TField dismissOnScreenOffField = new TField("dismiss_on_screen_off", (byte)8, (short)15);

  private static final TField showCloseButtonField = new TField("show_close_button", (byte)8, (short)20);

  private static final TField backDismissField = new TField("back_dismiss", (byte)8, (short)21);

  private static final TField backgroundUrlField = new TField("background_url", (byte)11, (short)30);

  private static final TField preloadAdOnScreenOnField = new TField("preload_ad_on_screen_on", (byte)8, (short)40);

  private static final TField preloadAdOnUserPresentField = new TField("preload_ad_on_user_present", (byte)8, (short)41);

  private static final TField preloadAdOnPollField = new TField("preload_ad_on_poll", (byte)8, (short)42);

  private static final TField preloadAdOnPollIntervalField = new TField("preload_ad_on_poll_interval", (byte)10, (short)43);

  private static final TField wakeUpDurationField = new TField("wake_up_duration", (byte)10, (short)44);

  /**
   * Thirteen slots for the int and long fields, indexed 0 to 12 by the order of the set...Set
   * methods rather than by Thrift id; e.g. wakeUpDuration (id 44) is slot 12. timePeriods and
   * backgroundUrl have no slot, and isEqualTo ignores these flags.
   */
  private boolean[] isSetFlags = new boolean[13];

  /**
   * 是否允许展示
   */
  private int enable;

  /**
   * 每天广告展示次数限制
   */
  private int dailyCountLimit;

  /**
   * 展示广告最短间隔时间限制
   */
  private long timeIntervalLimit;

  /**
   * 可展示时间段限制：以"-"分割开始时间和结束时间，时间字符串为24小时格式（h:mm:ss），例如: "8:00:00-22:00:00".
   * 可以有多个展示时间段.
   */
  private Vector timePeriods;

  /**
   * 桌面是否展示广告
   */
  private int showOnHome;

  /**
   * 应用内是否展示广告
   */
  private int showOnApp;

  /**
   * 屏幕关闭时是否消除浮窗广告
   */
  private int dismissOnScreenOff;

  /**
   * 是否显示关闭按钮
   */
  private int showCloseButton;

  /**
   * 是否允许back键接管, 是否消除浮窗广告
   */
  private int backDismiss;

  /**
   * 亮屏时预加载广告
   */
  private int preloadAdOnScreenOn;

  /**
   * 解锁时预加载广告
   */
  private int preloadAdOnUserPresent;

  /**
   * 轮询触发预下载
   */
  private int preloadAdOnPoll;

  /**
   * 轮询触发预下载时间间隔
   */
  private long preloadAdOnPollInterval;

  /**
   * 唤醒时长
   */
  private long wakeUpDuration;

  /**
   * 背景图片url
   */
  private String backgroundUrl;

  /**
   * None of these defaults sets a flag, so every isSetFlags slot starts false. The long values are
   * milliseconds going by their comments: 3600000 = 60 × 60 × 1000, 1800000 = 30 × 60 × 1000 and
   * 30000 = 30 × 1000. Of the int switches only showOnApp starts at 0; the rest start at 1.
   * backgroundUrl gets no default and stays null, so write and toJson omit it until input supplies
   * one.
   */
  public NotificationAdDisplayConfig() {
    this.enable = 1;

    this.dailyCountLimit = 10;

    // 默认每次展示间隔至少一小时
    this.timeIntervalLimit = 3600000L;

    // 默认展示时间段早8点到晚10点
    this.timePeriods = new Vector();
    // Single default window. read or fromJson replace the whole Vector when their input has the
    // list, so this entry is dropped rather than merged with incoming windows.
    this.timePeriods.addElement("8:00:00-22:00:00");

    this.showOnHome = 1;

    this.showOnApp = 0;

    this.dismissOnScreenOff = 1;

    this.showCloseButton = 1;

    this.backDismiss = 1;

    this.preloadAdOnScreenOn = 1;

    this.preloadAdOnUserPresent = 1;

    this.preloadAdOnPoll = 1;

    // 默认轮询触发预下载时间间隔为半小时
    this.preloadAdOnPollInterval = 1800000L;

    // 默认唤醒时长为30秒
    this.wakeUpDuration = 30000L;

  }

  /**
   * Copies every value and flag without running the default constructor, so nothing falls back to
   * a default: when data.timePeriods is null the copy's list is null too, not the default window.
   * Passing null throws NullPointerException at the arraycopy, and both flag arrays have length
   * 13.
   */
  public NotificationAdDisplayConfig(NotificationAdDisplayConfig data) {
    System.arraycopy(data.isSetFlags, 0, this.isSetFlags, 0, data.isSetFlags.length);
    this.enable = data.enable;
    this.dailyCountLimit = data.dailyCountLimit;
    this.timeIntervalLimit = data.timeIntervalLimit;
    // The periods go element by element into a new Vector, so adding to or removing from either
    // list later leaves the other unchanged. The String elements themselves are shared, and a
    // non-String element would throw ClassCastException at the cast.
    if(data.hasTimePeriods()) {
      Vector vector = new Vector();
      for(Enumeration enumeration = data.timePeriods.elements(); enumeration.hasMoreElements();){
        String element = (String)enumeration.nextElement();
        vector.addElement(element);
      }

      this.timePeriods = vector;
    }

    this.showOnHome = data.showOnHome;
    this.showOnApp = data.showOnApp;
    this.dismissOnScreenOff = data.dismissOnScreenOff;
    this.showCloseButton = data.showCloseButton;
    this.backDismiss = data.backDismiss;
    if(data.hasBackgroundUrl()) {

      this.backgroundUrl = data.backgroundUrl;
    }

    this.preloadAdOnScreenOn = data.preloadAdOnScreenOn;
    this.preloadAdOnUserPresent = data.preloadAdOnUserPresent;
    this.preloadAdOnPoll = data.preloadAdOnPoll;
    this.preloadAdOnPollInterval = data.preloadAdOnPollInterval;
    this.wakeUpDuration = data.wakeUpDuration;
  }

  /**
   * Loops until the stop field (type 0). A known id is decoded only when its wire type equals its
   * descriptor's type; a mismatched type or unknown id is consumed by TProtocolUtil.skip, so the
   * next readFieldBegin starts on a field header. Absent fields keep their current values,
   * normally the defaults, and a repeated id overwrites the earlier value.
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
          if(field.type == 8) {

            // Any 32-bit value is accepted as is; nothing in this class restricts the switches to
            // 0 and 1.
            this.enable = iprot.readI32();
            this.setEnableSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 10:
          if(field.type == 8) {

            this.dailyCountLimit = iprot.readI32();
            this.setDailyCountLimitSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 11:
          if(field.type == 10) {

            this.timeIntervalLimit = iprot.readI64();
            this.setTimeIntervalLimitSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 12:
          // The whole list replaces the current one, default window included. Each of list.size
          // entries is read with readString. A size of 0 yields an empty but non-null Vector, so
          // hasTimePeriods stays true and write later emits an empty list. No isSetFlags slot is
          // touched.
          if(field.type == 15) {
            TList list = iprot.readListBegin();
            this.timePeriods = new Vector(list.size);
            for(int i = 0; i < list.size; i++) {
              String element = iprot.readString();
              this.timePeriods.addElement(element);
            }

            // readListEnd must follow the last element so the protocol is back at field level
            // before readFieldEnd.
            iprot.readListEnd();
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 13:
          if(field.type == 8) {

            this.showOnHome = iprot.readI32();
            this.setShowOnHomeSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 14:
          if(field.type == 8) {

            this.showOnApp = iprot.readI32();
            this.setShowOnAppSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 15:
          if(field.type == 8) {

            this.dismissOnScreenOff = iprot.readI32();
            this.setDismissOnScreenOffSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 20:
          if(field.type == 8) {

            this.showCloseButton = iprot.readI32();
            this.setShowCloseButtonSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 21:
          if(field.type == 8) {

            this.backDismiss = iprot.readI32();
            this.setBackDismissSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 30:
          if(field.type == 11) {

            // Sets no flag; becoming non-null is what hasBackgroundUrl reports, and an empty
            // string still counts as present.
            this.backgroundUrl = iprot.readString();
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 40:
          if(field.type == 8) {

            this.preloadAdOnScreenOn = iprot.readI32();
            this.setPreloadAdOnScreenOnSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 41:
          if(field.type == 8) {

            this.preloadAdOnUserPresent = iprot.readI32();
            this.setPreloadAdOnUserPresentSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 42:
          if(field.type == 8) {

            this.preloadAdOnPoll = iprot.readI32();
            this.setPreloadAdOnPollSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 43:
          if(field.type == 10) {

            // A field 43 written as a 32-bit int does not match the 64-bit type in its descriptor
            // and is skipped. The interval then keeps its current value, 1800000 by default, and
            // slot 11 stays false.
            this.preloadAdOnPollInterval = iprot.readI64();
            this.setPreloadAdOnPollIntervalSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        case 44:
          if(field.type == 10) {

            this.wakeUpDuration = iprot.readI64();
            this.setWakeUpDurationSet(true);
          }

          else {
            TProtocolUtil.skip(iprot, field.type);
          }

          break;
        default:
          // Ids outside the known set are skipped, so extra fields from a sender don't stop the
          // read.
          TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }

    iprot.readStructEnd();
    // validate runs only after the stop field, over the merged values; its body is empty.
    this.validate();
  }

  /**
   * Adds keys to the caller's JSONObject, replacing any of the same name. The thirteen numeric
   * fields are boxed and always written, even if never set. time_period_limit and background_url
   * appear only when their fields are non-null, so a missing key in the output means null.
   * Exceptions from the JSON calls are wrapped in TException.
   */
  @Override
  public void toJson(JSONObject jsonObj) throws TException {
    this.validate();
    try{
      Integer enableValue = this.enable;
      jsonObj.put(NotificationAdDisplayConfig.enableField.name, enableValue);
      Integer dailyCountLimitValue = this.dailyCountLimit;
      jsonObj.put(NotificationAdDisplayConfig.dailyCountLimitField.name, dailyCountLimitValue);
      Long timeIntervalLimitValue = this.timeIntervalLimit;
      jsonObj.put(NotificationAdDisplayConfig.timeIntervalLimitField.name, timeIntervalLimitValue);
      if(this.timePeriods != null) {
        // A fresh JSONArray on each call keeps the output independent of the Vector. Order is
        // preserved, so the default config yields ["8:00:00-22:00:00"].
        JSONArray array = new JSONArray();
        for(Enumeration enumeration = this.timePeriods.elements(); enumeration.hasMoreElements();){
          // A non-String element throws ClassCastException here, which the catch below turns into
          // a TException.
          String element = (String)enumeration.nextElement();
          array.put(element);
        }

        jsonObj.put(NotificationAdDisplayConfig.timePeriodLimitField.name, array);
      }

      Integer showOnHomeValue = this.showOnHome;
      jsonObj.put(NotificationAdDisplayConfig.showOnHomeField.name, showOnHomeValue);
      Integer showOnAppValue = this.showOnApp;
      jsonObj.put(NotificationAdDisplayConfig.showOnAppField.name, showOnAppValue);
      Integer dismissOnScreenOffValue = this.dismissOnScreenOff;
      jsonObj.put(NotificationAdDisplayConfig.dismissOnScreenOffField.name, dismissOnScreenOffValue);
      Integer showCloseButtonValue = this.showCloseButton;
      jsonObj.put(NotificationAdDisplayConfig.showCloseButtonField.name, showCloseButtonValue);
      Integer backDismissValue = this.backDismiss;
      jsonObj.put(NotificationAdDisplayConfig.backDismissField.name, backDismissValue);
      if(this.backgroundUrl != null) {
        String backgroundUrlValue = this.backgroundUrl;
        jsonObj.put(NotificationAdDisplayConfig.backgroundUrlField.name, backgroundUrlValue);
      }

      Integer preloadAdOnScreenOnValue = this.preloadAdOnScreenOn;
      jsonObj.put(NotificationAdDisplayConfig.preloadAdOnScreenOnField.name, preloadAdOnScreenOnValue);
      Integer preloadAdOnUserPresentValue = this.preloadAdOnUserPresent;
      jsonObj.put(NotificationAdDisplayConfig.preloadAdOnUserPresentField.name, preloadAdOnUserPresentValue);
      Integer preloadAdOnPollValue = this.preloadAdOnPoll;
      jsonObj.put(NotificationAdDisplayConfig.preloadAdOnPollField.name, preloadAdOnPollValue);
      Long preloadAdOnPollIntervalValue = this.preloadAdOnPollInterval;
      jsonObj.put(NotificationAdDisplayConfig.preloadAdOnPollIntervalField.name, preloadAdOnPollIntervalValue);
      Long wakeUpDurationValue = this.wakeUpDuration;
      jsonObj.put(NotificationAdDisplayConfig.wakeUpDurationField.name, wakeUpDurationValue);
    }
    catch(Exception ex) {
      throw new TException(ex);
    }
  }

  /**
   * Emits fields in ascending id order; the thirteen numeric fields are written unconditionally,
   * set or not. A null timePeriods or backgroundUrl leaves its field out, and read on the other
   * side then keeps whatever value it had. writeFieldStop has to precede writeStructEnd because
   * read's loop ends only on the stop field.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    this.validate();
    oprot.writeStructBegin(NotificationAdDisplayConfig.structDesc);
    oprot.writeFieldBegin(NotificationAdDisplayConfig.enableField);
    oprot.writeI32(this.enable);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.dailyCountLimitField);
    oprot.writeI32(this.dailyCountLimit);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.timeIntervalLimitField);
    oprot.writeI64(this.timeIntervalLimit);
    oprot.writeFieldEnd();
    if(this.timePeriods != null) {
      oprot.writeFieldBegin(NotificationAdDisplayConfig.timePeriodLimitField);
      // The header declares string elements and a count taken from size(), e.g. 1 for the default
      // list. The loop below must write exactly that many strings, so the Vector must not change
      // between these two steps.
      oprot.writeListBegin(new TList((byte)11, this.timePeriods.size()));
      for(Enumeration enumeration = this.timePeriods.elements(); enumeration.hasMoreElements();){
        String element = (String)enumeration.nextElement();
        oprot.writeString(element);
      }

      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    oprot.writeFieldBegin(NotificationAdDisplayConfig.showOnHomeField);
    oprot.writeI32(this.showOnHome);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.showOnAppField);
    oprot.writeI32(this.showOnApp);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.dismissOnScreenOffField);
    oprot.writeI32(this.dismissOnScreenOff);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.showCloseButtonField);
    oprot.writeI32(this.showCloseButton);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.backDismissField);
    oprot.writeI32(this.backDismiss);
    oprot.writeFieldEnd();
    if(this.backgroundUrl != null) {
      oprot.writeFieldBegin(NotificationAdDisplayConfig.backgroundUrlField);
      String backgroundUrlValue = this.backgroundUrl;
      oprot.writeString(backgroundUrlValue);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldBegin(NotificationAdDisplayConfig.preloadAdOnScreenOnField);
    oprot.writeI32(this.preloadAdOnScreenOn);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.preloadAdOnUserPresentField);
    oprot.writeI32(this.preloadAdOnUserPresent);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.preloadAdOnPollField);
    oprot.writeI32(this.preloadAdOnPoll);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.preloadAdOnPollIntervalField);
    oprot.writeI64(this.preloadAdOnPollInterval);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(NotificationAdDisplayConfig.wakeUpDurationField);
    oprot.writeI64(this.wakeUpDuration);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Merges present keys into the current values and flags each numeric one as set; absent keys
   * leave fields alone. validate runs first, before anything changes. optInt and optLong store 0
   * when a value can't be converted, e.g. {"daily_count_limit":"many"} sets dailyCountLimit to 0
   * and slot 1 to true. Exceptions are wrapped in TException.
   */
  public void fromJson(JSONObject jsonObj) throws TException {
    this.validate();
    try{
      if(jsonObj.has(NotificationAdDisplayConfig.enableField.name)) {
        this.enable = jsonObj.optInt(NotificationAdDisplayConfig.enableField.name);
        this.setEnableSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.dailyCountLimitField.name)) {
        this.dailyCountLimit = jsonObj.optInt(NotificationAdDisplayConfig.dailyCountLimitField.name);
        this.setDailyCountLimitSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.timeIntervalLimitField.name)) {
        this.timeIntervalLimit = jsonObj.optLong(NotificationAdDisplayConfig.timeIntervalLimitField.name);
        this.setTimeIntervalLimitSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.timePeriodLimitField.name)) {
        // optJSONArray gives null when the key holds something other than an array, and
        // array.length() then throws NullPointerException, which the catch wraps in TException. A
        // real array replaces the whole list, with each element passed through optString, so [800]
        // becomes ["800"] and an empty array gives an empty list.
        JSONArray array = jsonObj.optJSONArray(NotificationAdDisplayConfig.timePeriodLimitField.name);
        this.timePeriods = new Vector(array.length());
        for(int i = 0; i < array.length(); i++) {
          String element = array.optString(i);
          this.timePeriods.addElement(element);
        }
      }

      if(jsonObj.has(NotificationAdDisplayConfig.showOnHomeField.name)) {
        this.showOnHome = jsonObj.optInt(NotificationAdDisplayConfig.showOnHomeField.name);
        this.setShowOnHomeSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.showOnAppField.name)) {
        this.showOnApp = jsonObj.optInt(NotificationAdDisplayConfig.showOnAppField.name);
        this.setShowOnAppSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.dismissOnScreenOffField.name)) {
        this.dismissOnScreenOff = jsonObj.optInt(NotificationAdDisplayConfig.dismissOnScreenOffField.name);
        this.setDismissOnScreenOffSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.showCloseButtonField.name)) {
        this.showCloseButton = jsonObj.optInt(NotificationAdDisplayConfig.showCloseButtonField.name);
        this.setShowCloseButtonSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.backDismissField.name)) {
        this.backDismiss = jsonObj.optInt(NotificationAdDisplayConfig.backDismissField.name);
        this.setBackDismissSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.backgroundUrlField.name)) {
        // optString converts non-string values, so a numeric background_url is stored as its text
        // and hasBackgroundUrl turns true.
        this.backgroundUrl = jsonObj.optString(NotificationAdDisplayConfig.backgroundUrlField.name);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.preloadAdOnScreenOnField.name)) {
        this.preloadAdOnScreenOn = jsonObj.optInt(NotificationAdDisplayConfig.preloadAdOnScreenOnField.name);
        this.setPreloadAdOnScreenOnSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.preloadAdOnUserPresentField.name)) {
        this.preloadAdOnUserPresent = jsonObj.optInt(NotificationAdDisplayConfig.preloadAdOnUserPresentField.name);
        this.setPreloadAdOnUserPresentSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.preloadAdOnPollField.name)) {
        this.preloadAdOnPoll = jsonObj.optInt(NotificationAdDisplayConfig.preloadAdOnPollField.name);
        this.setPreloadAdOnPollSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.preloadAdOnPollIntervalField.name)) {
        this.preloadAdOnPollInterval = jsonObj.optLong(NotificationAdDisplayConfig.preloadAdOnPollIntervalField.name);
        this.setPreloadAdOnPollIntervalSet(true);
      }

      if(jsonObj.has(NotificationAdDisplayConfig.wakeUpDurationField.name)) {
        this.wakeUpDuration = jsonObj.optLong(NotificationAdDisplayConfig.wakeUpDurationField.name);
        this.setWakeUpDurationSet(true);
      }

    }
    catch(Exception ex) {
      throw new TException(ex);
    }
  }

  public void validate() throws TException {
  }

  /**
   * Constant 0 keeps hashes consistent with isEqualTo whatever the values; every instance shares
   * one hash bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * null and other types are unequal; NotificationAdDisplayConfig instances go to isEqualTo.
   */
  @Override
  public boolean equals(Object other) {
    if(other == null) {
      return false;
    }

    if(other instanceof NotificationAdDisplayConfig) {
      return this.isEqualTo((NotificationAdDisplayConfig)other);
    }

    return false;
  }

  /**
   * Walks fields in id order and returns false at the first difference. Numeric fields always
   * count as present on both sides, so each block reduces to a plain != test. isSetFlags take no
   * part, so a default dailyCountLimit of 10 equals a 10 read from input.
   */
  public boolean isEqualTo(NotificationAdDisplayConfig other) {
    if(other == null) {
      return false;
    }

    boolean this_present_enable = true;
    boolean other_present_enable = true;
    if(this_present_enable || other_present_enable) {
      if(this_present_enable && other_present_enable) {
        if(this.enable != other.enable) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_dailyCountLimit = true;
    boolean other_present_dailyCountLimit = true;
    if(this_present_dailyCountLimit || other_present_dailyCountLimit) {
      if(this_present_dailyCountLimit && other_present_dailyCountLimit) {
        if(this.dailyCountLimit != other.dailyCountLimit) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_timeIntervalLimit = true;
    boolean other_present_timeIntervalLimit = true;
    if(this_present_timeIntervalLimit || other_present_timeIntervalLimit) {
      if(this_present_timeIntervalLimit && other_present_timeIntervalLimit) {
        if(this.timeIntervalLimit != other.timeIntervalLimit) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    // Lists count as present only when non-null: null matches null, and null against a list is
    // unequal. Two lists use Vector.equals, which needs the same elements in the same order, so
    // ["8:00:00-12:00:00","14:00:00-22:00:00"] differs from the same two windows reversed.
    boolean this_present_timePeriods = true && this.hasTimePeriods();
    boolean other_present_timePeriods = true && other.hasTimePeriods();
    if(this_present_timePeriods || other_present_timePeriods) {
      if(this_present_timePeriods && other_present_timePeriods) {
        if(!this.timePeriods.equals(other.timePeriods)) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_showOnHome = true;
    boolean other_present_showOnHome = true;
    if(this_present_showOnHome || other_present_showOnHome) {
      if(this_present_showOnHome && other_present_showOnHome) {
        if(this.showOnHome != other.showOnHome) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_showOnApp = true;
    boolean other_present_showOnApp = true;
    if(this_present_showOnApp || other_present_showOnApp) {
      if(this_present_showOnApp && other_present_showOnApp) {
        if(this.showOnApp != other.showOnApp) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_dismissOnScreenOff = true;
    boolean other_present_dismissOnScreenOff = true;
    if(this_present_dismissOnScreenOff || other_present_dismissOnScreenOff) {
      if(this_present_dismissOnScreenOff && other_present_dismissOnScreenOff) {
        if(this.dismissOnScreenOff != other.dismissOnScreenOff) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_showCloseButton = true;
    boolean other_present_showCloseButton = true;
    if(this_present_showCloseButton || other_present_showCloseButton) {
      if(this_present_showCloseButton && other_present_showCloseButton) {
        if(this.showCloseButton != other.showCloseButton) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_backDismiss = true;
    boolean other_present_backDismiss = true;
    if(this_present_backDismiss || other_present_backDismiss) {
      if(this_present_backDismiss && other_present_backDismiss) {
        if(this.backDismiss != other.backDismiss) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    // Same presence rule for the URL: two nulls match, one null fails, and two values use
    // String.equals.
    boolean this_present_backgroundUrl = true && this.hasBackgroundUrl();
    boolean other_present_backgroundUrl = true && other.hasBackgroundUrl();
    if(this_present_backgroundUrl || other_present_backgroundUrl) {
      if(this_present_backgroundUrl && other_present_backgroundUrl) {
        if(!this.backgroundUrl.equals(other.backgroundUrl)) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_preloadAdOnScreenOn = true;
    boolean other_present_preloadAdOnScreenOn = true;
    if(this_present_preloadAdOnScreenOn || other_present_preloadAdOnScreenOn) {
      if(this_present_preloadAdOnScreenOn && other_present_preloadAdOnScreenOn) {
        if(this.preloadAdOnScreenOn != other.preloadAdOnScreenOn) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_preloadAdOnUserPresent = true;
    boolean other_present_preloadAdOnUserPresent = true;
    if(this_present_preloadAdOnUserPresent || other_present_preloadAdOnUserPresent) {
      if(this_present_preloadAdOnUserPresent && other_present_preloadAdOnUserPresent) {
        if(this.preloadAdOnUserPresent != other.preloadAdOnUserPresent) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_preloadAdOnPoll = true;
    boolean other_present_preloadAdOnPoll = true;
    if(this_present_preloadAdOnPoll || other_present_preloadAdOnPoll) {
      if(this_present_preloadAdOnPoll && other_present_preloadAdOnPoll) {
        if(this.preloadAdOnPoll != other.preloadAdOnPoll) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_preloadAdOnPollInterval = true;
    boolean other_present_preloadAdOnPollInterval = true;
    if(this_present_preloadAdOnPollInterval || other_present_preloadAdOnPollInterval) {
      if(this_present_preloadAdOnPollInterval && other_present_preloadAdOnPollInterval) {
        if(this.preloadAdOnPollInterval != other.preloadAdOnPollInterval) {
          return false;
        }

      }
      else {
        return false;
      }
    }

    boolean this_present_wakeUpDuration = true;
    boolean other_present_wakeUpDuration = true;
    if(this_present_wakeUpDuration || other_present_wakeUpDuration) {
      if(this_present_wakeUpDuration && other_present_wakeUpDuration) {
        if(this.wakeUpDuration != other.wakeUpDuration) {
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
   * 返回back键是否消除浮窗广告
   */
  public int getBackDismiss() {
    return this.backDismiss;
  }

  /**
   * Each set...Set method writes one slot, and passing false clears it. These flags change neither
   * the stored value nor what write or toJson emit.
   */
  public void setEnableSet(boolean value) {
    this.isSetFlags[0] = value;
  }

  public void setDailyCountLimitSet(boolean value) {
    this.isSetFlags[1] = value;
  }

  public void setTimeIntervalLimitSet(boolean value) {
    this.isSetFlags[2] = value;
  }

  public void setShowOnHomeSet(boolean value) {
    this.isSetFlags[3] = value;
  }

  public void setShowOnAppSet(boolean value) {
    this.isSetFlags[4] = value;
  }

  public void setDismissOnScreenOffSet(boolean value) {
    this.isSetFlags[5] = value;
  }

  public void setShowCloseButtonSet(boolean value) {
    this.isSetFlags[6] = value;
  }

  public void setBackDismissSet(boolean value) {
    this.isSetFlags[7] = value;
  }

  public void setPreloadAdOnScreenOnSet(boolean value) {
    this.isSetFlags[8] = value;
  }

  public void setPreloadAdOnUserPresentSet(boolean value) {
    this.isSetFlags[9] = value;
  }

  public void setPreloadAdOnPollSet(boolean value) {
    this.isSetFlags[10] = value;
  }

  public void setPreloadAdOnPollIntervalSet(boolean value) {
    this.isSetFlags[11] = value;
  }

  public void setWakeUpDurationSet(boolean value) {
    this.isSetFlags[12] = value;
  }

  /**
   * 返回是否显示关闭按钮
   */
  public int getShowCloseButton() {
    return this.showCloseButton;
  }

  /**
   * 返回广告背景url
   */
  public String getBackgroundUrl() {
    return this.backgroundUrl;
  }

  /**
   * An empty list still counts as present; only null means absent, the same test write and toJson
   * apply directly.
   */
  public boolean hasTimePeriods() {
    return this.timePeriods != null;
  }

  public boolean hasBackgroundUrl() {
    return this.backgroundUrl != null;
  }

  /**
   * 返回唤醒时长
   */
  public long getWakeUpDuration() {
    // The constructor's 30000 unless read, fromJson or a copy replaced it.
    return this.wakeUpDuration;
  }
}
