/*
 * Renders garviRo with a Compose rule under Robolectric. With three image sources of one URL each,
 * the image lambda draws every URL as text. With no items, the fallback content is shown.
 */
package garviro

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import image.source.ImageSource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarviRoTest {
    @get:Rule
    val compose = createComposeRule()

    private fun urls(url: String) = ImageSource.Urls(listOf(ImageSource.Url(url, 200, 200)), false)

    @Test
    fun bindsEveryImageOfTheCollageOnceAcrossItsRows() {
        compose.setContent {
            garviRo(
                maxCollageHeight = 400,
                items = listOf(urls("first.jpg"), urls("second.jpg"), urls("third.jpg")),
                gridContentPadding = 4.dp,
                content = null,
            ) { url -> Text(url) }
        }
        // onNodeWithText fails when more than one node has the text, so each check also proves the
        // URL was drawn only once.
        compose.onNodeWithText("first.jpg").assertIsDisplayed()
        compose.onNodeWithText("second.jpg").assertIsDisplayed()
        compose.onNodeWithText("third.jpg").assertIsDisplayed()
    }

    @Test
    fun showsTheFallbackContentWithoutImages() {
        compose.setContent {
            // With items empty, the content lambda is what appears.
            garviRo(maxCollageHeight = 400, items = emptyList(), gridContentPadding = 4.dp, content = { Text("No images") }) { url -> Text(url) }
        }
        compose.onNodeWithText("No images").assertIsDisplayed()
    }
}
