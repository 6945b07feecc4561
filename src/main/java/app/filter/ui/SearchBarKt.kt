/*
 * Draws a one-row search field: a text input fills whatever width the trailing icon leaves, and a
 * one-line hint sits over the input while the query is empty. The caller owns the query. Typing,
 * submit and focus changes go straight to the caller's callbacks, so the hint comes back only when
 * the caller passes an empty string again. The icon's click handler uses the same FocusRequester
 * that SearchTextField attaches to the input, and uses it to move focus back there.
 */
package app.filter.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.ThemeLocals.spacings as LocalAppDimensions
import app.ui.theme3.LocalTypography as LocalAppTypography

/**
 * enabled defaults to false and is only passed on to SearchTextField, where it picks the IME
 * action; it does not block typing or disable the icon.
 */
@Composable
fun SearchBar(query: String, hint: String, onQueryChanged: (String) -> Unit, modifier: Modifier, onSubmit: () -> Unit, onFocusChanged: (Boolean) -> Unit, onClearIconClicked: () -> Unit, focusRequester: FocusRequester, enabled: Boolean = false) {
    Row(
        modifier = modifier
            .background(LocalAppColors.current.background)
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this Box all the row width the icon leaves, so a long query or hint
        // shrinks here instead of pushing the icon off the row.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            SearchTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                value = query,
                onValueChange = onQueryChanged,
                onSubmit = onSubmit,
                enabled = enabled,
                focusRequester = focusRequester,
                onFocusChanged = onFocusChanged,
            )
            if (query.isEmpty()) {
                // It is declared after the field in the same Box, so it draws on top of it at the
                // Box's default top-start position.
                Text(
                    text = hint,
                    modifier = Modifier,
                    color = LocalAppColors.current.hint,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.body
                )
            }
        }
        // The click first lets the caller clear, then refocuses the input through the shared
        // requester. Padding comes before size, so the touch area is the 16dp glyph plus the
        // spacing on each side.
        Icon(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 16.dp),
                    enabled = true,
                    role = Role.Button,
                    onClick = {
                        onClearIconClicked()
                        focusRequester.requestFocus()
                    }
                )
                .padding(LocalAppDimensions.current.spacing)
                .size(16.dp),
            painter = painterResource(R.drawable.ic_search_bar_icon),
            contentDescription = stringResource(R.string.clear_icon_cd),
            tint = LocalAppColors.current.icon,
        )
    }
}
