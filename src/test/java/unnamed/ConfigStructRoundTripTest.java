package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The config struct trees (AppConfig with its six nested structs, SegmentConfig with RemoteConfig),
 * filled with a non-default value in every field their TFields name, survive toJson → fromJson;
 * a RemoteConfig also survives write → read through a TBinaryProtocol.
 */
public class ConfigStructRoundTripTest {

    @Test
    public void everyFieldOfBothTreesSurvivesToJsonThenFromJson() throws Exception {
        // A raw Class array, so the element type is not checked.
        for (Class<? extends ThriftStruct> type : new Class[]{AppConfig.class, SegmentConfig.class}) {
            JSONObject filled = fill(type);
            ThriftStruct first = type.newInstance();
            type.getMethod("fromJson", JSONObject.class).invoke(first, filled);
            JSONObject out = new JSONObject();
            first.toJson(out);
            // Compares canonical text because key order and number types (Integer, Long, Double)
            // may differ between the two JSON objects.
            assertEquals(type.getSimpleName(), canon(filled), canon(out));

            ThriftStruct second = type.newInstance();
            type.getMethod("fromJson", JSONObject.class).invoke(second, out);
            assertEquals(first, second);
            // A fresh instance must differ from the filled one; otherwise equals would pass even
            // if it compared nothing.
            assertFalse(type.newInstance().equals(second));
        }
    }

    @Test
    public void remoteConfigWrittenThroughAProtocolReadsBackEqual() throws Exception {
        RemoteConfig written = new RemoteConfig();
        // 409 replaces the filled value of that field. The buffer's size of 64 is only its
        // starting capacity.
        written.fromJson(fill(RemoteConfig.class).put("admob_ad_cache_time_interval", 409));
        TProtocol protocol = new TBinaryProtocol(new TMemoryBuffer(64));
        written.write(protocol);
        RemoteConfig read = new RemoteConfig();
        // Reads back from the same memory buffer that write filled.
        read.read(protocol);
        assertEquals(409, read.getAdmobAdCacheTimeInterval());
        assertEquals(written, read);
    }

    @Test
    public void lockerConfigsDifferingOnlyInTheAdCacheIntervalAreNotEqual() throws Exception {
        JSONObject json = fill(LockerConfig.class);
        LockerConfig first = new LockerConfig();
        first.fromJson(json);
        LockerConfig second = new LockerConfig();
        // put changes the same JSON object, so first has to be read from it before this line.
        second.fromJson(json.put("admob_ad_cache_time_interval", 46));

        assertFalse(first.equals(second));
    }

    /** A JSON object with every field of the struct set: nested structs filled the same way. */
    private static JSONObject fill(Class<?> type) throws Exception {
        JSONObject json = new JSONObject();
        for (Field f : type.getDeclaredFields()) {
            // Only static TField descriptors are used; every other field is skipped.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != TField.class) {
                continue;
            }
            f.setAccessible(true);
            TField desc = (TField) f.get(null);
            // Thrift type codes: 2 bool, 4 double, 8 i32, 10 i64, 11 string, 12 struct, 15 list.
            // Values include the field id, so fields differ (an i32 with id 3 gets 4245). The i64
            // value is above the int range, so it must come back as a long. Any other type fails.
            switch (desc.type) {
                case 2: json.put(desc.name, true); break;
                case 4: json.put(desc.name, 12.5); break;
                case 8: json.put(desc.name, 4242 + desc.id); break;
                case 10: json.put(desc.name, 5000000000L + desc.id); break;
                case 11: json.put(desc.name, "v-" + desc.name); break;
                case 15: json.put(desc.name, new JSONArray().put("a").put("b-" + desc.id)); break;
                // The nested struct's Java field must have the same name as its TField.
                case 12: json.put(desc.name, fill(type.getDeclaredField(desc.name).getType())); break;
                default: throw new AssertionError(desc.name + " type " + desc.type);
            }
        }
        return json;
    }

    /** Order-free text of a JSON value, numbers compared by value. */
    private static String canon(Object value) throws Exception {
        if (value instanceof JSONObject) {
            TreeMap<String, String> map = new TreeMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, canon(((JSONObject) value).get(key)));
            }
            return map.toString();
        }
        if (value instanceof JSONArray) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                sb.append(canon(((JSONArray) value).get(i))).append(',');
            }
            // Leaves a trailing comma, the same on both sides.
            return sb.append(']').toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // 3, 3L and 3.0 all become "3", while 12.5 stays "12.5".
            return d == Math.rint(d) ? String.valueOf(((Number) value).longValue()) : String.valueOf(d);
        }
        return String.valueOf(value);
    }
}
