package app.ui4

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

// The trailing banners of a profile item and the list's action row (written from their callers in
// NavigationDestinations and PopupActionItem).

/** The unread counter of an item: the count in a filled circle. */
@Composable
fun renderCountBadge(count: Int) {
    Box(
        modifier = Modifier.size(24.dp).background(ThemeLocals.colors.current.accent(), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = count.toString(),
            color = ThemeLocals.colors.current.onPrimary(),
            style = ThemeLocals.typography.current.labelSmall,
        )
    }
}

/** The featured banner (a trial is available): the "new" label in an outlined box. */
@Composable
fun renderBorderedLabel() {
    Text(
        text = stringResource(R.string.label_new),
        modifier = Modifier
            .border(1.dp, ThemeLocals.colors.current.accent(), RoundedCornerShape(4.dp))
            .padding(horizontal = ThemeLocals.spacings.current.small),
        color = ThemeLocals.colors.current.accent(),
        style = ThemeLocals.typography.current.labelSmall,
    )
}

/** The premium banner (a premium member): the premium label in capitals. */
@Composable
fun renderUppercaseLabel() {
    Text(
        text = stringResource(R.string.label_premium).uppercase(),
        color = ThemeLocals.colors.current.accent(),
        style = ThemeLocals.typography.current.labelSmall,
    )
}

/** An action row of the list: a section row on the given background. */
@Composable
fun showActionItem(title: String, backgroundColor: Color, icon: Int, onSelect: () -> Unit) {
    Box(modifier = Modifier.background(backgroundColor)) {
        showSection(icon, title, onClick = onSelect)
    }
}
