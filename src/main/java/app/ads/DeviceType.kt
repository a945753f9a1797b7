/*
 * Device classes that GuideAdRepository maps to banner or billboard ads.
 */
package app.ads

enum class DeviceType { PHONE, TABLET }
