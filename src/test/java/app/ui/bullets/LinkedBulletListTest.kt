/*
 * Renders LinkedBulletList with "Flour" and "Sugar" in the left list and "Eggs" in the right, at a
 * chosen screen size, with or without numbers. It compares the nodes' bounds to see where the
 * right-hand items go. Numbering runs on across both lists at either size: Flour is 1., Sugar 2.
 * and Eggs 3.
 */
package app.ui.bullets

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import ixnobex.ComponentViewData.TableViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkedBulletListTest {
    @get:Rule
    val compose = createComposeRule()

    private fun show(size: ScreenSize, numbered: Boolean) = compose.setContent {
        CompositionLocalProvider(ThemeLocals.screenSize provides size) {
            LinkedBulletList(Modifier, TableViewData(listOf("Flour", "Sugar"), listOf("Eggs"), isNumbered = numbered), {})
        }
    }

    /**
     * On a small screen Eggs sits in the left column, below Flour and with the same left edge.
     */
    @Test
    fun onANarrowScreenTheRightItemsContinueTheLeftColumnAndItsNumbers() {
        show(ScreenSize.Small, numbered = true)
        compose.onNodeWithText("3.").assertIsDisplayed()
        val flour = compose.onNodeWithText("Flour").getBoundsInRoot()
        val eggs = compose.onNodeWithText("Eggs").getBoundsInRoot()
        assertEquals(flour.left, eggs.left)
        assertTrue(eggs.top > flour.top)
    }

    @Test
    fun onAWideScreenTheRightItemsTakeAColumnOfTheirOwnAndKeepCounting() {
        // On a medium screen Eggs stands to the right of Flour and still shows 3.
        show(ScreenSize.Medium, numbered = true)
        compose.onNodeWithText("3.").assertIsDisplayed()
        assertTrue(compose.onNodeWithText("Eggs").getBoundsInRoot().left > compose.onNodeWithText("Flour").getBoundsInRoot().left)
    }

    @Test
    fun aPlainListMarksEachItemWithABullet() {
        show(ScreenSize.Small, numbered = false)
        compose.onAllNodesWithText("\u2022").assertCountEquals(3)
        compose.onAllNodesWithText("1.").assertCountEquals(0)
    }
}
