// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), not the SDK itself.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

    private String language;

    ImaSdkSettings() {
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
