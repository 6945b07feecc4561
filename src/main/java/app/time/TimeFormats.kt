/*
 * Holds one shared formatter, built by TimeFormatFactory on first access; the default lazy mode
 * synchronises that creation.
 */
package app.time

object TimeFormats {

    val TIME_FORMAT_HH_MM_SS_MS by lazy(TimeFormatFactory)
}
