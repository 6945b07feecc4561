package app.bonus4

import app.swipe.ItemRelativePosition
import bonus.overview.TalmeVioViewModel
import sections.BonusSectionItem

/**
 * Handles bonus group selection in the bonus overview.
 * Tracks the selected bonus group with its position and title.
 */
class AlvoVanSelector(
    private val viewModel: TalmeVioViewModel
) : (ItemRelativePosition, BonusSectionItem) -> Unit {

    override fun invoke(position: ItemRelativePosition, bonusSection: BonusSectionItem) {
        val group = bonusSection.group
        val title = bonusSection.title
        // The third argument is null because a bonus section carries no product card.
        viewModel.brameFenTracker.track(
            position,
            title,
            null,
            group
        )
    }
}
