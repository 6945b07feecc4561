/*
 * Takes the activity intent factory from the Hilt-generated AppComponent and checks the intents
 * two of its callers build. AdvertisementClickHandler starts an activity from a clicked
 * advertisement's action type and payload. CardTypeIntentFactory builds an intent from the
 * selected card options. The expected activities are compared as fully qualified class name
 * strings, so the test never references those activity classes.
 */
package app.navigation8

import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.advertisement3.AdvertisementClickHandler
import app.di2.AppComponent
import app.models.SelectionOption
import app.navigation.launchers.CardTypeIntentFactory
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Intents the app builds through AppComponent's intent factory, as its callers ask for them. */
@RunWith(RobolectricTestRunner::class)
class AppIntentJobsTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Built per test instance from the application's generated component, so the factory uses the
     * app's own bindings.
     */
    private val factory = (app.generatedComponent() as AppComponent).createActivityIntentFactory()

    /**
     * Only the action type and payload vary between advertisements; the remaining fields are fixed
     * values shared by both clicks.
     */
    private fun ad(type: AdActionType, payload: String) = AdvertisementModel(
        "title", AdvertisementAction(type, payload), "creative", "line", "subtitle", "image",
        AdType.ADHESE, TrackingConfig.UrlReportableTracking("c", "r", "v"), null, null,
    )

    @Test
    fun adClicksOpenTheThemePageAndTheRecipeTheyName() {
        // A set-up Robolectric activity lets shadowOf(activity) record each intent the handler
        // starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = AdvertisementClickHandler(factory)

        // The THEME_PAGE payload must arrive unchanged as the zalbeBexArgs string extra.
        handler.onAdvertisementClick(ad(AdActionType.THEME_PAGE, "summer"), activity)
        val themePage = shadowOf(activity).nextStartedActivity
        // a theme page is a flex page: the flex page activity shows it (as the home's theme page links open it)
        assertEquals("nl.ah.appie.zalbebex.presentation.ZalbeBexActivity", themePage.component?.className)
        assertEquals("summer", themePage.getStringExtra("zalbeBexArgs"))

        // The RECIPE payload is the text "42", and the assertion expects the long 42 in recipeId.
        // The handler must therefore parse the payload, and a missing extra would show up as the
        // default 0.
        handler.onAdvertisementClick(ad(AdActionType.RECIPE, "42"), activity)
        val recipe = shadowOf(activity).nextStartedActivity
        assertEquals("nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity", recipe.component?.className)
        assertEquals(42L, recipe.getLongExtra("recipeId", 0))
    }

    @Test
    fun preferredCardTypesOpenMyCardsWithTheirCodes() {
        // One selected option is passed in, and the assertion expects its code as the only element
        // of the key's cardIds.
        val intent = CardTypeIntentFactory(factory).createIntent(listOf(SelectionOption.AhOption()))

        // the loyalty card flow on the Flutter wrapper, its key carrying the codes
        assertEquals("nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity", intent.component?.className)
        // The key is read back as a Parcelable from the EvteTroFragmentFactory extra, so it must
        // survive being put in the intent.
        assertEquals(listOf("ah"), (intent.getParcelableExtra<app.talvirix.MyCardsFragmentKey>("EvteTroFragmentFactory"))?.cardIds)
    }
}
