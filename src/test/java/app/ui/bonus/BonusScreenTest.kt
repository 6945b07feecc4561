/*
 * Renders the bonus categories ScreenContent on a small screen, with its back, retry and category
 * callbacks all writing into clicked. Each test can then read what a tap reached: a loaded list
 * opens the tapped category, and a failed load offers retry instead of the categories.
 */
package app.ui.bonus

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.evmetix.CategoriesState
import app.label.text.RawString
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import evteTro.presenter.ProgressIndicatorState
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import taxonomy.items.ShelfItemModel

@RunWith(RobolectricTestRunner::class)
class BonusScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Holds "back", "retry" or the clicked category item itself.
     */
    private val clicked = mutableListOf<Any>()

    private fun show(state: CategoriesState) = compose.setContent {
        CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small) {
            // The lambdas are passed in the order back, retry, category click.
            ScreenContent(state, { clicked += "back" }, { clicked += "retry" }, { clicked += it })
        }
    }

    @Test
    fun categoriesOpenOnClick() {
        val fresh = ShelfItemModel.Item(RawString("Fresh"), "vers", ImageSource.Resource(), null)
        show(CategoriesState.Success(listOf(fresh, ShelfItemModel.Item(RawString("Drinks"), "drank", ImageSource.Resource(), null))))
        compose.onNodeWithText("Drinks").assertExists()
        compose.onNodeWithText("Fresh").performClick()
        // The tapped item itself lands in clicked, and nothing else does.
        assertEquals(listOf<Any>(fresh), clicked)
    }

    @Test
    fun failedLoadOffersRetry() {
        // ERROR_NO_CONNECTION shows in place of the category list.
        show(CategoriesState.Error(ProgressIndicatorState.ERROR_NO_CONNECTION))
        compose.onNodeWithText("Fresh").assertDoesNotExist()
        // The retry label is read from resources, so the test keeps working whatever that string's
        // text is.
        compose.onNodeWithText(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getString(com.eldevex.albertheijn.R.string.action_retry)).performClick()
        assertEquals(listOf<Any>("retry"), clicked)
    }
}
