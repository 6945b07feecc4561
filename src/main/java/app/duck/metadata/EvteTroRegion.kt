package app.duck.metadata

/**
 * clientName defaults separately from EvteTroNetworkingMetadata.clientName.
 */
data class EvteTroRegion(
    val nameType: NameType,
    val applicationCode: String,
    val locale: String,
    val clientName: String = "appie-android",
)
