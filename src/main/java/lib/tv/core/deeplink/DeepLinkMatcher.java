/*
 * Scheme and domain come in through setters, and no URL matches until both are set.
 * buildProgramUri produces the program form from the same two values.
 */
package lib.tv.core.deeplink;

import android.net.Uri;

import java.util.List;

/**
 * Recognises the links of one scheme and domain: program links scheme://domain/program/{programId}?cid={cid}
 * and channel links scheme://domain/channel/{cid}.
 */
public class DeepLinkMatcher {

    private String domain;
    private String scheme;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isProgramLink(String url) {
        return matches(url, "program");
    }

    public boolean isChannelLink(String url) {
        return matches(url, "channel");
    }

    public Uri buildProgramUri(String channelId, long programId) {
        return new Uri.Builder()
                .scheme(scheme)
                .authority(domain)
                .appendPath("program")
                .appendPath(Long.toString(programId))
                .appendQueryParameter("cid", channelId)
                .build();
    }

    private boolean matches(String url, String type) {
        // A null URL matches nothing.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        // Scheme and host are compared ignoring case and the first path segment exactly, and at
        // least two segments are needed. So a program path with no id fails, "Program" fails, and
        // the cid query is never inspected.
        return scheme != null && scheme.equalsIgnoreCase(uri.getScheme())
                && domain != null && domain.equalsIgnoreCase(uri.getHost())
                && segments.size() >= 2 && type.equals(segments.get(0));
    }
}
