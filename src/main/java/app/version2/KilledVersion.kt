/*
 * A VersionStatus case that holds a SupportWarning for a killed version.
 */
package app.version2

data class KilledVersion(val warning: SupportWarning) : VersionStatus()
