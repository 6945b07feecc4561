/*
 * The test builds a BonusSectionMapper by hand from the app component's repositories and a
 * ViewModelComponent's card factory. It feeds the mapper one product and eight bonus groups, then
 * checks the section's type, id, subtitle and cards. Nine items go in and seven cards come out, so
 * the subtitle counts the whole input while the card list is capped.
 */
package app.navigation.destinations

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.checkout7.Product2.PromotionType
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.LabelPresenter
import app.label.text.QuantityString
import app.member.holder.GetMemberUseCase
import app.navigation.destinations.BonusPageItem.BonusSection.SectionType
import app.ralledor.RalleDorItem
import bonus6.AlvoVanModel
import bonusgroupcard.AlvoVanCardViewDataMapper
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import com.eldevex.albertheijn.R
import java.time.LocalDate
import listdomain.GetLastReservedAmountUseCase
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productcard.AvailabilityLabelFactory
import shopping.intent3.GarleTroReader

/** A previously bought bonus section: its first seven products and groups as cards, the subtitle counting all. */
@RunWith(RobolectricTestRunner::class)
class BonusSectionMapperTest {

    @Test
    fun aPreviouslyBoughtSectionShowsSevenCardsAndCountsAllItems() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // This one factory is passed twice: once as itself and once as its large product card
        // mapper.
        val cards = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
        val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
        val labels = AvailabilityLabelFactory(
            GetLastReservedAmountUseCase(component.orderListHolderProvider.get()), GarleTroReader(component.garleTroStateHolderProvider.get()),
        )
        // The two AlvoVanCardViewDataMapper instances take the same label and assignment inputs;
        // the second is wrapped in the responsive mapper.
        val mapper = BonusSectionMapper(
            GetMemberUseCase(component.memberRepositoryProvider.get()),
            AlvoVanCardViewDataMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), labels, assignments),
            ResponsiveAlvoVanViewDataMapper(AlvoVanCardViewDataMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), labels, assignments)), cards, cards.largeProductCardViewDataMapper,
        )
        // This makes eight groups, g1 to g8, that differ only in id and segment description; every
        // other field is null or fixed.
        val groups = (1..8).map {
            AlvoVanModel(
                id = "g$it", category = null, bonusActivationStatus = ActivationStatus.ACTIVATION_SUCCESS,
                discountType = PromotionType.AH, discountDescription = null, segmentDescription = "Kaas $it",
                salesUnitSize = null, subtitle = null, bonusPeriodDescription = null, exampleForPrice = null,
                exampleFromPrice = null, exampleHasListPrice = false, extraDescriptions = null, images = null,
                bonusPeriodStartDate = LocalDate.of(2026, 1, 1), bonusPeriodEndDate = null, offerStartDate = null,
                offerId = null, isStapelBonus = null, isStoreOnlyPromotion = false,
            )
        }

        // The input order is the product first, then g1 through g8.
        val section = mapper.buildSection("pbo", "Eerder gekocht", listOf(Product2(webshopId = 1L, title = "Milk")) + groups, SectionType.PreviouslyBought)

        assertEquals(SectionType.PreviouslyBought, section.sectionType)
        assertEquals("pbo", section.data.sectionIdentifier)
        // The plural is chosen for 9, one product plus eight groups, even though only 7 cards are
        // shown.
        assertEquals(QuantityString(R.plurals.x_products, 9), section.data.subtitle)
        // The seven cards are the product and g1 through g6; g7 and g8 are left out.
        assertEquals(7, section.data.items.size)
        // The product card carries the section title as its list name.
        val product = (section.data.items.first() as RalleDorItem.ProductCardItemViewData).laneProductCardViewData
        assertEquals("Eerder gekocht", product.listName)
        // g6 being the last card shows that the cut keeps input order.
        assertEquals("g6", (section.data.items.last() as RalleDorItem.AlvoVanCardItemViewData).laneAlvoVanCardViewData.originalAlvoVan.id)
    }
}
