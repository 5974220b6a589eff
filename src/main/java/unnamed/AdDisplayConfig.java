/*
 * Holds an ad display configuration (an enable flag, a daily count cap, interval and time-period
 * limits, a close button, a background URL, and preload and wake-up timings) and converts it to
 * and from Thrift protocol form and JSON. A new instance starts from fixed defaults. read and
 * fromJson overwrite only the fields present in their input, so an absent field keeps its default
 * or earlier value. write and toJson always emit every numeric field, but emit the list and the
 * URL only when they are non-null. Eight flags record which numeric fields were assigned by read
 * or fromJson, and equality ignores these flags.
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

public class AdDisplayConfig implements ThriftStruct
{
   private static final TStruct STRUCT_DESC = new TStruct("");
   /**
    * Each descriptor's name is the JSON key, its id is the Thrift field id and its type byte is
    * the Thrift type code (8 = i32, 10 = i64, 11 = string, 15 = list); read checks incoming fields
    * against these same ids and codes.
    */
   private static final TField ENABLE_FIELD_DESC = new TField("enable", (byte)8, (short)1);
   private static final TField DAILY_COUNT_LIMIT_FIELD_DESC = new TField("daily_count_limit", (byte)8, (short)10);
   private static final TField TIME_INTERVAL_LIMIT_FIELD_DESC = new TField("time_interval_limit", (byte)10, (short)11);
   private static final TField TIME_PERIOD_LIMIT_FIELD_DESC = new TField("time_period_limit", (byte)15, (short)12);
   private static final TField SHOW_CLOSE_BUTTON_FIELD_DESC = new TField("show_close_button", (byte)8, (short)20);
   private static final TField BACKGROUND_URL_FIELD_DESC = new TField("background_url", (byte)11, (short)30);
   private static final TField PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC = new TField("preload_ad_on_screen_off", (byte)8, (short)40);
   private static final TField PRELOAD_AD_ON_POLL_FIELD_DESC = new TField("preload_ad_on_poll", (byte)8, (short)41);
   private static final TField PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC = new TField("preload_ad_on_poll_interval", (byte)10, (short)42);
   private static final TField WAKE_UP_DURATION_FIELD_DESC = new TField("wake_up_duration", (byte)10, (short)43);

   private int enable;
   private int dailyCountLimit;
   private long timeIntervalLimit;
   /**
    * Holds String entries; null means the field is absent, and then write and toJson omit it and
    * hasTimePeriods returns false.
    */
   private Vector timePeriods;
   private int showCloseButton;
   /**
    * Null means absent; unlike the numeric fields, this field has no set flag, so its presence is
    * tracked only by the null check in hasBackgroundUrl.
    */
   private String backgroundUrl;
   private int preloadAdOnScreenOff;
   private int preloadAdOnPoll;
   private long preloadAdOnPollInterval;
   private long wakeUpDuration;
   // Tracks which primitive fields were explicitly set
   private boolean[] isSetFlags = new boolean[8];

   /**
    * Fills every field except backgroundUrl with a default; backgroundUrl stays null, so it counts
    * as absent, and all set flags start false.
    */
   public AdDisplayConfig()
   {
      this.enable = 1;
      this.dailyCountLimit = 10;
      this.timeIntervalLimit = 3600000L;
      this.timePeriods = new Vector();
      // The default list has exactly one range string, so hasTimePeriods is true on a fresh
      // instance.
      this.timePeriods.addElement("8:00:00-22:00:00");
      this.showCloseButton = 1;
      this.preloadAdOnScreenOff = 1;
      this.preloadAdOnPoll = 1;
      this.preloadAdOnPollInterval = 1800000L;
      this.wakeUpDuration = 60000L;
   }

   /**
    * Builds a copy without running the default constructor, so a list or URL that is absent in
    * other stays null here instead of taking a default.
    */
   public AdDisplayConfig(AdDisplayConfig other)
   {
      // The set flags are copied element by element, so both objects have independent arrays; this
      // relies on both arrays having length 8.
      System.arraycopy(other.isSetFlags, 0, this.isSetFlags, 0, other.isSetFlags.length);
      this.enable = other.enable;
      this.dailyCountLimit = other.dailyCountLimit;
      this.timeIntervalLimit = other.timeIntervalLimit;
      if(other.hasTimePeriods()) {
         // The list is rebuilt into a new Vector, so adding to or removing from the copy's list
         // leaves the source list unchanged; the String elements themselves are shared.
         Vector periods = new Vector();

         Enumeration elements = other.timePeriods.elements();
         while(elements.hasMoreElements()) {
            periods.addElement((String)elements.nextElement());
         }

         this.timePeriods = periods;
      }

      this.showCloseButton = other.showCloseButton;
      if(other.hasBackgroundUrl()) {
         this.backgroundUrl = other.backgroundUrl;
      }

      this.preloadAdOnScreenOff = other.preloadAdOnScreenOff;
      this.preloadAdOnPoll = other.preloadAdOnPoll;
      this.preloadAdOnPollInterval = other.preloadAdOnPollInterval;
      this.wakeUpDuration = other.wakeUpDuration;
   }

   public int getEnable()
   {
      return this.enable;
   }

   @Override
   public void read(TProtocol protocol) throws TException
   {
      // Reads field headers in a loop until the stop marker, dispatching on field id; each field
      // is accepted only when its wire type matches the descriptor's type.
      protocol.readStructBegin();

      while(true) {
         TField field = protocol.readFieldBegin();
         // a field type of 0 marks the end of the struct
         if(field.type == 0) {
            protocol.readStructEnd();
            // Runs validate only after the whole struct has been consumed, so it sees the fully
            // merged state.
            this.validate();
            return;
         }

         // unknown fields and fields of an unexpected type are skipped
         switch(field.id) {
            case 1:
               if(field.type == 8) {
                  this.enable = protocol.readI32();
                  this.setEnableSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 10:
               if(field.type == 8) {
                  this.dailyCountLimit = protocol.readI32();
                  this.setDailyCountLimitSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 11:
               if(field.type == 10) {
                  this.timeIntervalLimit = protocol.readI64();
                  this.setTimeIntervalLimitSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 12:
               if(field.type == 15) {
                  // Replaces any earlier list, including the default one, with a new Vector sized
                  // from the header; for example, a header with size 2 leads to two readString
                  // calls. Element types are not checked, and no set flag is raised for this
                  // field.
                  TList list = protocol.readListBegin();
                  this.timePeriods = new Vector(list.size);

                  for(int i = 0; i < list.size; ++i) {
                     String element = protocol.readString();
                     this.timePeriods.addElement(element);
                  }

                  protocol.readListEnd();
                  break;
               } else {
                  TProtocolUtil.skip(protocol, field.type);
                  break;
               }
            case 20:
               if(field.type == 8) {
                  this.showCloseButton = protocol.readI32();
                  this.setShowCloseButtonSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 30:
               if(field.type == 11) {
                  // Only the value is stored here, because this field has no set flag.
                  this.backgroundUrl = protocol.readString();
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 40:
               if(field.type == 8) {
                  this.preloadAdOnScreenOff = protocol.readI32();
                  this.setPreloadAdOnScreenOffSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 41:
               if(field.type == 8) {
                  this.preloadAdOnPoll = protocol.readI32();
                  this.setPreloadAdOnPollSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 42:
               if(field.type == 10) {
                  this.preloadAdOnPollInterval = protocol.readI64();
                  this.setPreloadAdOnPollIntervalSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 43:
               if(field.type == 10) {
                  this.wakeUpDuration = protocol.readI64();
                  this.setWakeUpDurationSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            // Skipping unknown ids lets input carrying extra fields be read without error.
            default:
               TProtocolUtil.skip(protocol, field.type);
         }

         // Called after every field, whether it was read or skipped, so the protocol stays
         // balanced before the next readFieldBegin.
         protocol.readFieldEnd();
      }
   }

   @Override
   public void toJson(JSONObject root) throws TException {
      // Validates first, then puts each numeric field as a boxed Integer or Long under its
      // descriptor name.
      this.validate();

      try {
         Integer enableValue = Integer.valueOf(this.enable);
         root.put(ENABLE_FIELD_DESC.name, enableValue);
         Integer dailyCountLimitValue = Integer.valueOf(this.dailyCountLimit);
         root.put(DAILY_COUNT_LIMIT_FIELD_DESC.name, dailyCountLimitValue);
         Long timeIntervalLimitValue = Long.valueOf(this.timeIntervalLimit);
         root.put(TIME_INTERVAL_LIMIT_FIELD_DESC.name, timeIntervalLimitValue);
         // The array is written only for a non-null list; an empty Vector still produces an empty
         // JSON array.
         if(this.timePeriods != null) {
            JSONArray periods = new JSONArray();

            Enumeration elements = this.timePeriods.elements();
            while(elements.hasMoreElements()) {
               periods.put((String)elements.nextElement());
            }

            root.put(TIME_PERIOD_LIMIT_FIELD_DESC.name, periods);
         }

         Integer showCloseButtonValue = Integer.valueOf(this.showCloseButton);
         root.put(SHOW_CLOSE_BUTTON_FIELD_DESC.name, showCloseButtonValue);
         if(this.backgroundUrl != null) {
            String backgroundUrlValue = this.backgroundUrl;
            root.put(BACKGROUND_URL_FIELD_DESC.name, backgroundUrlValue);
         }

         Integer preloadAdOnScreenOffValue = Integer.valueOf(this.preloadAdOnScreenOff);
         root.put(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.name, preloadAdOnScreenOffValue);
         Integer preloadAdOnPollValue = Integer.valueOf(this.preloadAdOnPoll);
         root.put(PRELOAD_AD_ON_POLL_FIELD_DESC.name, preloadAdOnPollValue);
         Long preloadAdOnPollIntervalValue = Long.valueOf(this.preloadAdOnPollInterval);
         root.put(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.name, preloadAdOnPollIntervalValue);
         Long wakeUpDurationValue = Long.valueOf(this.wakeUpDuration);
         root.put(WAKE_UP_DURATION_FIELD_DESC.name, wakeUpDurationValue);
      } catch (Exception e) {
         throw new TException(e);
      }
   }

   public void setEnableSet(boolean value)
   {
      this.isSetFlags[0] = value;
   }

   /**
    * Compares fields in declaration order and returns false at the first mismatch. The list and
    * the URL must either both be absent or both be present and equal. For example, two fresh
    * instances are equal, but if one has backgroundUrl "x" and the other has null, the result is
    * false. Set flags are not compared.
    */
   public boolean isEqualTo(AdDisplayConfig other)
   {
      if(other == null) {
         return false;
      } else if(this.enable != other.enable) {
         return false;
      } else if(this.dailyCountLimit != other.dailyCountLimit) {
         return false;
      } else if(this.timeIntervalLimit != other.timeIntervalLimit) {
         return false;
      } else {
         boolean thisPresent = this.hasTimePeriods();
         boolean otherPresent = other.hasTimePeriods();
         if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent) {
               return false;
            }

            // Vector.equals compares the elements pairwise in order, so the same periods in a
            // different order are unequal.
            if(!this.timePeriods.equals(other.timePeriods)) {
               return false;
            }
         }

         if(this.showCloseButton != other.showCloseButton) {
            return false;
         } else {
            thisPresent = this.hasBackgroundUrl();
            otherPresent = other.hasBackgroundUrl();
            if(thisPresent || otherPresent) {
               if(!thisPresent || !otherPresent) {
                  return false;
               }

               if(!this.backgroundUrl.equals(other.backgroundUrl)) {
                  return false;
               }
            }

            if(this.preloadAdOnScreenOff != other.preloadAdOnScreenOff) {
               return false;
            } else if(this.preloadAdOnPoll != other.preloadAdOnPoll) {
               return false;
            } else if(this.preloadAdOnPollInterval != other.preloadAdOnPollInterval) {
               return false;
            } else {
               return this.wakeUpDuration == other.wakeUpDuration;
            }
         }
      }
   }

   public int getDailyCountLimit()
   {
      return this.dailyCountLimit;
   }

   @Override
   public void write(TProtocol protocol) throws TException
   {
      // Writes fields in id order 1, 10, 11, 12, 20, 30, 40, 41, 42, 43; the list and the URL are
      // skipped when null, so a reader keeps its own value for them.
      this.validate();
      protocol.writeStructBegin(STRUCT_DESC);
      protocol.writeFieldBegin(ENABLE_FIELD_DESC);
      protocol.writeI32(this.enable);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(DAILY_COUNT_LIMIT_FIELD_DESC);
      protocol.writeI32(this.dailyCountLimit);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(TIME_INTERVAL_LIMIT_FIELD_DESC);
      protocol.writeI64(this.timeIntervalLimit);
      protocol.writeFieldEnd();
      if(this.timePeriods != null) {
         protocol.writeFieldBegin(TIME_PERIOD_LIMIT_FIELD_DESC);
         // Declares the elements as strings (type 11), and the count is taken from the Vector, so
         // the list header matches the number of writeString calls.
         TList list = new TList((byte)11, this.timePeriods.size());
         protocol.writeListBegin(list);
         Enumeration elements = this.timePeriods.elements();

         while(elements.hasMoreElements()) {
            protocol.writeString((String)elements.nextElement());
         }

         protocol.writeListEnd();
         protocol.writeFieldEnd();
      }

      protocol.writeFieldBegin(SHOW_CLOSE_BUTTON_FIELD_DESC);
      protocol.writeI32(this.showCloseButton);
      protocol.writeFieldEnd();
      if(this.backgroundUrl != null) {
         protocol.writeFieldBegin(BACKGROUND_URL_FIELD_DESC);
         protocol.writeString(this.backgroundUrl);
         protocol.writeFieldEnd();
      }

      protocol.writeFieldBegin(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC);
      protocol.writeI32(this.preloadAdOnScreenOff);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(PRELOAD_AD_ON_POLL_FIELD_DESC);
      protocol.writeI32(this.preloadAdOnPoll);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC);
      protocol.writeI64(this.preloadAdOnPollInterval);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(WAKE_UP_DURATION_FIELD_DESC);
      protocol.writeI64(this.wakeUpDuration);
      protocol.writeFieldEnd();
      // The stop field is what ends the reader's loop when it sees field type 0.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
   }

   /**
    * Merges the keys present in root into this object. Missing keys leave fields untouched, while
    * present numeric keys also raise their set flag. optInt and optLong return 0 for values that
    * cannot be converted; for example, {"enable":"abc"} sets enable to 0 and still marks it set.
    */
   public void fromJson(JSONObject root) throws TException {
      this.validate();

      try {
         if(root.has(ENABLE_FIELD_DESC.name)) {
            this.enable = root.optInt(ENABLE_FIELD_DESC.name);
            this.setEnableSet(true);
         }

         if(root.has(DAILY_COUNT_LIMIT_FIELD_DESC.name)) {
            this.dailyCountLimit = root.optInt(DAILY_COUNT_LIMIT_FIELD_DESC.name);
            this.setDailyCountLimitSet(true);
         }

         if(root.has(TIME_INTERVAL_LIMIT_FIELD_DESC.name)) {
            this.timeIntervalLimit = root.optLong(TIME_INTERVAL_LIMIT_FIELD_DESC.name);
            this.setTimeIntervalLimitSet(true);
         }

         if(root.has(TIME_PERIOD_LIMIT_FIELD_DESC.name)) {
            // Each element is read with optString, so a numeric element such as 5 is stored as the
            // text "5"; the new list replaces any earlier one.
            JSONArray periods = root.optJSONArray(TIME_PERIOD_LIMIT_FIELD_DESC.name);
            this.timePeriods = new Vector(periods.length());

            for(int i = 0; i < periods.length(); ++i) {
               String period = periods.optString(i);
               this.timePeriods.addElement(period);
            }
         }

         if(root.has(SHOW_CLOSE_BUTTON_FIELD_DESC.name)) {
            this.showCloseButton = root.optInt(SHOW_CLOSE_BUTTON_FIELD_DESC.name);
            this.setShowCloseButtonSet(true);
         }

         if(root.has(BACKGROUND_URL_FIELD_DESC.name)) {
            // optString stores the JSON value in text form, so a non-string value becomes its
            // string representation.
            this.backgroundUrl = root.optString(BACKGROUND_URL_FIELD_DESC.name);
         }

         if(root.has(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.name)) {
            this.preloadAdOnScreenOff = root.optInt(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.name);
            this.setPreloadAdOnScreenOffSet(true);
         }

         if(root.has(PRELOAD_AD_ON_POLL_FIELD_DESC.name)) {
            this.preloadAdOnPoll = root.optInt(PRELOAD_AD_ON_POLL_FIELD_DESC.name);
            this.setPreloadAdOnPollSet(true);
         }

         if(root.has(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.name)) {
            this.preloadAdOnPollInterval = root.optLong(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.name);
            this.setPreloadAdOnPollIntervalSet(true);
         }

         if(root.has(WAKE_UP_DURATION_FIELD_DESC.name)) {
            this.wakeUpDuration = root.optLong(WAKE_UP_DURATION_FIELD_DESC.name);
            this.setWakeUpDurationSet(true);
         }

      } catch (Exception e) {
         throw new TException(e);
      }
   }

   public void setDailyCountLimitSet(boolean value)
   {
      this.isSetFlags[1] = value;
   }

   public long getTimeIntervalLimit()
   {
      return this.timeIntervalLimit;
   }

   public void setTimeIntervalLimitSet(boolean value)
   {
      this.isSetFlags[2] = value;
   }

   /**
    * Returns the internal Vector itself rather than a copy, so changes made through it alter this
    * object and its equality and serialized form.
    */
   public Vector getTimePeriods()
   {
      return this.timePeriods;
   }

   public void setShowCloseButtonSet(boolean value)
   {
      this.isSetFlags[3] = value;
   }

   public void setPreloadAdOnScreenOffSet(boolean value)
   {
      this.isSetFlags[4] = value;
   }

   /**
    * Presence depends only on the list being non-null; an empty list still counts as present.
    */
   public boolean hasTimePeriods()
   {
      return this.timePeriods != null;
   }

   @Override
   public boolean equals(Object obj)
   {
      if(obj == null) {
         return false;
      } else if(obj instanceof AdDisplayConfig) {
         AdDisplayConfig other = (AdDisplayConfig)obj;
         return this.isEqualTo(other);
      } else {
         return false;
      }
   }

   public int getShowCloseButton()
   {
      return this.showCloseButton;
   }

   public void setPreloadAdOnPollSet(boolean value)
   {
      this.isSetFlags[5] = value;
   }

   public String getBackgroundUrl()
   {
      return this.backgroundUrl;
   }

   public void setPreloadAdOnPollIntervalSet(boolean value)
   {
      this.isSetFlags[6] = value;
   }

   public void setWakeUpDurationSet(boolean value)
   {
      this.isSetFlags[7] = value;
   }

   public boolean hasBackgroundUrl()
   {
      return this.backgroundUrl != null;
   }

   @Override
   public int hashCode()
   {
      return 0;
   }

   public int getPreloadAdOnScreenOff()
   {
      return this.preloadAdOnScreenOff;
   }

   public int getPreloadAdOnPoll()
   {
      return this.preloadAdOnPoll;
   }

   public long getPreloadAdOnPollInterval()
   {
      return this.preloadAdOnPollInterval;
   }

   public long getWakeUpDuration()
   {
      return this.wakeUpDuration;
   }

   /**
    * Called at the start of write, toJson and fromJson and at the end of read; the body performs
    * no checks, so it never throws.
    */
   public void validate() throws TException
   {
   }
}
