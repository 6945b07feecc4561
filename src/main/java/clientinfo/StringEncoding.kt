/*
 * URL-encodes a string as UTF-8 form data, logging the error and returning null on failure, and
 * title-cases a leading lowercase letter.
 */
package clientinfo

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import logging.Logger

fun String.urlEncode(): String? {
    return try {
        URLEncoder.encode(this, Charsets.UTF_8.name())
    } catch (exception: UnsupportedEncodingException) {
        Logger.log(exception, "Could not URL-encode String")
        null
    }
}

fun String.capitalizeFirstLetter(): String {
    // An empty string comes back unchanged; "maker" becomes "Maker".
    return if (isNotEmpty()) (if (this[0].isLowerCase()) this[0].titlecase(Locale.ROOT) else this[0].toString()) + substring(1) else this
}
