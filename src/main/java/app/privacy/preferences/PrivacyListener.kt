package app.privacy.preferences

/**
 * A listener for the preferences to trigger when a change in settings is performed
 */
fun interface PrivacyListener {
    /**
     * Called synchronously after setChoices has written the new values.
     */
    fun onChanged()
}
