package paging

/** Which page of a search's results comes next; a new query starts again at the first. */
interface PagingState {
    val page: Int
    fun reset()
    fun next()
}
