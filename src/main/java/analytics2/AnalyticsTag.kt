package analytics2

/**
 * Collects the device metadata that analytics events are sent with.
 */
interface AnalyticsTag {
    fun collectDeviceInfo(): DeviceMetadata
}
