/*
 * A data-free VersionStatus case for a version that gets no warning.
 */
package app.version2

object NoWarning : VersionStatus()
