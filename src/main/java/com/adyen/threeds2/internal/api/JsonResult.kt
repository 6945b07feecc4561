/*
 * Outcome of reading a JSON value: valid, absent, empty or null, or malformed.
 */
package com.adyen.threeds2.internal.api

internal sealed interface JsonResult<out T> {

    class Valid<out T>(val value: T) : JsonResult<T>

    object NotPresent: JsonResult<Nothing>

    object EmptyOrNull : JsonResult<Nothing>

    object InvalidFormat: JsonResult<Nothing>
}
