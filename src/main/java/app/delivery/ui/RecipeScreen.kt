/*
 * Renders the recipe screen from a screen state. A content state goes through a scaffold with a
 * top bar, a snackbar host and a body, and a loading state shows a full-size placeholder instead.
 * RecipeScreen only picks the branch, and RecipeContent wires the caller's callbacks and snackbar
 * state into the scaffold slots. ScaffoldLayout is a separate slot layout that stacks sections in
 * a column between top and bottom margins taken from the theme.
 */
package app.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import address.Address2
import app.ui.viewdata3.ScreenState
import app.ui.components.showDateMessage
import app.ui.components.AppScaffold
import app.settings.SnackbarHostState
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

/**
 * The branch is chosen by the state's type. Because the body is a when expression, every
 * ScreenState case has to be matched for this to compile. The caller's modifier is applied only in
 * the content branch.
 */
@Composable
fun RecipeScreen(
    viewData: ScreenState,
    snackbarHostState: SnackbarHostState,
    onRenbenorMethodClicked: () -> Unit,
    onAddressLinkClick: (address: Address2) -> Unit,
    isAcceptedEmails: (accepted: Boolean) -> Unit,
    onSubscribeClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
    modifier: Modifier = Modifier,
) = when (viewData) {
    is ScreenState.Content -> RecipeContent(
        content = viewData,
        snackbarHostState = snackbarHostState,
        onRenbenorMethodClicked = onRenbenorMethodClicked,
        onAddressLinkClick = onAddressLinkClick,
        isAcceptedEmails = isAcceptedEmails,
        onSubscribeClick = onSubscribeClick,
        onDisclaimerClick = onDisclaimerClick,
        modifier = modifier,
    )

    // The loading branch ignores the passed modifier and always fills the available space.
    ScreenState.Loading -> showDateMessage(
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
private fun RecipeContent(
    content: ScreenState.Content,
    snackbarHostState: SnackbarHostState,
    onRenbenorMethodClicked: () -> Unit,
    onAddressLinkClick: (address: Address2) -> Unit,
    isAcceptedEmails: (accepted: Boolean) -> Unit,
    onSubscribeClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The background comes before fillMaxSize, on top of the caller's modifier. The top bar and
    // snackbar builders return composable lambdas that are invoked in place, and the snackbar
    // lambda is handed the slot's argument.
    AppScaffold(
        modifier = modifier
            .background(ThemeLocals.colors.current.screenBackground(), RectangleShape)
            .fillMaxSize(),
        topBar = {
            CheckboxContent(content)()
        },
        snackbarHost = {
            AvailabilityBannerContent(snackbarHostState)(it)
        },
    ) {
        // Each screen callback is forwarded under the body's own parameter names. The scaffold's
        // content argument is then passed on to the returned lambda.
        DeliveryAvailabilityNotificationContent(
            uiState = content,
            onRetry = onRenbenorMethodClicked,
            onAddressChange = onAddressLinkClick,
            onToggleChanged = isAcceptedEmails,
            onDismiss = onSubscribeClick,
            onConfirm = onDisclaimerClick,
        )(it)
    }
}

@Composable
internal fun ScaffoldLayout(
    topBarSlot: @Composable () -> Unit,
    bottomBarSlot: @Composable () -> Unit,
    columnContentSlot: @Composable ColumnScope.() -> Unit,
    overlayContentSlot: @Composable ColumnScope.() -> Unit,
    fabSlot: @Composable () -> Unit,
    dialogSlot: @Composable () -> Unit,
    footerSlot: @Composable () -> Unit
) {
    // The margins are read here in composable scope and captured as plain values, because the
    // ConstraintSet builder below is not a composable lambda.
    val topMargin = ThemeLocals.spacings.current.screenTopMargin()
    val bottomMargin = ThemeLocals.spacings.current.screenBottomMargin()
    val constraints = ConstraintSet {
        // This id must match the layoutId on the Column below. Otherwise the column gets no
        // constraints and the margins do not apply.
        val contentRef = createRefFor("content")
        constrain(contentRef) {
            top.linkTo(parent.top, margin = topMargin)
            bottom.linkTo(parent.bottom, margin = bottomMargin)
        }
    }

    // The horizontal padding applies to everything inside, including the top and bottom bar slots.
    ConstraintLayout(
        constraintSet = constraints,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = C7_2.a()),
    ) {
        topBarSlot()
        bottomBarSlot()
        Column(
            modifier = Modifier.layoutId("content"),
            verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.sectionSpacing()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The slots are stacked in call order with sectionSpacing between neighbours, so
            // reordering these calls changes their vertical order on screen.
            columnContentSlot()
            overlayContentSlot()
            fabSlot()
            dialogSlot()
            footerSlot()
        }
    }
}
