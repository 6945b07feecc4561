/*
 * Builds the User-Agent text "name/version (Android versionName-APIsdk; device)" from a
 * ClientInfo.
 */
package clientinfo

class UserAgent(clientInfo: ClientInfo) {
    /**
     * Each encoded value is null if encoding failed, and then prints as the text null in toString.
     */
    val encodedName: String? = clientInfo.name.urlEncode()
    val encodedVersion: String? = clientInfo.version.urlEncode()
    val encodedAndroidVersionName: String? = clientInfo.androidVersionName.urlEncode()
    val encodedSdkVersionNumber: String? = clientInfo.androidSdkVersionNumber.toString().urlEncode()

    // The manufacturer is left out when the model name already contains it
    val userAgentString: String = when {
        // Example: maker "maker" with model "maker X1" gives "Maker X1"; maker "Maker" with model
        // "x1" gives "Maker X1".
        clientInfo.deviceModel.contains(clientInfo.deviceManufacturer) -> clientInfo.deviceModel.capitalizeFirstLetter()
        else -> "${clientInfo.deviceManufacturer.capitalizeFirstLetter()} ${clientInfo.deviceModel.capitalizeFirstLetter()}"
    }

    override fun toString(): String = "${encodedName}/${encodedVersion} " +
            "(Android ${encodedAndroidVersionName}-API${encodedSdkVersionNumber}; " +
            "$userAgentString)"
}
