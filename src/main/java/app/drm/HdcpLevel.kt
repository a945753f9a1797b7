/*
 * HDCP levels; their names become DrmCapabilities.maxHdcpLevel strings.
 */
package app.drm

/*
  HDCP level definitions.
 */
enum class HdcpLevel {
    HDCP_LEVEL_UNKNOWN,
    HDCP_NONE,
    HDCP_V1,
    HDCP_V2,
    HDCP_V2_1,
    HDCP_V2_2,
    HDCP_NO_DIGITAL_OUTPUT,
}
