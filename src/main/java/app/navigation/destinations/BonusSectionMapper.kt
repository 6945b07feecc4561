/*
 * Builds one bonus-page lane section from a list of bonus markers. buildSection trims the list
 * according to the section type and turns each product or bonus-group marker into card view data
 * through the injected large-card mappers. It then wraps those cards in RalleDorViewData, whose
 * lane button label and optional subtitle depend on the type. The result is returned as a
 * BonusSection tagged with that same type.
 */
package app.navigation.destinations

import com.eldevex.albertheijn.R

import app.bonus5.BonusStateResolver
import bonusgroupcard.AlvoVanCardRequest
import bonusgroupcard.AlvoVanCardViewDataMapper
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import app.ralledor.RalleDorItem
import app.ralledor.RalleDorViewData
import app.checkout7.Product2
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.member.holder.GetMemberUseCase
import app.navigation.destinations.BonusPageItem.BonusSection
import app.navigation.destinations.BonusPageItem.BonusSection.SectionType
import productcard.AdaptiveProductCardViewDataFactory
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperContract
import productcard.LargeProductCardViewDataMapperParams
import bonus6.AlvoVanModel
import bonus6.BonusMarker
import javax.inject.Inject

class BonusSectionMapper @Inject constructor(
    private val getMemberUseCase: GetMemberUseCase,
    private val largeAlvoVanCardViewDataMapper: AlvoVanCardViewDataMapper,
    private val responsiveAlvoVanViewDataMapper: ResponsiveAlvoVanViewDataMapper,
    responsiveProductCardViewDataMapper: AdaptiveProductCardViewDataFactory,
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) {

    private val responsiveProductCardViewDataMapper: AdaptiveProductCardViewDataFactory =
        responsiveProductCardViewDataMapper
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapperContract =
        largeProductCardViewDataMapper

    fun buildSection(
        identifier: String,
        title: String,
        items: List<BonusMarker>,
        type: BonusSection.SectionType,
    ): BonusSection {


        // Previously-bought lanes keep only the first seven markers, and other types keep all of
        // them, so 10 markers yield 7 cards here.
        val truncatedList = when (type) {
            SectionType.PreviouslyBought -> items.take(7)
            else -> items
        }

        // Only products and bonus groups are shown in the lane; other items are skipped
        val mapped = truncatedList.mapNotNull<BonusMarker, RalleDorItem> {
            when (it) {
                is Product2 -> {
                    // Products are mapped with the section title as list name, then passed through
                    // BonusStateResolver before being wrapped as a product card item.
                    val request = LargeProductCardViewDataMapperParams(
                        it,
                        listName = title,
                        canShowBottomLeftABTestPrice = true
                    )
                    (largeProductCardViewDataMapper as LargeProductCardViewDataMapper).map(request)
                        .let(BonusStateResolver::resolveBonusState)
                        .run(RalleDorItem::ProductCardItemViewData)
                }
                is AlvoVanModel -> {
                    // Bonus groups reuse the title as list name and skip the bonus-state step that
                    // products go through.
                    val request = AlvoVanCardRequest(it, title, canShowBottomLeftABTestPrice = true)

                    largeAlvoVanCardViewDataMapper.map(request).run(RalleDorItem::AlvoVanCardItemViewData)
                }
                else -> null
            }
        }
        // This when is the return value and has no else branch, so the compiler requires these two
        // branches to cover every SectionType.
        return when (type) {
            SectionType.Spotlight -> {
                // Spotlight lanes get no subtitle, only the spotlight button label.
                val viewData = RalleDorViewData(
                    sectionIdentifier = identifier,
                    title = title,
                    laneButtonTitle = ResourceString(R.string.laneBonusSpotlight),
                    items = mapped,
                )
                BonusSection(
                    data = viewData,
                    sectionType = type,
                )
            }

            SectionType.PreviouslyBought -> {
                RalleDorViewData(
                    sectionIdentifier = identifier,
                    title = title,
                    subtitle = QuantityString(R.plurals.x_products, items.size),
                    laneButtonTitle = ResourceString(R.string.laneBonusPreviouslyBought),
                    items = mapped,
                ).run {
                    BonusSection(
                        data = this,
                        sectionType = type,
                    )
                }
            }
        }
    }

}
