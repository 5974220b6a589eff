/*
 * Deprecated app-install variant of NativeAdMapper that holds headline, body, call-to-action,
 * icon, images, star rating, store and price. Each setter assigns one field and the matching final
 * getter returns it unchanged, so values are stored exactly as given, with no validation or
 * copying.
 */
package unnamed;

import java.util.List;

@Deprecated
public class NativeAppInstallAdMapper extends NativeAdMapper {
    /**
     * Unset string and image fields stay null, and their getters return null until the setter
     * runs.
     */
    private String body;
    private String callToAction;
    private NativeAdAssets.Image icon;
    /**
     * Holds the caller's list itself, so later changes to that list show through getImages.
     */
    private List<NativeAdAssets.Image> images;
    private String price;
    /**
     * Defaults to 0.0 until setStarRating is called; no range is enforced.
     */
    private double starRating;
    private String store;
    private String headline;

    public final void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public final void setIcon(NativeAdAssets.Image icon) {
        this.icon = icon;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final void setImages(List<NativeAdAssets.Image> images) {
        this.images = images;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final List<NativeAdAssets.Image> getImages() {
        return this.images;
    }

    public final String getBody() {
        return this.body;
    }

    public final NativeAdAssets.Image getIcon() {
        return this.icon;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final double getStarRating() {
        return this.starRating;
    }

    public final String getStore() {
        return this.store;
    }

    public final String getPrice() {
        return this.price;
    }
}
