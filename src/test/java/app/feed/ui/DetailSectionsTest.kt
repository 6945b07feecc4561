/*
 * Composes DetailContent from one usage view data in which only the minimum age and the hazard
 * statements vary. With both age bounds and hazards, the range, the usage, the hazard and the
 * section title all appear. With no minimum age and empty hazards, neither the upper bound nor the
 * title appears.
 */
package app.feed.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.fir.model.UnitOfTimeLabel
import app.fir.viewdata.FirUsageViewDataExpandable
import app.pdp.PdpInfo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timeunit.UnitOfTimeCode

/** The product page's usage section: the age range shows when both bounds exist; sections without text show no title. */
@RunWith(RobolectricTestRunner::class)
class DetailSectionsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Every other field stays fixed, including a maximum of 12 in the yearly unit, so each test
     * shows the effect of its two arguments alone.
     */
    private fun usage(minimumAge: UnitOfTimeLabel?, hazards: String) = FirUsageViewDataExpandable(
        showBacteriaWarningLogoPoultry = false,
        usageInstructions = "Apply daily",
        usageAgeDescription = "",
        minimumUsageAge = minimumAge,
        maximumUsageAge = UnitOfTimeLabel(UnitOfTimeCode.ANN, "jaar", 12),
        usages = listOf(PdpInfo("Skin", null)),
        warnings = emptyList(),
        drugSideEffects = "",
        gHSSignalWords = "",
        hazardStatements = hazards,
        precautionaryStatements = "",
        isExpanded = true,
    )

    @Test
    fun bothAgeBoundsShowTheRange() {
        compose.setContent { DetailContent(usage(UnitOfTimeLabel(UnitOfTimeCode.MON, "maanden", 6), "Flammable")) }
        // Six months as the minimum and the fixed 12-year maximum are joined as "6 maanden - 12
        // jaar"; substring matching allows surrounding text.
        compose.onNodeWithText("6 maanden - 12 jaar", substring = true).assertExists()
        compose.onNodeWithText("Skin", substring = true).assertExists()
        compose.onNodeWithText("Flammable", substring = true).assertExists()
        compose.onNodeWithText("Time2 details description").assertExists()
    }

    @Test
    fun oneBoundAndNoHazardsShowNeither() {
        compose.setContent { DetailContent(usage(null, "")) }
        // With no minimum age the range is not shown at all, not even the maximum on its own.
        compose.onNodeWithText("12 jaar", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Time2 details description").assertDoesNotExist()
    }
}
