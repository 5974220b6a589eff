package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad request and its builder (SDK not available).
 */
public class AdRequest {

    public static class AdRequestBuilder {
        public AdRequestBuilder(Context context, String slotId) {
        }

        public AdRequestBuilder setSkipCache(boolean skipCache) {
            return this;
        }

        public AdRequestBuilder setMuted(boolean muted) {
            return this;
        }

        public AdRequestBuilder setWidth(int width) {
            return this;
        }

        public AdRequestBuilder setHeight(int height) {
            return this;
        }

        public AdRequestBuilder setCount(int count) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
