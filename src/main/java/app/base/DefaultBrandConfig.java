package app.base;

import com.google.common.collect.ImmutableList;
import com.lanvonex.core.model.SsoProvider;

import java.util.List;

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
}
