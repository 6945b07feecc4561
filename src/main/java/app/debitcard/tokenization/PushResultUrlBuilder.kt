/*
 * Builds a push-mode result URL by appending one query parameter whose key holds the comma-joined
 * receipts in percent-encoded brackets and whose value is the result, optionally followed by an
 * encoded pipe and suffix.
 */
package app.debitcard.tokenization

object PushResultUrlBuilder {
    fun buildPushResultUrl(
        baseUrl: String,
        enrollmentResult: String,
        suffix: String?,
        pushAccountReceipts: List<*>
    ): String {
        val suffixParameter = when (suffix) {
            null -> ""
            else -> "%7C$suffix"
        }
        // Uses "&" when baseUrl already has a query string, so existing parameters are kept.
        val separator = if (baseUrl.contains("?")) {
            "&"
        } else {
            "?"
        }
        val values = pushAccountReceipts.joinToString(",")
        // Example: base?a=1, result OK, suffix s, receipts [1, 2] gives
        // base?a=1&mode=push&results%5B1,2%5D=OK%7Cs; with no receipts the key is results%5B%5D.
        return "${baseUrl}${separator}mode=push&results%5B${values}%5D=$enrollmentResult$suffixParameter"
    }
}
