package searchcache

/** Keeps each search screen's last query while the app runs, so a screen opened again starts from it. */
class SearchCache {
    private val queries = mutableMapOf<String, String>()

    fun lastQuery(screenName: String): String? = queries[screenName]

    fun store(screenName: String, query: String) {
        queries[screenName] = query
    }
}
