// Stand-in for the Appboy (Braze) SDK (com.appboy), not the SDK itself.
package com.appboy.configuration;

/**
 * Only the default notification channel name is kept, and nothing reads it back.
 */
public class AppboyConfig {

    private final String defaultNotificationChannelName;

    private AppboyConfig(Builder builder) {
        this.defaultNotificationChannelName = builder.defaultNotificationChannelName;
    }

    public static class Builder {

        private String defaultNotificationChannelName;

        public Builder() {
        }

        public Builder setDefaultNotificationChannelName(String name) {
            this.defaultNotificationChannelName = name;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
