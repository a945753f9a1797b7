/*
 * Resolves strings from Android resources and builds the registration legal text. The privacy and
 * terms phrases inside a template become HTML links, with URLs taken from resources or, if those
 * are blank, from the session. It also formats text with the helper's current locale and wraps the
 * blank checks of commons-lang StringUtils.
 */
package app.content;

import android.content.res.Resources;

import app.storage2.SessionManager;

import net.appmodule.osnatelTV.R;

import org.apache.commons.lang3.StringUtils;

public class LegalTextBuilder implements app.common.base.content.StringProvider {
    private final Resources resources;
    private final LocaleHelper localeProvider;
    private final SessionManager legalUrls;

    LegalTextBuilder(Resources resources, LocaleHelper localeProvider, SessionManager urls) {
        this.resources = resources;
        this.localeProvider = localeProvider;
        this.legalUrls = urls;
    }

    public String formatLocalized(String format, Object... args) {
        // A null helper yields a null locale, and String.format then applies no localization.
        return String.format(localeProvider == null ? null : localeProvider.getLocale(), format, args);
    }

    // Resource URLs take precedence; blank ones fall back to the session's URLs.
    public String getLegalText() {
        String privacyPolicy;
        if (isBlank(resources.getString(R.string.register_legal_url_privacy_policy))) {
            privacyPolicy = legalUrls.getPrivacyPolicy();
        } else {
            privacyPolicy = resources.getString(R.string.register_legal_url_privacy_policy);
        }

        String generalTerms;
        if (isBlank(resources.getString(R.string.register_legal_url_terms_conditions))) {
            generalTerms = legalUrls.getGeneralTerms();
        } else {
            generalTerms = resources.getString(R.string.register_legal_url_terms_conditions);
        }

        // Returns null when either URL is still blank after the fallback, so callers must handle a
        // missing legal text.
        if (areAnyBlank(privacyPolicy, generalTerms)) {
            return null;
        }

        String privacyText = resources.getString(R.string.register_legal_link_privacy_policy);
        String termsText = resources.getString(R.string.register_legal_link_terms_conditions);
        String template = resources.getString(R.string.register_legal_text);

        String privacyLink = "<a href=\"" + privacyPolicy + "\">" + privacyText + "</a>";
        String termsLink = "<a href=\"" + generalTerms + "\">" + termsText + "</a>";

        // Every occurrence of each link text is replaced; for example, template "Accept Privacy
        // and Terms" with texts "Privacy" and "Terms" gives "Accept <a href=...>Privacy</a> and <a
        // href=...>Terms</a>".
        return template.replace(privacyText, privacyLink).replace(termsText, termsLink);
    }

    @Deprecated
    public String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return resources.getQuantityString(resId, quantity, formatArgs);
    }

    public String getString(int resId) throws Resources.NotFoundException {
        return resources.getString(resId);
    }

    /**
     * Throws NotFoundException for an unknown id, just like getString.
     */
    public String getFormattedString(int resId, Object... formatArgs) throws Resources.NotFoundException {
        return resources.getString(resId, formatArgs);
    }

    public boolean areAnyBlank(CharSequence... values) {
        // True when any given value is null, empty or whitespace only.
        return StringUtils.isAnyBlank(values);
    }

    public boolean isBlank(CharSequence value) {
        return StringUtils.isBlank(value);
    }
}
