package pickup.mapper

import app.delivery.PupOpeningHoursInterval
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import com.eldevex.albertheijn.R

/**
 * one day's opening hours as the pickup point details show them: each block
 * "from - to" on its own line; a day without blocks reads "Closed".
 */
fun mapOpeningHours(blocks: List<PupOpeningHoursInterval>?): UiText =
    if (blocks.isNullOrEmpty()) {
        ResourceString(R.string.closed)
    } else {
        RawString(blocks.joinToString(separator = "\n") { "${it.from} - ${it.to}" })
    }
