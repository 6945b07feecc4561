package app.util.url

/**
 * Appends the query parameters to the url after the given delimiter.
 */
fun appendQueryParams(url: String, delimiter: String, params: String): String = url + delimiter + params
