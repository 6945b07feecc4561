/*
 * A VersionStatus case that holds a SupportWarning for a deprecated version.
 */
package app.version2

data class DeprecatedVersion(val warning: SupportWarning) : VersionStatus()
