// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), not the library itself.
// The builders collect the hit's fields into a map; nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    private HitBuilders() {
    }

    public static class HitBuilder<T extends HitBuilder<T>> {

        private final Map<String, String> params = new HashMap<>();

        protected HitBuilder() {
        }

        /**
         * Keys here have no leading ampersand, unlike the library's field names such as &t and
         * &ec, so a built map differs from the library's.
         */
        protected final void set(String key, String value) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }

        @SuppressWarnings("unchecked")
        public T setCustomDimension(int index, String dimension) {
            set("cd" + index, dimension);
            return (T) this;
        }

        /** A copy of the fields set so far. */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            set("t", "event");
        }

        public EventBuilder setCategory(String category) {
            set("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            set("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            set("el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            set("ev", Long.toString(value));
            return this;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            set("t", "screenview");
        }
    }
}
