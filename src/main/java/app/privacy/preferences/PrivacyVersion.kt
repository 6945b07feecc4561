package app.privacy.preferences

/**
 * A privacy version string storing the privacy version
 */
data class PrivacyVersion(val number: String) {
    /**
     * True only when the version string holds a single dot, as in "2.3".
     */
    fun hasExactlyOneDot(): Boolean {
        return number.count { it == '.' } == 1
    }

    companion object {
        /**
         * Latest privacy version
         */
        val LATEST = PrivacyVersion(number = "2.3")
    }
}
