package app.richcontent

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import app.hilt2.HiltHostActivity
import app.image.ImageModel
import app.zalbebex.richcontent.RichContentArgs
import ixnobex.RichContentState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A rich content page made as tabs.FragmentFactory.createRichContentFragment makes it shows the content it was given. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RichContentPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePageGivenByArgumentsShowsItsTitleAndText() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragment = ZalbeBexFragment()
        fragment.arguments = bundleOf(
            "rich_content_args" to RichContentArgs(ImageModel("https://img.example/asperges.jpg", 600, 400), emptyList(),
                "Witte asperges zijn er van april tot juni.", "Aspergeseizoen")
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        compose.waitForIdle()
        // The view model comes from the app's view model component (through the page's Hilt base), without a fetch.
        assertTrue(fragment.viewModel.uiState.value is RichContentState.Success)
        compose.onNodeWithText("Aspergeseizoen").assertExists()
        compose.onNodeWithText("Witte asperges zijn er van april tot juni.").assertExists()
    }
}
