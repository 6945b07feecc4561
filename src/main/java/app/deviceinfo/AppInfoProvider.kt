/*
 * Builds a DeviceMetadata record for analytics from an app name and eight injected providers. Each
 * call to collectDeviceInfo queries every provider once, in a fixed order, and copies the results
 * into a new record. Nothing is cached, so each call reflects the providers' state at that moment.
 */
package app.deviceinfo

import devicearch.DeviceArchInfoProvider
import analytics2.AnalyticsTag
import analytics2.DeviceMetadata
import deviceproviders.AccessibilityInfoProvider
import deviceproviders.DeviceIdInfoProvider
import deviceproviders.DeviceLocaleInfoProvider
import deviceproviders.DeviceTypeInfoProvider
import deviceproviders.ReleaseSdkVersionInfoProvider
import deviceproviders.ReleaseVersionInfoProvider
import deviceproviders.ScreenResolutionInfoProvider

/**
 * Serves as the AnalyticsTag implementation. All providers and appName are fixed at construction,
 * and appName is copied into each record unchanged.
 */
class AppInfoProvider(
    private val appName: String,
    private val deviceTypeInfoProvider: DeviceTypeInfoProvider,
    private val accessibilityInfoProvider: AccessibilityInfoProvider,
    private val screenResolutionInfoProvider: ScreenResolutionInfoProvider,
    private val deviceIdInfoProvider: DeviceIdInfoProvider,
    private val releaseVersionInfoProvider: ReleaseVersionInfoProvider,
    private val deviceLocaleInfoProvider: DeviceLocaleInfoProvider,
    private val deviceArchInfoProvider: DeviceArchInfoProvider,
    private val sdkVersionInfoProvider: ReleaseSdkVersionInfoProvider
) : AnalyticsTag {
    override fun collectDeviceInfo(): DeviceMetadata {
        val architecture = deviceArchInfoProvider.get()
        // Only the code of the locale provider's result is kept, not the whole value it returns.
        val locale = deviceLocaleInfoProvider.get().code
        val releaseVersion = releaseVersionInfoProvider.get()
        val sdkVersion = sdkVersionInfoProvider.get()
        val deviceId = deviceIdInfoProvider.get()
        val screenResolution = screenResolutionInfoProvider.get()
        val deviceType = deviceTypeInfoProvider.get()
        val accessibilityInfo = accessibilityInfoProvider.get()
        // The release version fills softwareVersion, and the SDK version fills
        // softwareVersionClarification.
        return DeviceMetadata(
            appName = appName,
            appArchitecture = architecture,
            deviceId = deviceId,
            appLocale = locale,
            screenResolution = screenResolution,
            softwareVersion = releaseVersion,
            softwareVersionClarification = sdkVersion,
            deviceType = deviceType,
            accessibilityInfo = accessibilityInfo
        )
    }
}
