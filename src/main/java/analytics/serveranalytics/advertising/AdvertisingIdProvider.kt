package analytics.serveranalytics.advertising

/**
 * Reads the device's advertising id, null when it can't be had.
 */
interface AdvertisingIdProvider {
    suspend fun getAdvertisingId(): String?
}
