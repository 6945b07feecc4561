/*
 * Chapter parsed from a seconds string; e.g. "1.5" gives startTimeMs 1500. Sub-millisecond
 * fractions are truncated, and a non-numeric string throws NumberFormatException.
 */
package app.player.ui

class OffsetChapter(offset: String, private val titleText: String) : TitledClip {
    override val startTimeMs: Long = (offset.toFloat() * 1000).toLong()

    override val title: String
        get() = titleText
}
