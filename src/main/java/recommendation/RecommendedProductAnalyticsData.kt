package recommendation

/** The recommendation a product was shown from, as its tracking names it: the lane's [id], [type] and [source]. */
data class RecommendedProductAnalyticsData(
    val id: String,
    val type: String,
    val source: String,
)
