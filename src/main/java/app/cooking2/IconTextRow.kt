/*
 * Draws a calendar icon whose drawable depends on focus and on a Boolean read from
 * TodayLocalHolder. It is sized and scaled by the system font scale so it grows along with text.
 */
package app.cooking2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.utils.TodayLocalHolder
import app.ui.theme3.LocalDimens

@Composable
    fun IconTextRow(isFocused: Boolean) {
        val configuration = LocalConfiguration.current
        val fontScale = configuration.fontScale
        // Width follows the font scale, so at fontScale 1.5 the box is 79 × 1.5 = 118.5 dp.
        // scale() also enlarges the drawn icon 1.5 times around its center.
        val startAndEndIconSpacing = Modifier
            .width((79.times(fontScale)).dp)
            .wrapContentHeight()
            .padding(vertical = LocalDimens.current.spacing())
            .scale(fontScale)

        // Focused with a true holder value picks the filled today drawable, focused alone picks
        // the purple calendar, and unfocused picks the plain filled date. Unspecified tint keeps
        // each drawable's own colors.
        Icon(
            painter = if (isFocused && TodayLocalHolder.local.current as Boolean) painterResource(id = R.drawable.ovp_ic_date_filled_today) else if (isFocused) painterResource(
                id = R.drawable.baseline_calendar_today_tooltip_purple_24
            ) else painterResource(id = R.drawable.ovp_ic_date_filled),
            contentDescription = stringResource(R.string.common_action_today),
            modifier = startAndEndIconSpacing,
            tint = Color.Unspecified
        )
    }
