/*
 * Joins entries as "k=v" pairs with "&" and returns them URL-safe Base64 encoded; null values
 * become "null".
 */
package app.selnonia

import java.util.Base64

fun Map<String, String?>.encodeQuery(): String = Base64
    .getUrlEncoder()
    .encodeToString(
        entries.joinToString(separator = "&") { (k, v) -> "$k=$v" }.toByteArray()
    )
