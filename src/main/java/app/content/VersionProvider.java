/*
 * Builds the version string once, adding a PO suffix when flavor.getAmazonDevice() returns true,
 * and caches the result.
 */
package app.content;

public class VersionProvider {

    private String versionName;
    private AmazonDeviceDetector flavor;

    VersionProvider(AmazonDeviceDetector flavor) {
        this.flavor = flavor;
    }

    public String getVersion() {
        // Because the value is cached, the detector is consulted only on the first call.
        if (versionName != null) {
            return versionName;
        }

        boolean isAmazonDevice = flavor.getAmazonDevice();
        versionName = "2.11.3";
        if (isAmazonDevice) {
            versionName += "PO";
        }
        return versionName;
    }
}
