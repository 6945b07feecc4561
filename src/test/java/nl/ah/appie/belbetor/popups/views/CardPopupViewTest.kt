/*
 * Builds card popups inside CardHostActivity, which acts as the Hilt-generated activity: the popup
 * asks it for a view component and gets the Injector, which sets the shared BarcodeRenderer on the
 * popup. The first test checks that this renderer was injected, that title, subtitle and hint show
 * the card's texts, and that a click on the art reaches the listener; the second binds a card with
 * a hint, then one without, and checks that the hint text is emptied.
 */
package nl.ah.appie.belbetor.popups.views

import android.app.Activity
import android.view.View
import app.barcode.BarcodeRenderer
import app.label.text.RawString
import app.popup.inject.CardPopupViewInjector
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The card popup is injected through its Hilt view component, shows the card and passes image clicks on. */
@RunWith(RobolectricTestRunner::class)
class CardPopupViewTest {

    @Test
    fun injectsItsRendererShowsTheCardAndPassesImageClicksOn() {
        val activity = Robolectric.buildActivity(CardHostActivity::class.java).setup().get()
        // Constructing the view with the host activity lets it reach its view component.
        val view = CardPopupView(activity)
        var clicks = 0
        view.setImageClickListener { clicks++ }
        view.setViewData(
            PopupItem.Card(RawString("Scan de kaart"), "2620000000001", "Bonuskaart", PopupImage.Image(0), true, Item(barcode = "2620000000001"))
        )

        assertSame(CardHostActivity.renderer, view.barcodeGenerator)
        assertEquals("Bonuskaart", view.binding.title.text.toString())
        assertEquals("2620000000001", view.binding.subtitle.text.toString())
        // The card's hint, its first argument, shows in the totalPrice view.
        assertEquals("Scan de kaart", view.binding.totalPrice.text.toString())
        view.binding.art.performClick()
        // One click on the art gives exactly one call of the listener.
        assertEquals(1, clicks)
    }

    @Test
    fun aCardWithoutHintShowsNoHintOfThePreviousCard() {
        val view = CardPopupView(Robolectric.buildActivity(CardHostActivity::class.java).setup().get())
        view.setViewData(PopupItem.Card(RawString("Scan de kaart"), "2620000000001", "Bonuskaart", PopupImage.Image(0), true, Item(barcode = "2620000000001")))
        // The null hint on the second bind has to clear the first card's text, not keep it.
        view.setViewData(PopupItem.Card(null, "2620000000002", "Cadeaukaart", PopupImage.Image(0), true, Item(barcode = "2620000000002")))

        assertEquals("", view.binding.totalPrice.text.toString())
    }
}

/** An activity as Hilt generates it, whose view components inject the card popup. */
class CardHostActivity : Activity(), GeneratedComponentManager<Any> {
    /**
     * The same object on each call, so all popups here share one injector.
     */
    override fun generatedComponent(): Any = Component

    private object Component : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this
            override fun build(): ViewComponent = Injector
        }
    }

    private object Injector : ViewComponent, CardPopupViewInjector {
        override fun inject(popup: CardPopupView) {
            // Every card popup gets the same companion renderer, which the test compares by
            // identity.
            popup.barcodeGenerator = renderer
        }
    }

    companion object {
        val renderer = BarcodeRenderer()
    }
}
