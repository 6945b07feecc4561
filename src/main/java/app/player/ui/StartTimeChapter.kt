/*
 * ClipInfo whose start time is parsed from a seconds string, e.g. "2.25" gives 2250 ms. A
 * non-numeric string throws NumberFormatException.
 */
package app.player.ui

class StartTimeChapter(startTime: String, private val titleText: String)
    : ClipInfo {
    override val startTimeMs: Long = (startTime.toFloat() * 1000).toLong()

    override val title: String
        get() = titleText
}
