package app.search2

/**
 * Paging metadata; every field may be absent from the response.
 */
data class PageMetaDataModel(
    val number: Long? = null,
    val size: Long? = null,
    val totalElements: Long? = null,
    val totalPages: Long? = null
)
