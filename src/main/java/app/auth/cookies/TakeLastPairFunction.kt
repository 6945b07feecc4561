/*
 * Appends a value and keeps the newest two, so [a, b] plus c gives [b, c].
 */
package app.auth.cookies

internal suspend fun takeLastPairOperation(acc: List<Any>, value: Any): List<Any> =
    (acc + value).takeLast(2)
