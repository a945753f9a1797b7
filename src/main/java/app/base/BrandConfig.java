/*
 * Supplies one brand's settings: each concrete brand must name its product id and SSO providers
 * and may override any of the defaults here. The has/is helpers (hasShop, hasSupportPhone and the
 * hasTracking ones) are built from other getters, so overriding getShopType, getSupportPhone or a
 * tracking getter also changes the matching helper. Most defaults are plain constants.
 * getTrackingName is the only member that touches the preferences given to the constructor, so
 * that object must be set before it runs.
 */
package app.base;

import com.google.common.collect.ImmutableList;
import com.lanvonex.core.model.ShopType;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.tracking.TrackingBase;

import java.util.Collections;
import java.util.List;

public abstract class BrandConfig {
    /**
     * Set once by the constructor and read only by getTrackingName.
     */
    private AppPreferences appPreferences;

    public BrandConfig(AppPreferences preferences) {
        this.appPreferences = preferences;
    }

    public abstract String getProductId();

    public abstract List<SsoProvider> getSsoProviders();

    public TrackingBase getTrackingConfig() {
        return null;
    }

    public TrackingBase getTrackingSession() {
        return null;
    }

    public String getVersion() {
        return "2.2132.0";
    }
    public List<String> getCountries() {
        // The list is immutable, so callers cannot add countries to it.
        return ImmutableList.copyOf(new String[]{"DE", "AT"});
    }
    public List<String> getHiddenCountries() {
        return Collections.emptyList();
    }

    public String getFooterText() {
        return "";
    }

    public String getSupportEmail() {
        return "info@tvprovider.example";
    }

    public String getSupportPhone() {
        return null;
    }

    /**
     * Final: it looks the tracking name up in preferences under the key returned by getProductId,
     * so the key changes whenever a subclass changes the product id.
     */
    public final String getTrackingName() {
        return appPreferences.getString(getProductId());
    }

    public boolean isTrialAvailable() {
        return false;
    }

    public boolean isGuestAllowed() {
        return false;
    }

    public ShopType getShopType() {
        return ShopType.NO_SHOP;
    }

    public boolean isLoggedOutAllowed() {
        return false;
    }

    public String getTermsUrl() {
        return null;
    }

    public boolean isAutoPlayEnabled() {
        return false;
    }

    public boolean isAutoLogin() {
        return false;
    }

    public boolean isPremiumOnly() {
        return false;
    }

    public String getHelpUrl() {
        return "https://www.tvprovider.example/hilfe-service/fragen-antworten/tv/tv-home/allgemein";
    }

    public boolean isParentalControlOn() {
        return false;
    }

    public boolean isHelpVisible() {
        return true;
    }

    /**
     * Final and fixed at false, so no brand can turn it on.
     */
    public final boolean isFixedLayout() {
        return false;
    }

    public boolean isLoginEnabled() {
        return true;
    }

    public boolean isSignupOpen() {
        return false;
    }

    public boolean isNewsletterOptIn() {
        return false;
    }

    /**
     * With the default NO_SHOP this is false.
     */
    public boolean hasShop() {
        return getShopType() != ShopType.NO_SHOP;
    }

    /**
     * Both null and an empty string count as no phone, so the default null gives false.
     */
    public final boolean hasSupportPhone() {
        return getSupportPhone() != null && !getSupportPhone().isEmpty();
    }

    public final boolean hasTrackingName() {
        return getTrackingName() != null;
    }

    public final boolean hasTrackingConfig() {
        return getTrackingConfig() != null;
    }

    public final boolean hasTrackingSession() {
        return getTrackingSession() != null;
    }

    public boolean isRegistrationOpen() {
        return true;
    }

    public boolean isPinRequired() {
        return false;
    }

    public boolean supportsSso() {
        return false;
    }
}
