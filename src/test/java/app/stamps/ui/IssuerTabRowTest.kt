/*
 * Renders IssuerTabRow inside a LazyColumn, since it adds items to a lazy list, with two tabs
 * built from a private TabItemData subclass. The first test checks that the passed selected tab is
 * marked and that a click hands the clicked tab object to the callback. The second passes a
 * selected tab that is not in the list and checks that neither tab is marked selected.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.tabs3.TabItemData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IssuerTabRowTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each Issuer carries only a raw-string title and null for the second field.
     */
    private class Issuer(name: String) : TabItemData(RawString(name), null)

    private val stamps = Issuer("Stamps")
    private val miles = Issuer("Miles")

    @Test
    fun clickingATabReportsThatTab() {
        val clicked = mutableListOf<TabItemData>()
        compose.setContent {
            LazyColumn { IssuerTabRow(listOf(stamps, miles), stamps, PaddingValues(), { clicked += it }, null) }
        }
        compose.onNodeWithText("Stamps").assertIsSelected()
        compose.onNodeWithText("Miles").performClick()
        // The callback receives the clicked tab object itself, and only once.
        assertEquals(listOf<TabItemData>(miles), clicked)
    }

    @Test
    fun aSelectedTabOutsideTheListMarksNoTab() {
        compose.setContent {
            // "Other" is a fresh instance outside the list, so no tab matches it.
            LazyColumn { IssuerTabRow(listOf(stamps, miles), Issuer("Other"), PaddingValues(), {}, null) }
        }
        compose.onNodeWithText("Stamps").assertIsNotSelected()
        compose.onNodeWithText("Miles").assertIsNotSelected()
    }
}
