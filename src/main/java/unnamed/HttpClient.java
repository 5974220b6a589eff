package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain HTTP GET on a worker thread. A 200 answer is parsed with Gson into the callback's type and
 * handed to onSuccess; any other outcome goes to onFailed. Nothing is thrown to the caller.
 */
public class HttpClient {
    /**
     * Created lazily under the class lock that getInstance holds.
     */
    private static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Each call starts its own thread, and both callbacks run on that thread, never on the main
     * thread.
     */
    public <T> void request(final String url, final HashMap<String, Object> params, final ResponseCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result;
                HttpURLConnection connection = null;
                try {
                    StringBuilder full = new StringBuilder(url);
                    if (params != null && !params.isEmpty()) {
                        // Params extend an existing query, e.g. "a?x=1" with {y=1} gives
                        // "a?x=1&y=1". HashMap gives the pairs in no fixed order.
                        full.append(url.contains("?") ? "&" : "?");
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            full.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
                        }
                        // Drops the '&' left after the last pair.
                        full.setLength(full.length() - 1);
                    }
                    connection = (HttpURLConnection) new URL(full.toString()).openConnection();
                    // 15 s each for connecting and for reading.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFailed(code, connection.getResponseMessage(), null);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    result = new GsonProvider().create().fromJson(out.toString("UTF-8"), callback.getType());
                    // Gson yields null for an empty body, which is reported as a failure with code
                    // 200.
                    if (result == null) {
                        callback.onFailed(code, "empty body", null);
                        return;
                    }
                } catch (Exception e) {
                    // -1 marks a failure with no HTTP status: a bad URL, a network error, or JSON
                    // that does not parse.
                    callback.onFailed(-1, e.getMessage(), e);
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Called outside the try, so an exception thrown by onSuccess is not turned into
                // onFailed.
                callback.onSuccess(result);
            }
        }).start();
    }
}
