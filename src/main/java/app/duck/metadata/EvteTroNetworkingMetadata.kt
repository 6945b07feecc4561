/*
 * Networking settings for a region, with client name and version defaulted.
 */
package app.duck.metadata

data class EvteTroNetworkingMetadata(
    val region: EvteTroRegion,
    val baseUrl: String,
    val userAgent: String,
    val clientName: String = "Appie",
    val clientVersion: String = "8.76",
    val fraudDetectionInstallationId: String,
)
