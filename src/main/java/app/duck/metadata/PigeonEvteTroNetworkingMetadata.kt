package app.duck.metadata

/**
 * Mirrors EvteTroNetworkingMetadata, but with no defaults and PigeonRegion in place of
 * EvteTroRegion.
 */
data class PigeonEvteTroNetworkingMetadata(
    val region: PigeonRegion,
    val baseUrl: String,
    val userAgent: String,
    val clientName: String,
    val clientVersion: String,
    val fraudDetectionInstallationId: String,
)
