/*
 * Builds product cards with factories from a view-model component over the application's
 * component. A stricken list line, with the state holder in store mode, gives a checked,
 * struck-through card with a disabled plus-minus button. The adaptive factory gives the small card
 * under the default test configuration.
 */
package productcard

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.model.basket.ProductButton
import app.model.basket.SmallProductCardViewData
import garletro.GarleTro
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product cards the view-model component makes: the basket card of a crossed-off line, the adaptive card on a phone. */
@RunWith(RobolectricTestRunner::class)
class ProductViewDataMapperTest {

    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    private val cards = ViewModelComponent(component, SavedStateHandle())
    private val milk = Product2(webshopId = 1L, title = "Milk")

    @Test
    fun aLineCrossedOffInTheStoreIsCheckedStruckThroughAndItsButtonsDisabled() {
        // The application component's holders are set before the card is made: store mode, and a
        // list where milk has quantity 2 and is stricken.
        component.garleTroStateHolderProvider.get().garleTroState.value = GarleTro.STORE
        component.myListHolderProvider.get().setList(MyList().apply {
            setLines(listOf(ProductListLine(milk).apply { quantity = 2; isStricken = true }))
        })

        val card = cards.createProductViewDataMapper().createViewData(milk, "list", isDeliveryActive = true)

        assertEquals(true, card.checkBoxViewData?.isChecked)
        assertTrue(card.title.isStrikeThrough)
        assertFalse((card.actionComponentViewData as ProductButton.PlusMin).plusMinComponentViewData.isEnabled)
    }

    @Test
    fun aPhoneGetsTheSmallCard() {
        // No screen qualifiers are set, so Robolectric's default configuration counts as a phone
        // here.
        val card = cards.createAdaptiveProductCardViewDataFactory().createViewData(milk, "lane")

        assertEquals("Milk", (card as SmallProductCardViewData).titleViewData.text)
    }
}
