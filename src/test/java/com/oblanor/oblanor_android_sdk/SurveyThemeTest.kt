/*
 * Calls getTheme with optional ThemeCustom colours and a preset name, then compares the Theme's
 * colour ints with parsed hex values. The last test toggles the shared DebugConfig logging flag
 * and reads Robolectric's captured log.
 */
package com.oblanor.oblanor_android_sdk

import android.graphics.Color
import android.util.Log
import com.oblanor.oblanor_android_sdk.core.ex.getTheme
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import debug.DebugConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** How the survey SDK colours a form from its preset name and custom colours, and logs. */
@RunWith(RobolectricTestRunner::class)
class SurveyThemeTest {
    private val green = Color.parseColor("#388E3C")
    private val white = Color.parseColor("#FFFFFF")
    private val blue = Color.parseColor("#03A9F4")

    @Test
    fun presetNameGivesThePresetPalette() {
        val theme = getTheme(null, "LeafyGreen")
        assertEquals(green, theme.headerBgColor)
        assertEquals(green, theme.actionButtonBgColor)
        assertEquals(white, theme.headerTextColor)
    }

    // Rules of the palette choice

    @Test
    fun customColoursOverrideOnlyTheFieldsTheySet() {
        val onPreset = getTheme(ThemeCustom(headerBgColor = "#000000"), "LeafyGreen")
        assertEquals(Color.BLACK, onPreset.headerBgColor)
        // A custom header colour leaves every other field on the preset, so the selected control
        // colour stays green.
        assertEquals(green, onPreset.selectedControlColor)

        val noPreset = getTheme(ThemeCustom(errorColor = "#FF0000"), "")
        // The custom errorColor sets the required mark colour. With an empty preset name the rest
        // falls back to white headers and blue action buttons.
        assertEquals(Color.RED, noPreset.requiredMarkColor)
        assertEquals(white, noPreset.headerBgColor)
        assertEquals(blue, noPreset.actionButtonBgColor)
    }

    @Test
    fun unknownPresetKeepsTheCustomColours() {
        // Preset names match case by case, so leafygreen is not LeafyGreen, yet the custom colours
        // still apply.
        val theme = getTheme(
            ThemeCustom(headerBgColor = "#000000", actionButtonTextColor = "#FF0000"), "leafygreen"
        )
        assertEquals(Color.BLACK, theme.headerBgColor)
        assertEquals(Color.RED, theme.actionButtonTextColor)
        // Any unknown preset name gives the same palette as SnowWhite.
        assertEquals(getTheme(null, "SnowWhite"), getTheme(null, "no such theme"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun malformedCustomColourFails() {
        // A colour string that cannot be parsed makes getTheme throw rather than fall back.
        getTheme(ThemeCustom(headerBgColor = "black-ish"), "")
    }

    @Test
    fun sdkLogsOnlyWhileDebugLoggingIsOn() {
        ShadowLog.clear()
        // The flag is shared state, so it is set explicitly here and reset in finally to keep
        // logging off for other tests.
        DebugConfig.isLoggingEnabled.value = false
        logging("Form", "hidden")
        assertTrue(ShadowLog.getLogs().none { it.msg == "hidden" })

        DebugConfig.isLoggingEnabled.value = true
        try {
            logging("Form", "shown")
        } finally {
            DebugConfig.isLoggingEnabled.value = false
        }
        val entry = ShadowLog.getLogs().single { it.msg == "shown" }
        // The tag is the given one with a fixed prefix and a trailing colon, and the entry is
        // logged at debug level.
        assertEquals("Oblanor SDK Form:", entry.tag)
        assertEquals(Log.DEBUG, entry.type)
    }
}
