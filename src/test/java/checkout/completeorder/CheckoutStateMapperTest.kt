/*
 * Builds the checkout state mapper from the product-card mapper the view-model component creates,
 * then passes buildState a checkout model or a failure and checks the screen state. With samples,
 * each group gets a header and its items, premium before regular, and stored choices decide the
 * check boxes. With a failure, the third argument decides between an error and waiting.
 */
package checkout.completeorder

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.basket.productcard.BasketProductCardMapperHolder
import app.basket.productcard.BasketProductCardMapperWrapper
import app.basket.productcard.SampleProductCardViewDataMapper
import app.checkout.model.CheckoutModel
import app.checkout.model.SampleModel
import app.checkout.state.CheckoutScreenState
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import list.item.SampleProductListItem
import list.item.SectionHeaderListItem
import listdomain.GetShoppableQuantityUseCase
import nl.ah.appie.app.AppieApplication
import order.checkout.usecases.CheckoutError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import syncstate.SyncState

/** The first checkout step's list, built as the view-model component's mappers build it. */
@RunWith(RobolectricTestRunner::class)
class CheckoutStateMapperTest {

    /**
     * A component over the app's generated component and an empty saved state, used here only to
     * create mappers and the current-list use case.
     */
    private val cards = ViewModelComponent(
        ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent, SavedStateHandle()
    )
    /**
     * One product view data mapper instance backs the holder, the wrapper and the last parameter.
     */
    private val mapper = cards.createProductViewDataMapper().let {
        CheckoutStateMapper(
            GetShoppableQuantityUseCase(cards.createGetCurrentListUseCase()),
            BasketProductCardMapperHolder(it), BasketProductCardMapperWrapper(it), SampleProductCardViewDataMapper(), it,
        )
    }
    /**
     * A failure carrying an order-validation error with an empty list, shared by both calls below.
     */
    private val failed = Result2.Failure(CheckoutError.OrderValidation(emptyList()))

    @Test
    fun premiumSamplesComeFirstAndAStoredChoiceWinsOverTheDefault() {
        val sample = SampleModel(rejectable = false, rejected = false, isPremium = false, sample = Product2(webshopId = 2L, title = "Sample"))
        val premium = SampleModel(rejectable = true, rejected = false, isPremium = true, sample = Product2(webshopId = 1L, title = "Premium"))
        // The samples are listed regular first, yet the state must put premium first.
        val model = CheckoutModel(emptyList(), emptyList(), emptyList(), listOf(sample, premium))

        // The map holds a stored choice for webshop id 2: unselected.
        val state = mapper.buildState(SyncState.State.IDLE, null, false, Result2.Success(model), mapOf(2L to false), false)

        val items = (state as CheckoutScreenState.Content).items
        assertEquals(4, items.size)
        // The items alternate header, sample, header, sample, so each sample group gets its own
        // header.
        assertEquals(listOf(true, false, true, false), items.map { it is SectionHeaderListItem })
        val samples = items.filterIsInstance<SampleProductListItem>()
        // Premium 1 comes before regular 2, although the model listed them the other way round.
        assertEquals(listOf(1L, 2L), samples.map { it.viewData.webshopId })
        // a rejectable sample without a stored choice starts unselected; the stored choice unselects the other
        assertEquals(listOf(false, false), samples.map { it.viewData.checkBoxViewData.isChecked })
    }

    @Test
    fun aFailedCheckoutIsAnErrorUnlessThePriceFailedToo() {
        // With the third argument false, the failure's error becomes an Error state.
        assertEquals(
            CheckoutScreenState.Error(failed.error),
            mapper.buildState(SyncState.State.IDLE, null, false, failed, emptyMap(), false),
        )
        // With the third argument true, the same failure gives Pending.Waiting.
        assertEquals(
            CheckoutScreenState.Pending.Waiting,
            mapper.buildState(SyncState.State.IDLE, null, true, failed, emptyMap(), false),
        )
    }
}
