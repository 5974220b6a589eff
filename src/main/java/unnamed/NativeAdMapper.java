/*
 * Base holder for a mediated native ad's shared state: the AdChoices view, an extras bundle, media
 * content and view, and flags that override click, image-click and impression handling. Its
 * tracking, click and impression methods are empty here, so subclasses supply that behaviour by
 * overriding them. The app-install and content mappers in this package extend it with their own
 * text and image fields.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

@InternalApi
@Deprecated
public class NativeAdMapper {
    protected View adChoicesContent;
    /**
     * Starts as an empty Bundle, and getExtras returns this same instance, so callers add entries
     * to it directly.
     */
    protected Bundle extras = new Bundle();
    /**
     * Protected, so subclasses can set it directly as well as through setOverrideClickHandling.
     */
    protected boolean overrideClickHandling;
    protected boolean overrideImageClickHandling;
    private MediaContent mediaContent;
    private View mediaView;
    private boolean overrideImpressionRecording;

    @Deprecated
    public void trackView(View view) {
    }

    /**
     * No-op in the base class; it receives the container plus clickable and non-clickable asset
     * views keyed by string.
     */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonclickableAssetViews) {
    }

    public final void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public final void setOverrideImageClickHandling(boolean overrideImageClickHandling) {
        this.overrideImageClickHandling = overrideImageClickHandling;
    }

    public final boolean getOverrideImageClickHandling() {
        return this.overrideImageClickHandling;
    }

    public void untrackView(View view) {
    }

    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public final boolean getOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public void handleClick(View view) {
    }

    public View getAdChoicesContent() {
        return this.adChoicesContent;
    }

    public void recordImpression() {
    }

    public final View getMediaView() {
        return this.mediaView;
    }

    public final MediaContent getMediaContent() {
        return this.mediaContent;
    }

    /**
     * Non-final, unlike the other getters, so a subclass can report its own value.
     */
    public boolean getOverrideImpressionRecording() {
        return this.overrideImpressionRecording;
    }
}
