package app.privacy.preferences

/**
 * Returns the PrivacyChoice based on the value
 */
fun PrivacyChoice.Companion.fromValue(value: Int): PrivacyChoice {
    // Throws NoSuchElementException when no entry has this value, such as a corrupt stored
    // integer.
    return PrivacyChoice.values().first { it.value == value }
}
