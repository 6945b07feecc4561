/*
 * Builds the large BasketProductViewMapper and the small VariationGroupProductViewMapper from the
 * app component and a ViewModelComponent. Both cards are built for an offer with no activation
 * status and for an ACTIVATED one. The activation status alone decides whether a card carries the
 * enabled activate button or the plus/min basket control.
 */
package productview

import androidx.lifecycle.SavedStateHandle
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.LabelPresenter
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.ui.discount.ButtonState
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import productcard.AvailabilityLabelFactory
import productcard.LargeProductCardViewDataMapperParams
import quatevel.LandaRoViewDataProvider
import shopping.intent3.GarleTroReader

/**
 * The bonus offers screen's product cards: an offer still to activate carries its activate button and no basket
 * button; once activated it carries the plus/min basket button instead. Both card sizes show the product's title.
 */
@RunWith(RobolectricTestRunner::class)
class OfferProductCardMappersTest {

    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
    /**
     * Uses an empty SavedStateHandle, since only factories and use cases are taken from it.
     */
    private val viewModels = ViewModelComponent(component, SavedStateHandle())
    /**
     * Reads the app's own order list holder.
     */
    private val reserved = GetLastReservedAmountUseCase(component.orderListHolderProvider.get())
    /**
     * Taken from the small card mapper that the adaptive factory builds, so these cards use the
     * same add-to-basket rule as that mapper.
     */
    private val canAdd = viewModels.createAdaptiveProductCardViewDataFactory().smallProductCardViewDataMapper.canProductBeAddedToBasketUseCase
    /**
     * The current list comes from the view model component's GetCurrentListUseCase.
     */
    private val quantity = GetShoppableQuantityUseCase(viewModels.createGetCurrentListUseCase())
    private val shields = LandaRoViewDataProvider(LabelPresenter(component.featureFlagRepositoryProvider.get()))
    private val labels = AvailabilityLabelFactory(reserved, GarleTroReader(component.garleTroStateHolderProvider.get()))
    private val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
    /**
     * Both mappers receive the same canAdd, quantity, reserved, shields, labels and assignments;
     * the small one also gets an IsVariationGroupAssignedUseCase.
     */
    private val large = BasketProductViewMapper(canAdd, quantity, reserved, shields, labels, assignments)
    private val small = VariationGroupProductViewMapper(
        IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get()), canAdd, quantity, reserved, shields, labels, assignments,
    )

    /**
     * Only activationStatus varies between the tests; the product is always webshopId 1 titled
     * "Melk", with the list name "/quatevel".
     */
    private fun params(status: ActivationStatus?) =
        LargeProductCardViewDataMapperParams(Product2(webshopId = 1L, title = "Melk", activationStatus = status), "/quatevel")

    @Test
    fun anOfferToActivateCarriesItsActivateButtonAndNoBasketButton() {
        // A null status gives both sizes an Enabled button and no plus/min component.
        val largeCard = large.create(params(null))
        val smallCard = small.create(params(null))

        assertTrue(largeCard.buttonViewData is ButtonState.Enabled)
        assertNull(largeCard.plusMinComponentViewData)
        assertTrue(smallCard.buttonViewData is ButtonState.Enabled)
        assertNull(smallCard.plusMinComponentViewData)
        assertEquals("Melk", largeCard.titleViewData.text)
        assertEquals("Melk", smallCard.titleViewData.text)
    }

    @Test
    fun anActivatedOfferCarriesTheBasketButtonInstead() {
        // ACTIVATED reverses this: the button is null and the plus/min component is present.
        val largeCard = large.create(params(ActivationStatus.ACTIVATED))
        val smallCard = small.create(params(ActivationStatus.ACTIVATED))

        assertNull(largeCard.buttonViewData)
        assertNotNull(largeCard.plusMinComponentViewData)
        assertNull(smallCard.buttonViewData)
        assertNotNull(smallCard.plusMinComponentViewData)
    }
}
