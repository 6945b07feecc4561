/*
 * Steps through TooltipKind in ordinal order and keeps the last chosen ordinal in shared
 * preferences between calls.
 */
package app.stamps3

import app.stamps4.TooltipViewData.TooltipKind

// Moves on to the tooltip after the last stored one and remembers it; NO_TOOLTIP when there is none left.
class NextTooltipCoroutine(private val useCase: DigitalStampsSource) {
    /**
     * Example: a stored 2 picks the kind with ordinal 3 and stores 3. With nothing stored, 0 is
     * read, so ordinal 1 comes first and ordinal 0 is never picked.
     */
    operator fun invoke(): TooltipKind {
        val sharedPreferences = useCase.digitalStampsPrefs.preferences
        val next: TooltipKind? = findNext()
        val nextTooltipKind = next?.let {
            val ordinal = it.ordinal
            val editor = sharedPreferences.edit()
            editor.putInt("latest_digital_saving_campaign_details_tooltip", ordinal)
            editor.apply()
            next
        } ?: TooltipKind.NO_TOOLTIP
        return nextTooltipKind
    }

    private fun findNext(): TooltipKind? {
        val latest = index
        return TooltipKind.values().firstOrNull {
            it.ordinal == latest + 1
        }
    }

    private val index: Int
        get() = useCase.digitalStampsPrefs.preferences.getInt(
            "latest_digital_saving_campaign_details_tooltip",
            0
        )
}
