/*
 * Builds PageViewDataMapper from the app's DI component, taking the large and small product card
 * mappers from a ViewModelComponent over an empty SavedStateHandle. Each test passes mapPage a
 * single model and unwraps the single component that comes back. It then checks one mapping rule:
 * dropdown options, the table column split, or the small card's swipe setting.
 */
package app.pages.mapping

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.model.basket.SmallProductCardViewData
import app.di2.ViewModelComponent
import app.zalbebex.ArticleField
import app.zalbebex.DropdownStyle
import app.zalbebex.ZalbeBexArticleModel
import app.zalbebex.ZalbeBexFenvoTiaModel
import app.zalbebex.ZalbeBexFormDropdownModel
import app.zalbebex.ZalbeBexFormModel2
import ixnobex.ArticleLaneViewData
import ixnobex.ComponentViewData
import ixnobex.FenvoTiaViewData
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormViewData2
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The flex page's mapper (app.rensatia.ZalbeBexViewModel's ZalbeBexViewDataMapper): forms and article tables. */
@RunWith(RobolectricTestRunner::class)
class PageViewDataMapperTest {
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    private val cards = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
    private val mapper = PageViewDataMapper(component.privacyPreferencesProvider.get(), component.createGetRegionUseCase(),
        cards.largeProductCardViewDataMapper, cards.smallProductCardViewDataMapper)

    private fun dropdown(name: String, required: Boolean) =
        ZalbeBexFormDropdownModel(name, "Maat", null, null, null, required, null, DropdownStyle.DROPDOWN, listOf("S", "M"))

    @Test
    fun anOptionalDropdownCanBeLeftUnansweredARequiredOneCannot() {
        val form = ZalbeBexFormModel2("form-1", "Vraag", null, "https://forms.example/submit", null, null, null, null,
            listOf(dropdown("optional", false), dropdown("required", true)))

        // The other mapPage arguments are the same in every test, so each result differs only by
        // its model.
        val viewData = mapper.mapPage(listOf(form), "/zalbebex", 1, true, false, false, null)

        val fields = (viewData.zalbeBexViewDataComponents.single() as ZalbeBexFormViewData2).fields!!
            .filterIsInstance<ZalbeBexFormDropdownViewData>()
        // The optional dropdown gets "-" prepended as its unanswered choice, while the required
        // one keeps only its own options.
        assertEquals(listOf("-", "S", "M"), fields[0].options)
        assertEquals(listOf("S", "M"), fields[1].options)
        // A required dropdown without a description marks its label.
        assertEquals("Maat *", fields[1].title)
    }

    @Test
    fun aTableOfMoreThanFiveItemsIsSplitInTwoColumnsTheFirstTakingTheOddOne() {
        // Seven items is more than five, so the table is split into two columns.
        val article = ZalbeBexArticleModel("doc-1", listOf(ArticleField.Table(listOf("1", "2", "3", "4", "5", "6", "7"), true)))

        val viewData = mapper.mapPage(listOf(article), "/zalbebex", 1, true, false, false, null)

        val table = (viewData.zalbeBexViewDataComponents.single() as ArticleLaneViewData).articleFields.single() as ComponentViewData.TableViewData
        // Seven items split as four on the left, half rounded up, and the remaining three on the
        // right.
        assertEquals(listOf("1", "2", "3", "4"), table.leftListItems)
        assertEquals(listOf("5", "6", "7"), table.rightListItems)
    }

    @Test
    fun smallCardsOfAVerticalLaneTakeTheRightSwipeSettingNotTheLoginState() {
        // The lane carries false, and the card's enableRightSwipe must follow that value whatever
        // mapPage's flags are.
        val lane = ZalbeBexFenvoTiaModel(listOf(Product2(webshopId = 7L)), listOf(7L), false, null, null)

        val viewData = mapper.mapPage(listOf(lane), "/zalbebex", 1, true, false, false, null)

        val card = (viewData.zalbeBexViewDataComponents.single() as FenvoTiaViewData).products.single() as SmallProductCardViewData
        assertEquals(false, card.enableRightSwipe)
    }
}
