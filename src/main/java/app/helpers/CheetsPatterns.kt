/*
 * Exposes, as a static field, a regex matching text before "_cheets" or after "cheets_".
 */
package app.helpers

@JvmField
val cheetsPattern = ".+_cheets|cheets_.+".toRegex()
