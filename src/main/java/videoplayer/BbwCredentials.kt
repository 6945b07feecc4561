/*
 * Carries an optional profile; without an argument the profile is null.
 */
package videoplayer

data class BbwCredentials(val profile: String? = null)
