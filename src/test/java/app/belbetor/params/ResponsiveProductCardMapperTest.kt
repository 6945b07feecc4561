/*
 * Checks how ResponsiveProductCardMapper fills the action component of both the small and the
 * large card from AddToListParams. When the experiment group is null, both cards get a "+2"
 * ActionLabel in ColorStyle.Bonus for this bonus product. When the group is the consistent
 * call-to-action variant two, both cards keep whatever the plain factory gives for the same
 * product and path. The factory comes from the app's own ViewModelComponent, so the expected plain
 * cards and the mapper share the same dependencies.
 */
package app.belbetor.params

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.experiment.variation.ExperimentRegistry
import app.label.text.RawString
import app.model.basket.ProductButton
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productcard.ResponsiveProductCardViewDataMapperParams
import style.ColorStyle

/** An alternative's cards get a "+quantity" label outside the consistent call-to-action variant, and keep their buttons in it. */
@RunWith(RobolectricTestRunner::class)
class ResponsiveProductCardMapperTest {

    @Test
    fun theControlGroupLabelsBothCardsWithTheMovedQuantity() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // The same factory instance backs the mapper and builds the expected plain cards below, so
        // any difference comes from the mapper alone.
        val factory = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
        val mapper = ResponsiveProductCardMapper(factory)
        val product = Product2(webshopId = 7L, title = "Melk", isBonus = true)
        // Only the group argument changes between the two cases; the quantity 2 is what shows up
        // as the "+2" label.
        fun params(group: Int?) = AddToListParams(product, "7/alternatieven", null, 2, group)

        val label = ProductButton.ActionLabel(RawString("+2"), ColorStyle.Bonus)
        val control = mapper.map(params(null))
        assertEquals(label, control.smallProductCardViewData.actionComponentViewData)
        assertEquals(label, control.largeProductCardViewData.actionComponentViewData)

        val variant = mapper.map(params(ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.variantTwo.id))
        // The expected result for the variant: the factory's output for the same product and path,
        // built with no quantity at all.
        val plain = factory.map(ResponsiveProductCardViewDataMapperParams(product, "7/alternatieven", null))
        assertEquals(plain.smallProductCardViewData.actionComponentViewData, variant.smallProductCardViewData.actionComponentViewData)
        assertEquals(plain.largeProductCardViewData.actionComponentViewData, variant.largeProductCardViewData.actionComponentViewData)
    }
}
