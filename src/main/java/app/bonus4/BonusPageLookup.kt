/*
 * Returns the ItemRelativePosition that the selected bonus tab's presenter holds for a top-level
 * index, where the entry factory instead builds one for a nested item; cardId is never read.
 */
package app.bonus4

import kotlin.jvm.functions.Function3
import app.navigation.destinations.BonusPage
import app.swipe.ItemRelativePosition
import bonus.overview.TalmeVioViewModel

class BonusPageLookup(val state: TalmeVioViewModel) :
    Function3<Int, Any, BonusPage, ItemRelativePosition> {
    override fun invoke(
        index: Int,
        cardId: Any,
        page: BonusPage,
    ): ItemRelativePosition =
        state.run {
            when (page) {
                BonusPage.HighlightedBonus -> highlightedBonusTabPresenter.positions.positionOf(index)
                BonusPage.AllBonus -> allBonusTabPresenter.positions.positionOf(index)
            }
        }
}
