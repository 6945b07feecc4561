/*
 * Builds a bottom sheet menu of purchase actions in which each row shows an icon and title and
 * reports a click on its item to the caller. PurchaseBottomSheet narrows MenuItem2.all() to the
 * items valid for the current state and lays them out with dividers; PurchaseMenuItem draws one
 * row and forwards the clicked item unchanged.
 */
@file:JvmName("PurchaseMenuKt")

package app.callbacks2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.components.ModalSheetKt
import app.ui.theme3.ThemeLocals

@Composable
internal fun PurchaseMenuItem(
    menuItem: MenuItem2,
    onItemClick: (MenuItem2) -> Unit,
) {
    // The resolved title doubles as the row's content description, so the icon passes null and the
    // whole row reads as one label.
    val title = stringResource(menuItem.titleRes)
    // Padding comes before clickable, so the vertical padding lies outside the clickable area.
    Row(
        modifier = Modifier
            .padding(vertical = ThemeLocals.LocalSpacing.current.medium)
            .clickable { onItemClick(menuItem) }
            .semantics(mergeDescendants = false) { contentDescription = title },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val painter = painterResource(menuItem.iconRes)
        // The stop item is tinted differently from the other entries.
        val tint = if (menuItem == MenuItem2.StopDorviRel) {
            ThemeLocals.LocalColors.current.negative
        } else {
            ThemeLocals.LocalColors.current.onSurface
        }
        Icon(
            painter = painter,
            contentDescription = null,
            tint = tint,
        )
        Spacer(Modifier.width(ThemeLocals.LocalSpacing.current.medium))
        Text(
            text = stringResource(menuItem.titleRes),
            color = ThemeLocals.LocalColors.current.onSurface,
            style = ThemeLocals.LocalTypography.current.body,
        )
    }
}

@Composable
internal fun PurchaseBottomSheet(
    isPurchaseInProgress: Boolean,
    onDismiss: () -> Unit,
    onMenuItemClick: (MenuItem2) -> Unit,
) {
    // Drops Resume while a purchase is in progress and Pause otherwise; every other item,
    // including StopDorviRel, stays, in the order all() returns.
    val menuItems = MenuItem2.all().filterNot {
        (isPurchaseInProgress && it == MenuItem2.Resume) ||
            (!isPurchaseInProgress && it == MenuItem2.Pause)
    }
    ModalSheetKt.BottomSheet(
        onDismissRequest = onDismiss,
        windowInsets = BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = ThemeLocals.LocalSpacing.current.medium),
        ) {
            // Every item but the last is followed by a divider, so dividers only sit between rows;
            // last() throws if the filtered list is empty.
            menuItems.dropLast(1).forEach { menuItem ->
                PurchaseMenuItem(
                    menuItem = menuItem,
                    onItemClick = onMenuItemClick,
                )
                HorizontalDivider(
                    color = ThemeLocals.LocalColors.current.outline,
                )
            }
            PurchaseMenuItem(
                menuItem = menuItems.last(),
                onItemClick = onMenuItemClick,
            )
        }
    }
}
