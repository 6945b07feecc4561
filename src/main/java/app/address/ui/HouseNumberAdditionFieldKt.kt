/*
 * Renders a single-line, clearable text field for the house number addition, labelled from a
 * string resource. Each edit goes to onHouseNumberAdditionChanged, and the text color depends on
 * enabled, read from the current theme colors.
 */
package app.address.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
internal fun HouseNumberAdditionField(
    houseNumberAddition: String,
    onHouseNumberAdditionChanged: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true
) {
    // The field shows houseNumberAddition as passed and keeps no state of its own, so the caller
    // must feed the new value back for typed text to appear.
    app.ui.components.TextFieldWithDecoration(
        value = houseNumberAddition,
        label = stringResource(R.string.additional_house_number),
        singleLine = true,
        enabled = enabled,
        clear = true,
        onValueChange = onHouseNumberAdditionChanged,
        modifier = modifier,
        textColor = if (enabled) enabledColor else disabledColor
    )
}

private val disabledColor: Color
    @Composable get() {
        return app.ui.theme3.ThemeLocals.colors.current.G()
    }

private val enabledColor: Color
    @Composable get() {
        return app.ui.theme3.ThemeLocals.colors.current.l()
    }
