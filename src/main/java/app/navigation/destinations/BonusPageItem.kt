package app.navigation.destinations

import app.ralledor.RalleDorViewData

/**
 * An entry of the bonus page. A bonus section is one lane of cards, built by BonusSectionMapper
 * as either the spotlight lane or the previously bought lane.
 */
sealed interface BonusPageItem {
    data class BonusSection(
        val data: RalleDorViewData,
        val sectionType: SectionType,
    ) : BonusPageItem {
        enum class SectionType {
            Spotlight,
            PreviouslyBought,
        }
    }
}
