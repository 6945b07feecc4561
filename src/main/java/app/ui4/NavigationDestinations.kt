/*
 * Draws the profile screen: a loading indicator while loading, otherwise a scaffold with a titled
 * top bar and a lazy list of destination rows. showDestinationScreen hands the state and click
 * handler to DestinationListBuilder, whose row renderers end in showDestinationItem. That function
 * turns each card into a showSection row with an optional trailing banner and divider. A
 * remembered sheetOpen flag is passed to the list builder's popup row, and a logout confirmation
 * dialog is shown while the flag is true.
 */
package app.ui4

import LogoutConfirmDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppScaffold
import app.ui.components.LoadingIndicator
import app.ui.components.SpacerComposables
import app.ui.components.TopBar
import profile.presentation.AuthScreen
import profile.presentation.BannerType
import profile.presentation.Destination
import profile.presentation.ProfileItemViewData
import profile.presentation.ProfileState
import app.ui.theme3.ThemeLocals

/**
 * Bold 16sp heading text, inset by the theme's medium spacing.
 */
@Composable
fun showText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.medium),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Divider inset like the rows so it lines up with their content.
 */
@Composable
fun showSpacer() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.medium)
    )
}

/**
 * Draws one clickable full-width row with a tinted 26dp icon, the title and optional trailing
 * content. The icon's content description reuses the title text.
 */
@Composable
fun showSection(
    iconRes: Int,
    text: String,
    color: Color = ThemeLocals.colors.current.textPrimary,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the touch area includes the horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = ThemeLocals.spacings.current.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier.size(26.dp),
            tint = color
        )
        SpacerComposables.widthSpacer(ThemeLocals.spacings.current.medium)
        Text(
            text = text,
            modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.small),
            color = color
        )
        if (content != null) {
            // Trailing content (e.g. a banner) pushed to the end of the row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SpacerComposables.widthSpacer(ThemeLocals.spacings.current.medium)
                content()
            }
        }
    }
}

/**
 * The card's first component is the title's string resource id, its second the icon, its third the
 * destination sent on click and its fourth an optional banner.
 */
@Composable
fun showDestinationItem(
    card: ProfileItemViewData,
    onDestinationClicked: (Destination) -> Unit,
    enabled: Boolean
) {
    val titleRes = card.component1()
    val title = stringResource(id = titleRes)
    val iconRes = card.component2()
    val banner = card.component4()
    // The banner is wrapped in a composable only when present, so for null showSection draws no
    // trailing row. The when covers the counter, featured and premium banners.
    val content: (@Composable () -> Unit)? = if (banner != null) {
        {
            when (banner) {
                is BannerType.CounterBanner -> renderCountBadge(banner.component1())
                BannerType.FeaturedBanner -> renderBorderedLabel()
                BannerType.PremiumBanner -> renderUppercaseLabel()
            }
        }
    } else {
        null
    }
    // Remembered per card and callback, so the row keeps the same lambda across recompositions
    // until either of them changes.
    val onClick = remember(card, onDestinationClicked) { { onDestinationClicked(card.component3()) } }
    showSection(iconRes, title, content = content, onClick = onClick)
    // A divider is drawn below the item when requested
    if (enabled) {
        showSpacer()
    }
}

@Composable
fun showDestinationScreen(
    state: ProfileState,
    onLogoutClicked: () -> Unit,
    onDestinationClicked: (Destination) -> Unit
) {
    // The dialog flag is remembered at the top of the function, so it keeps its value when the
    // state switches between Loading and Success.
    val sheetOpen = remember { mutableStateOf(false) }
    when (state) {
        ProfileState.Loading -> LoadingIndicator(Modifier.fillMaxSize())
        is ProfileState.Success -> AppScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopBar(
                    title = { TitleLambda(state) },
                    navigationIcon = { BackButtonLambda(onLogoutClicked) }
                )
            }
        ) {
            // Rebuilt only when the state or the click handler changes. sheetOpen is the same
            // remembered object each time, so it needs no key.
            val listBuilder = remember(state, onDestinationClicked) {
                DestinationListBuilder(state, onDestinationClicked, sheetOpen)
            }
            LazyColumn(content = listBuilder)
            if (sheetOpen.value) {
                // Closes the dialog before navigating to the logout screen.
                val onConfirm = remember(onDestinationClicked) {
                    {
                        sheetOpen.value = false
                        onDestinationClicked(Destination.AppDestination(AuthScreen.LOGOUT))
                    }
                }
                val onDismiss = remember { { sheetOpen.value = false } }
                LogoutConfirmDialog(onConfirm, onDismiss)
            }
        }
    }
}
