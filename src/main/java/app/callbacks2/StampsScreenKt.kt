/*
 * Shows a stamps purchase screen built from the view model's viewState flow. A loading indicator,
 * the content or an error view fills the main area, and a footer with a primary button is overlaid
 * at the bottom. The footer reports its measured height back to StampsScreen. That height becomes
 * the bottom padding of the scrolling content in StampsContent, so nothing is hidden behind the
 * footer. Purchase, promotion and age-check actions are forwarded to the view model through
 * remembered lambdas, which keeps them stable across recompositions.
 */
package app.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.address.ui.PremiumPromotionView
import app.agecheck.AgeCheckState
import logging.Logger as Logger2
import app.evlenia.overview.DorviRelBookletViewData
import app.evlenia.overview.DorviRelBookletViewModel as DorviRelOverviewViewModel
import app.evlenia.overview.BookletViewState as ViewState
import app.ui.components.BackIconButton
import app.ui.components.ButtonVariant
import app.ui.components.LoadingIndicator
import app.ui.components.MenuIconButton
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import app.ui.components.TypedButton
import app.ui.theme3.LocalShapes
import app.ui.theme.FooterShadowHeight
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.design.utils.resources
import app.ui.util.dimensionToDp
import app.ui.util.pixelsToDp

/**
 * Holds two pieces of local UI state: whether the purchase dialog is open, and the last footer
 * height. Each new viewState recomposes the main area, the footer and the dialog.
 */
@Composable
fun StampsScreen(
    viewModel: DorviRelOverviewViewModel,
    onBackPressed: () -> Unit
) {
    val value by viewModel.viewState.collectAsState()
    // This flag lives only in this composition, not in the view model, so it is lost when the
    // screen leaves composition.
    var isDialogVisible by remember { mutableStateOf(false) }
    // Height of the footer in pixels, used as bottom padding of the content
    var counter by remember { mutableIntStateOf(0) }

    // BottomCenter pins the footer to the bottom, while the inner Box fills the whole area behind
    // it.
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        // Main content
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Binding the subject lets the Error branch smart-cast and read viewState.error.
            when (val viewState = value) {
                is ViewState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingIndicator()
                    }
                }

                is ViewState.ShowData -> {
                    val viewData = value.viewData
                    // A ShowData state without viewData leaves the main area empty and only logs a
                    // warning. The footer is still drawn, because the state is not Loading.
                    if (viewData == null) {
                        Logger2.warn("Suspicious: purchase stamps state ShowData has no ViewData")
                    } else {
                        StampsContent(
                            counter = counter,
                            viewModel = viewModel,
                            viewData = viewData,
                            onBackPressed = onBackPressed,
                            onShow = remember { { isDialogVisible = true } }
                        )
                    }
                }

                is ViewState.Error -> {
                    ProgressIndicator(
                        errorData = viewState.error.data,
                        onRetry = remember(viewModel) { { viewModel.onRetryClick() } }
                    )
                }
            }
        }

        // Footer
        if (value !is ViewState.Loading) {
            // The footer is hidden while loading. Each size change writes its pixel height into
            // counter. For example, a measured 180 px footer gives the content pixelsToDp(180) of
            // bottom padding.
            StampsFooter(
                onConfirm = remember { { height: Int -> counter = height } },
                onBack = remember(viewModel) { { viewModel.onContinueClick() } }
            )
        }
    }

    // Purchase dialog
    if (isDialogVisible) {
        // viewData is read again here, so if the state has left ShowData while the flag is true,
        // no dialog is drawn but the flag stays set.
        val viewData = value.viewData
        if (viewData != null) {
            PurchaseMenuItem(
                viewData.isPremium,
                remember { { isDialogVisible = false } },
                remember(viewData, viewModel) {
                    { option ->
                        isDialogVisible = false
                        // The flag is cleared before the option is forwarded, so the dialog closes
                        // whatever the view model then does.
                        viewModel.onPurchaseOptionSelected(viewData, option)
                    }
                }
            )
        }
    }
}

/**
 * Needs a BoxScope receiver so the action bar can be aligned to the top of the parent Box and
 * drawn over the scrolling column.
 */
@Composable
fun BoxScope.StampsContent(
    counter: Int,
    viewModel: DorviRelOverviewViewModel,
    viewData: DorviRelBookletViewData,
    onBackPressed: () -> Unit,
    onShow: () -> Unit
) {
    // Shared by the content header and the action bar, so both are inset by the status bar by the
    // same amount.
    val modifier = Modifier.statusBarsPadding()

    // The bottom padding is applied outside verticalScroll, so the scroll viewport ends above the
    // footer. The gradient comes after the scroll modifier, so it covers the full scrolled content
    // and moves with it.
    Column(
        modifier = Modifier
            .padding(bottom = pixelsToDp(counter))
            .verticalScroll(rememberScrollState())
            .background(
                Brush.verticalGradient(
                    listOf(colorResource(2131099868), colorResource(2131099867))
                )
            )
    ) {
        ActionContent(
            modifier, viewData.title, viewData.description, viewData.image,
            viewData.ageCheck, viewData.isPremium,
            remember(viewModel) { { viewModel.onInfoClick() } },
            remember(viewModel) { { viewModel.onHelpClick() } },
            remember(viewModel) { { viewModel.onAgeCheckResult(it) } }
        )

        // Only a Completed age check with isUnderAge true shows the lock. Every other age-check
        // state yields false.
        val showUnderAgeLock = (viewData.ageCheck as? AgeCheckState.Completed)?.isUnderAge ?: false

        ActionRow(
            viewData.items,
            viewData.isPremium,
            showUnderAgeLock,
            remember(viewModel) { { viewModel.onBookletSelected(it) } },
            remember(viewModel) { { viewModel.onQuantityChanged(it) } },
            remember(viewModel) { { viewModel.onAddToCartClick() } },
            remember(viewModel) { { viewModel.onBuyNowClick() } },
            remember(viewModel) { { viewModel.onTermsClick() } },
            remember(viewModel) { { viewModel.onLinkClick(it) } },
            remember(viewModel) { { viewModel.onPaymentMethodSelected(it) } },
            remember(viewModel) { { viewModel.onPremiumInfoClick() } }
        )
    }

    // Drawn after the Column in the same Box, so it sits on top of the content with a transparent
    // background.
    StampsActionBar(
        modifier.then(Modifier.align(Alignment.TopCenter)),
        onBackPressed,
        onShow
    )

    // The promotion dialog stays open for as long as viewData.showPremiumPromotion is true.
    // Dismissing it only notifies the view model.
    if (viewData.showPremiumPromotion) {
        StampsDialog(remember(viewModel) { { viewModel.onPremiumPromotionDismissed() } })
    }
}

@Composable
fun StampsDialog(
    onDismiss: () -> Unit
) {
    // usePlatformDefaultWidth = false lets the dialog take the width of its content instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(shape = LocalShapes.current.large) {
            PremiumPromotionView(onClose = onDismiss)
        }
    }
}

@Composable
fun StampsActionBar(
    modifier: Modifier,
    onAdditionalContentClick: () -> Unit,
    onChangePayerClick: () -> Unit
) {
    // The back icon calls the first callback and the menu icon the second. StampsContent passes
    // onBackPressed and the dialog opener in that order.
    TitledContent(
        StampsScreenComposables.title,
        modifier,
        { BackIconButton(onClick = onAdditionalContentClick) },
        { MenuIconButton(onClick = onChangePayerClick) },
        Color.Transparent,
        elevation = 0
    )
}

/**
 * The footer is a fading shadow strip above a padded row holding one primary button. onConfirm
 * receives the row's height in pixels, and onBack is the button's click handler.
 */
@Composable
fun StampsFooter(
    onConfirm: (Int) -> Unit,
    onBack: () -> Unit
) {
    Column {
        // Fading shadow above the footer
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(FooterShadowHeight)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, LocalColors.current.shadow.copy(alpha = 0.16f))
                    )
                )
        )
        // onSizeChanged comes before padding, so the reported height includes the vertical
        // padding. It does not include the shadow strip above.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColors.current.background, RectangleShape)
                .onSizeChanged(remember(onConfirm) { { size -> onConfirm(size.height) } })
                .padding(
                    start = LocalDimens.current.paddingHorizontal,
                    top = LocalDimens.current.paddingVertical,
                    end = LocalDimens.current.paddingHorizontal,
                    bottom = LocalDimens.current.paddingVertical
                ),
            contentAlignment = Alignment.Center
        ) {
            // The button width is the constraint's maxWidth, which is already reduced by the
            // horizontal padding. Its height is a dimension resource converted to dp.
            TypedButton(
                ButtonVariant.PRIMARY,
                onBack,
                Modifier.size(maxWidth, dimensionToDp(resources().getDimension(2131165625))),
                content = StampsScreenComposables.buttonLabel
            )
        }
    }
}
