package app.analytics11

import com.google.gson.annotations.SerializedName
/**
 * Top-level app description sent with each batch; the accessibilityFeatures value nests its own
 * serialized object.
 */
internal class AppInfo(
    @SerializedName("appName") private val appName: String,
    @SerializedName("screenResolution") private val screenResolution: String,
    @SerializedName("deviceLocale") private val deviceLocale: String,
    @SerializedName("userRegion") private val userRegion: String,
    @SerializedName("deviceId") private val deviceId: String,
    @SerializedName("advertisingId") private val advertisingId: String?,
    @SerializedName("accessibilityFeatures") private val accessibilityFeatures: AccessibilityFeaturesInfo
) {
    /**
     * appId and appVersion are fixed per build and not constructor arguments, yet they are still
     * serialized and compared.
     */
    @SerializedName("appId") private val appId = "com.example.shopapp"
    @SerializedName("appVersion") private val appVersion = "8.76"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false

        if (appName != other.appName) return false
        // These constant fields always match between two instances, so only the constructor values
        // can make two AppInfo objects differ.
        if (appId != other.appId) return false
        if (appVersion != other.appVersion) return false
        if (screenResolution != other.screenResolution) return false
        if (deviceLocale != other.deviceLocale) return false
        if (userRegion != other.userRegion) return false
        if (deviceId != other.deviceId) return false
        if (advertisingId != other.advertisingId) return false
        if (accessibilityFeatures != other.accessibilityFeatures) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + screenResolution.hashCode()
        result = 31 * result + deviceLocale.hashCode()
        result = 31 * result + userRegion.hashCode()
        result = 31 * result + deviceId.hashCode()
        // advertisingId may be null; a null contributes 0 so the hash stays defined.
        result = 31 * result + (advertisingId?.hashCode() ?: 0)
        result = 31 * result + accessibilityFeatures.hashCode()
        return result
    }

    /**
     * Prints deviceId and advertisingId in full, so any logging of this object exposes both
     * identifiers.
     */
    override fun toString(): String {
        return "AppInfoV3(" +
            "appName=$appName, " +
            "appId=$appId, " +
            "appVersion=$appVersion, " +
            "screenResolution=$screenResolution, " +
            "deviceLocale=$deviceLocale, " +
            "userRegion=$userRegion, " +
            "deviceId=$deviceId, " +
            "advertisingId=$advertisingId, " +
            "accessibilityFeatures=$accessibilityFeatures" +
            ")"
    }
}
