/*
 * Creates fluent URL builders backed by Uri.Builder, either empty or seeded from a parsed URL
 * string; each setter returns the same builder for chaining.
 */
package app.content;

import android.net.Uri;

public class UrlBuilderProvider {
    public UrlBuilder createBuilder() {
        return new UrlBuilder();
    }

    public UrlBuilder createBuilderFrom(String url) {
        return new UrlBuilder(url);
    }

    public static class UrlBuilder {
        private final Uri.Builder builder;

        public UrlBuilder() {
            builder = new Uri.Builder();
        }

        public UrlBuilder appendQueryParameter(String name, String value) {
            // Uri.Builder encodes the name and value; a repeated name is appended again, not
            // replaced.
            builder.appendQueryParameter(name, value);
            return this;
        }

        public UrlBuilder setPath(String path) {
            builder.path(path);
            return this;
        }

        /**
         * An empty string raises IllegalArgumentException, and a null one raises
         * NullPointerException from isEmpty(); otherwise the parts of the parsed URI seed the
         * builder.
         */
        public UrlBuilder(String str) {
            if (str.isEmpty()) {
                throw new IllegalArgumentException("url must no be empty!");
            }
            builder = Uri.parse(str).buildUpon();
        }

        public UrlBuilder setScheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Uri build() {
            return builder.build();
        }

        @Override
        public String toString() {
            // Builds anew on each call, so setter calls made after an earlier toString show up in
            // the next string.
            return builder.build().toString();
        }
    }
}
