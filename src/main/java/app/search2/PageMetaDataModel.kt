package app.search2

/**
 * Paging metadata; every field may be absent from the response.
 */
data class PageMetaDataModel(
    val number: Long? = null,
    val size: Long? = null,
    val totalElements: Long? = null,
    val totalPages: Long? = null
) {
    companion object {
        /** Paging metadata under the names the search page mapper passes: the current page's number and its size. */
        operator fun invoke(currentPage: Long?, pageSize: Long?, totalElements: Long?, totalPages: Long?) =
            PageMetaDataModel(number = currentPage, size = pageSize, totalElements = totalElements, totalPages = totalPages)
    }
}
