package app.query.params

import http.Header

/**
 * One Header per map entry; an empty map yields an empty list.
 */
fun Map<String, String>.toHeaderList(): List<Header> =
    map { (key, value) -> Header(key, value) }
