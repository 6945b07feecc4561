package app.query.params

import com.apollographql.apollo3.api.http.HttpHeader

/**
 * One HttpHeader per map entry; an empty map yields an empty list.
 */
fun Map<String, String>.toHeaderList(): List<HttpHeader> =
    map { (key, value) -> HttpHeader(key, value) }
