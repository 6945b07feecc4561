/*
 * Uses a painter that draws nothing and has an 8 by 8 intrinsic size, so no image loading plays a
 * part. The first test composes the composable returned by BannerContentLambda and clicks the
 * title and then the subtitle. The second composes BannerWithBackground and reads the title's text
 * layout through semantics to compare its colour with the theme background.
 */
package app.tordelio

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import app.ui.theme3.Colors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The benefits banner reacts to a tap on its subtitle link only; its text stands out from its background. */
@RunWith(RobolectricTestRunner::class)
class BannerTest {
    private val artwork = object : Painter() {
        override val intrinsicSize = Size(8f, 8f)
        override fun DrawScope.onDraw() {}
    }

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun onlyTheSubtitleLinkRunsTheClick() {
        var clicks = 0
        compose.setContent {
            // The arguments are title, subtitle, painter, colour and zero padding, with the click
            // lambda last; the returned composable is invoked at once.
            BannerContentLambda("Voordelen", "Bekijk alles", artwork, Color.Black,
                androidx.compose.foundation.layout.PaddingValues()) { clicks++ }()
        }

        // A tap on the title must not reach the click lambda.
        compose.onNodeWithText("Voordelen").performClick()
        assertEquals(0, clicks)
        compose.onNodeWithText("Bekijk alles").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun theDefaultTitleIsNotDrawnInTheBackgroundColour() {
        compose.setContent { BannerWithBackground(title = "Voordelen", bannerImage = artwork) }
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult semantics action fills the list with the node's layout results,
        // and the first entry is the title's.
        compose.onNodeWithText("Voordelen").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // The comparison is against the background of a default Colors(), not against whatever the
        // banner itself draws behind the text.
        assertNotEquals(Colors().background, layouts[0].layoutInput.style.color)
    }
}
