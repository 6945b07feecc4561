/*
 * A sealed root for version states, so a when over them can be exhaustive.
 */
package app.version2

sealed class VersionStatus
