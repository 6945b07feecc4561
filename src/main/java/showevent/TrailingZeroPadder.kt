package showevent

/**
 * Appends a single "0" to strings shorter than five characters. For example, "1234" becomes
 * "12340", while "12345" is left unchanged.
 */
val TrailingZeroPadder: String.() -> String = {
    if (length < 5) {
        "${this}0"
    } else {
        this
    }
}
