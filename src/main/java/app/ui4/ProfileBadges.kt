package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

// The trailing banners of a profile row (BannerType) and the row of the profile list's last item, as
// showDestinationItem and PopupActionItem call them.

/** BannerType.CounterBanner: the count in a filled round badge. */
@Composable
fun renderCountBadge(count: Int) {
    Text(
        text = count.toString(),
        modifier = Modifier
            .background(ThemeLocals.colors.current.accent, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 12.sp,
    )
}

/** BannerType.FeaturedBanner: the "new" label in an outlined box. */
@Composable
fun renderBorderedLabel() {
    Text(
        text = stringResource(R.string.label_new),
        modifier = Modifier
            .border(1.dp, ThemeLocals.colors.current.accent, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = ThemeLocals.colors.current.accent,
        fontSize = 12.sp,
    )
}

/** BannerType.PremiumBanner: the premium entry's name in capitals. */
@Composable
fun renderUppercaseLabel() {
    Text(
        text = stringResource(R.string.profile_entry_premium).uppercase(),
        color = ThemeLocals.colors.current.accent,
        fontSize = 12.sp,
    )
}

/** A row with an icon and a title on a background colour; a tap calls onSelect. */
@Composable
fun showActionItem(title: String, backgroundColor: Color, icon: Int, onSelect: () -> Unit) {
    androidx.compose.foundation.layout.Box(Modifier.background(backgroundColor)) {
        showSection(icon, title, onClick = onSelect)
    }
}
