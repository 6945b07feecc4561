/*
 * Lists preference keys, and getValue returns the string stored for each key.
 */
package app.keys2

enum class PreferenceKey(private val value: String) {
    ASSIGNMENTS_KEY("assignments"),
    OMNI_CHANNEL_ID_KEY("omni_channel_id");

    fun getValue(): String = value
}
