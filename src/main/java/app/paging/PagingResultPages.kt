package app.paging

/** The loaded pages of a state with data, else null. */
fun <T> PagingResult<T, *>.pageOrNull(): PagingData<T>? = dataOrNull

/** The loaded pages of a state known to hold data. */
fun <T> PagingResult<T, *>.page(): PagingData<T> = requireNotNull(dataOrNull) { "no data in $this" }
