package app.consent.model

/**
 * Device kind sent with the notification settings; form factors that are neither phone nor tablet are UNKNOWN.
 */
enum class DeviceType {
    MOBILE,
    TABLET,
    UNKNOWN
}
