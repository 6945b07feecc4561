package searchquery

/** The store queries the member submitted, newest first, without repeats, at most [limit]. */
class StoreSearchQueryRepository(private val limit: Int = 5) {
    private val queries = ArrayDeque<String>()

    val recentQueries: List<String> get() = queries.toList()

    fun save(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        queries.remove(trimmed)
        queries.addFirst(trimmed)
        while (queries.size > limit) queries.removeLast()
    }
}
