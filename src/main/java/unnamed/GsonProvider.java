package unnamed;

import com.google.gson.Gson;

/**
 * Makes the Gson used to read stored and served config JSON.
 */
public class GsonProvider {
    /**
     * A fresh default Gson on every call, so JSON keys must match field names.
     */
    public Gson create() {
        return new Gson();
    }
}
