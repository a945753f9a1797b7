package app.base;

import com.google.common.collect.ImmutableList;
import com.lanvonex.core.model.SsoProvider;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Defaults on top of BrandConfig. supportsSso stays false here even though getSsoProviders is
 * defined.
 */
public class DefaultBrandConfig extends BrandConfig {

    public DefaultBrandConfig(AppPreferences appPreferences) {
        super(appPreferences);
    }

    public List<SsoProvider> getSsoProviders() {
        // The list of SSO providers for this brand.
        return ImmutableList.of();
    }

    @Override
    public String getProductId() {
        // This string is the preference key that getTrackingName reads. Changing it changes which
        // stored name is found.
        return "YOUR_APP_ID";
    }

    public String getBrandCode() {
        return "0154";
    }

    public String getFallbackCode() {
        // Null means this brand has no fallback code.
        return null;
    }

    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    public boolean isOptOutAllowed() {
        return false;
    }

    public boolean isLegacyMode() {
        return false;
    }

    /** The app id put into the production API host by ApiUrlProvider; empty gives the plain api host. */
    public String getAppID() {
        return "";
    }

    /** App ids of other API hosts whose cookies are copied onto the current host; none for this brand. */
    public List<String> getCookieHosts() {
        return Collections.emptyList();
    }

    /** The app_tid sent with telemetry, the same as the client id of the session hello. */
    public String getZapiAppTID() {
        return getClientId();
    }

    public String getBaseVersionName() {
        return getVersion();
    }

    public String getFlavor() {
        return "osnateltv";
    }

    public Locale getLanguage() {
        return Locale.GERMAN;
    }

    /** The Cast default media receiver. */
    public String getChromecastReceiverAppId() {
        return "CC1AD845";
    }

    public boolean isCastAvailable() {
        return true;
    }

    public boolean isCastEnabled() {
        return true;
    }

    /** The brand's Easycast text (its string resource's name); blank would turn the Easycast onboarding off. */
    public String easycastTextRes() {
        return "easycast_menu_item";
    }

    public boolean isVodEnabled() {
        return true;
    }

    public boolean isExternalContentEnabled() {
        return true;
    }

    public boolean isShopEnabled() {
        return hasShop();
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isAppboyEnabled() {
        return false;
    }

    public boolean isPushEnabled() {
        return false;
    }

    public boolean isGoogleAnalyticsEnabled() {
        return false;
    }

    public boolean isAdjustEnabled() {
        return false;
    }

    /** Null: no Adjust token, as Adjust is off for this brand. */
    public String getAdjustAppToken() {
        return null;
    }
}
