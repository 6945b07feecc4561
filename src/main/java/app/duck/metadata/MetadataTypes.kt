package app.duck.metadata

typealias AppThemeMetadata = PigeonEvteTroAppThemeMetadata

typealias ConsentMetadata2 = ConsentMetadata

typealias PigeonNetworkingMetadata = PigeonEvteTroNetworkingMetadata

/** The fields in the order the codec's tag 130 reads them back. */
fun PigeonEvteTroNetworkingMetadata.toList(): List<Any?> =
    listOf(region.toList(), baseUrl, userAgent, clientName, clientVersion, fraudDetectionInstallationId)
