/*
 * Deprecated content-ad variant of NativeAdMapper that holds headline, body, call-to-action,
 * advertiser, icon and images. Each setter assigns one field and the matching final getter returns
 * it unchanged, with no validation or copying.
 */
package unnamed;

import java.util.List;

@Deprecated
public class NativeContentAdMapper extends NativeAdMapper {
    /**
     * Unset fields stay null, and their getters return null until the setter runs.
     */
    private String advertiser;
    private String body;
    private String callToAction;
    private NativeAdAssets.Image icon;
    /**
     * Holds the caller's list reference, so later changes to that list show through getImages.
     */
    private List<NativeAdAssets.Image> images;
    private String headline;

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

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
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

    public final String getAdvertiser() {
        return this.advertiser;
    }
}
