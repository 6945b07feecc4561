/*
 * Builds the SDK's domain Theme from two inputs: optional per-field hex overrides in ThemeCustom
 * and a theme name looked up in Theme2.themesByName. When overrides exist, each color is parsed
 * with getColorFromHexString from the override, or from a hex default picked by the preset type
 * the name maps to when that override is null. Without overrides, a found preset's colors are
 * copied field by field. An unknown name falls back to fixed hex values. On the override path
 * darkTextColor and grayTextColor always come from fixed strings and never read ThemeCustom.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import app.theme3.Theme2

/**
 * Resolves the theme in two stages: first whether themeCustom is null, then the name. Nothing is
 * cached or stored in this code, so every call parses its hex strings again.
 */
fun getTheme(themeCustom: ThemeCustom?, themeName: String): Theme  {
    // The let block handles a non-null themeCustom and returns a non-null Theme on every path. The
    // elvis therefore reaches the run block only when themeCustom itself is null.
    return themeCustom?.let {
        // An empty name skips the themesByName lookup altogether, so with overrides present it
        // gets the same defaults as the SnowWhite branch and the unknown-name branch. Without
        // overrides, an empty name is still looked up in the run block.
        if (themeName.isEmpty()) {
            // Each field takes the matching ThemeCustom value when it is non-null, and otherwise
            // the hex default after the elvis. errorColor feeds requiredMarkColor. For example, a
            // ThemeCustom whose only non-null field is actionButtonBgColor = "#000000" yields that
            // action button color and the listed defaults everywhere else.
            Theme(
                headerBgColor = getColorFromHexString(it.headerBgColor ?: "#FFFFFF"),
                headerTextColor = getColorFromHexString(it.headerTextColor ?: "#212121"),
                selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#03A9F4"),
                actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#03A9F4"),
                previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                darkTextColor = getColorFromHexString("#212121"),
                grayTextColor = getColorFromHexString("#616161"),
                requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
            )
        } else {
            // selectedTheme is only tested for its type here and none of its properties are read.
            // Colors on this path therefore come from the hex literals in this file, not from the
            // Theme2 preset, so editing a preset in Theme2 changes only the run block's result.
            // Because the when's value is returned, it must stay exhaustive, so a new kind of
            // theme needs a branch both here and in the run block.
            when(val selectedTheme = Theme2.themesByName[themeName]) {
                is Theme2.IndigoDream -> {
                    // IndigoDream defaults use "#303F9F" for header background, selected control
                    // and action button, with "#FFFFFF" header text. A ThemeCustom that sets only
                    // headerBgColor to "#000000" gives a "#000000" header but keeps "#303F9F" for
                    // the selected control and action button.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#303F9F"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#FFFFFF"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#303F9F"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#303F9F"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                is Theme2.LeafyGreen -> {
                    // LeafyGreen uses the same layout as the other presets, and only the three
                    // accent fields default to "#388E3C". Any non-null override still replaces its
                    // field, so this accent appears only where the caller left the field null.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#388E3C"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#FFFFFF"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#388E3C"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#388E3C"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                is Theme2.MaterialBlue -> {
                    // MaterialBlue shares the "#03A9F4" accent default with the empty-name branch.
                    // Its header defaults differ: "#03A9F4" background with "#FFFFFF" text,
                    // instead of a "#FFFFFF" background with "#212121" text.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#03A9F4"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#FFFFFF"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#03A9F4"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#03A9F4"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                is Theme2.PinkPanther -> {
                    // PinkPanther differs from its neighbours only in the "#C2185B" accent
                    // default. Its button, text and required-mark defaults match every other
                    // branch, so a change to one of those shared values has to be repeated in each
                    // branch to keep them consistent.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#C2185B"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#FFFFFF"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#C2185B"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#C2185B"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                is Theme2.PurpleRain -> {
                    // PurpleRain uses "#512DA8" as the accent default for header background,
                    // selected control and action button. The other seven fields use the same
                    // defaults as every other branch on this path.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#512DA8"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#FFFFFF"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#512DA8"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#512DA8"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                is Theme2.Redtastic -> {
                    // Redtastic's accent default "#D32F2F" is also the requiredMarkColor default.
                    // When errorColor and the accent fields are all null, required marks and the
                    // header share one color, and setting errorColor separates them.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#D32F2F"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#FFFFFF"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#D32F2F"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#D32F2F"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                is Theme2.SnowWhite -> {
                    // SnowWhite's defaults are the same ten values as the empty-name branch and
                    // the unknown-name branch below. On this path those three cases therefore give
                    // the same colors for the same ThemeCustom.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#FFFFFF"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#212121"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#03A9F4"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#03A9F4"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
                // Fallback when themeName is not a key of themesByName. Here every non-null
                // ThemeCustom value wins over the plain white defaults, the same as the empty-name
                // branch, which applies every custom field over the same defaults.
                null ->
                {
                    // All fields except darkTextColor and grayTextColor honour ThemeCustom.
                    // Changing which fields read from it here changes what an unknown name
                    // looks like to callers that pass custom colors.
                    Theme(
                        headerBgColor = getColorFromHexString(it.headerBgColor ?: "#FFFFFF"),
                        headerTextColor = getColorFromHexString(it.headerTextColor ?: "#212121"),
                        selectedControlColor = getColorFromHexString(it.selectedControlColor ?: "#03A9F4"),
                        actionButtonBgColor = getColorFromHexString(it.actionButtonBgColor ?: "#03A9F4"),
                        previousButtonBgColor = getColorFromHexString(it.previousButtonBgColor ?: "#FFFFFF"),
                        darkTextColor = getColorFromHexString("#212121"),
                        grayTextColor = getColorFromHexString("#616161"),
                        requiredMarkColor = getColorFromHexString(it.errorColor ?: "#D32F2F"),
                        previousButtonTextColor = getColorFromHexString(it.previousButtonTextColor ?: "#212121"),
                        actionButtonTextColor = getColorFromHexString(it.actionButtonTextColor ?: "#FFFFFF"),
                    )
                }
            }
        }
    } ?: kotlin.run {

        // Preset themes already hold parsed colors
        when (val selectedTheme = Theme2.themesByName[themeName]) {
            is Theme2.IndigoDream -> {
                // Without overrides, each of the ten fields, including darkTextColor and
                // grayTextColor, is copied straight from the preset's own property. The preset
                // object, not the hex literals, decides every color here, and
                // getColorFromHexString is not called.
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            is Theme2.LeafyGreen -> {
                // This is the same field-for-field copy as IndigoDream. No construction is shared
                // between branches, so a new Theme parameter without a default would have to be
                // supplied in every constructor call in this file.
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            is Theme2.MaterialBlue -> {
                // The arguments are named, so the order of the lines does not matter. What matters
                // is that each Theme parameter receives the preset property of the same name.
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            is Theme2.PinkPanther -> {
                // The is check smart-casts selectedTheme, which lets its properties be read as
                // PinkPanther's without an explicit cast.
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            is Theme2.PurpleRain -> {
                // Here the preset's own darkTextColor and grayTextColor are used, whatever they
                // hold. On the override path those two fields always parse the fixed strings
                // "#212121" and "#616161".
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            is Theme2.Redtastic -> {
                // The preset's requiredMarkColor goes straight to requiredMarkColor here. On the
                // override path the same field reads ThemeCustom.errorColor instead.
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            is Theme2.SnowWhite -> {
                // A caller that passes a null ThemeCustom and a name mapped to SnowWhite gets
                // whatever SnowWhite holds. That matches the null-name defaults below only if
                // Theme2 defines it so.
                Theme(
                    headerBgColor = selectedTheme.headerBgColor,
                    headerTextColor = selectedTheme.headerTextColor,
                    selectedControlColor = selectedTheme.selectedControlColor,
                    actionButtonBgColor = selectedTheme.actionButtonBgColor,
                    previousButtonBgColor = selectedTheme.previousButtonBgColor,
                    darkTextColor = selectedTheme.darkTextColor,
                    grayTextColor = selectedTheme.grayTextColor,
                    requiredMarkColor = selectedTheme.requiredMarkColor,
                    previousButtonTextColor = selectedTheme.previousButtonTextColor,
                    actionButtonTextColor = selectedTheme.actionButtonTextColor,
                )
            }
            // Reached when themeName, including an empty one, has no entry in themesByName and no
            // overrides were given. This path needs nothing from either input to produce a Theme.
            null ->
            {
                // These ten hex values match the empty-name and unknown-name defaults of the
                // override path. A null ThemeCustom with an unknown name therefore gives the same
                // colors as a ThemeCustom whose fields are all null with that same name.
                Theme(
                    headerBgColor = getColorFromHexString("#FFFFFF"),
                    headerTextColor = getColorFromHexString("#212121"),
                    selectedControlColor = getColorFromHexString("#03A9F4"),
                    actionButtonBgColor = getColorFromHexString("#03A9F4"),
                    previousButtonBgColor = getColorFromHexString("#FFFFFF"),
                    darkTextColor = getColorFromHexString("#212121"),
                    grayTextColor = getColorFromHexString("#616161"),
                    requiredMarkColor = getColorFromHexString("#D32F2F"),
                    previousButtonTextColor = getColorFromHexString("#212121"),
                    actionButtonTextColor = getColorFromHexString("#FFFFFF"),
                )
            }
        }
    }
}
