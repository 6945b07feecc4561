package app.scratch

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A card scratched by hand (the overlay showing, no automatic scratching) over more than half its area is reported
 * scratched by the canvas's coverage check (native graphics, so the path is rasterised).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchedCardCoverageTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aManualScratchOverMostOfTheCardCompletesIt() {
        val scratched = Path().apply { addRect(Rect(0f, 0f, 200f, 150f)) }
        var completed = 0
        compose.setContent {
            ObserveScratchedCardPercentageChanges(
                size = Size(200f, 200f),
                currentPath = scratched,
                isEnabled = false,
                isVisible = false,
                lastOffset = 120f to 140f,
                onScratchingStarted = {},
                onScratchingCompleted = { completed++ },
            )
        }
        compose.waitUntil(5_000) { completed > 0 }
        assertEquals(1, completed)
    }
}
