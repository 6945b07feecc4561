package app.analytics.event

/**
 * A promotion shown to the user as part of an analytics event.
 */
data class Promotion(
    val id: String = "",
    val name: String,
    val creativeId: String = "",
    val creativeUrl: String = "",
    val listIndexOnPage: Int? = null,
    val indexInList: Int? = null,
    val listName: String = "",
    val listType: String = "",
    val lineItemId: String = "",
    val type: String = ""
)
