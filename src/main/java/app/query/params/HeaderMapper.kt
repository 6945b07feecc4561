package app.query.params

import com.apollographql.apollo3.api.http.HttpHeader as Header

/**
 * One Header per map entry; an empty map yields an empty list.
 */
fun Map<String, String>.toHeaderList(): List<Header> =
    map { (key, value) -> Header(key, value) }
