/*
 * Draws the card barcode screen from a ViewState: ScreenContent always draws ScreenScaffold, then
 * layers the overflow bottom sheet or one of two alert dialogs on top when the state calls for it.
 * ScreenScaffold picks a spinner, an error view with retry, or the barcode from the state's
 * subtype, and TopBar uses the same state to show or hide the overflow button. The barcode path
 * runs BarcodeView, then ImageCard, which measures its card and produces a bitmap sized to that
 * measurement. Every user action is passed out through callbacks, so this code holds no screen
 * state beyond the measured card size.
 */
package app.compose.screens2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import com.google.zxing.BarcodeFormat
import app.ui.tokens.LocalElevations as LocalElevation
import app.ui.theme3.LocalShapes
import app.ui.components.ButtonVariant
import app.compose.actions.NplCardMenuItem
import app.compose.actions.NplDialogActionType
import evteTro.presenter.ProgressIndicatorState
import app.settings.SnackbarHost
import app.settings.SnackbarHostState
import app.stamps.ui.TitleSubtitleAppBar
import app.theme5.AppTheme
import app.ui.components.AlertDialog
import app.ui.components.ModalSheetKt.BottomSheet as AppieBottomSheet
import app.ui.components.AppieSurface
import app.ui.components.ProgressIndicator

/**
 * Composables for the card barcode screen.
 */

object ScreenComponents {


    @Composable
    private fun ImageCard(
        modifier: Modifier,
        content: String,
        format: BarcodeFormat,
        label: String
    ) {
        Column(
            modifier = modifier,
        ) {
            // Width starts at 0 and height at 110, read as a pixel count, until onSizeChanged
            // reports the card's real size; the first bitmap request uses these starting values.
            var width by remember { mutableIntStateOf(0) }
            var height by remember { mutableIntStateOf(110.dp.value.toInt()) }
            // The card takes weight 1f, so it fills whatever height the Column has left after the
            // one-line label below it.
            Card(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f)
                    .onSizeChanged { size ->
                        width = size.width
                        // Writing these state values recomposes this block, which changes the
                        // produceState keys below and starts a new bitmap request for the measured
                        // size.
                        height = size.height
                    },
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.inverseContent)
            ) {
                // The barcode is regenerated whenever the content or the measured size changes
                val barcodeWidth = width
                // Copying the state into plain vals fixes the size that the producer coroutine
                // reads, so it matches the keys that launched it.
                val barcodeHeight = height
                // produceState starts at null and relaunches its coroutine whenever content, width
                // or height changes; the fill call on the producer scope is what sets the value.
                val bitmap by produceState<Bitmap?>(null, content, barcodeWidth, barcodeHeight) {
                    BarcodeBitmapCoroutine(barcodeWidth, barcodeHeight, content, format).fill(this)
                }
                val qrBitmap = bitmap
                // No Image is drawn until a bitmap has been produced, so the card shows only its
                // background colour at first and again after a relaunch resets nothing, since the
                // old bitmap stays until replaced.
                if (qrBitmap != null) {
                    // FillWidth scales the bitmap to the padded card width and keeps its aspect
                    // ratio, so a bitmap built for an older size is still stretched to fit.
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = null,

                        modifier = Modifier.padding(AppTheme.dimens.spacingLarge),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            Text(
                text = label,
                modifier = Modifier.padding(vertical = AppTheme.dimens.spacingSmall),
                color = AppTheme.colors.inverseContent,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * Puts a tinted icon above the barcode card on an elevated surface; the format defaults to
     * CODE_128 because ScreenScaffold passes none.
     */
    @Composable
    private fun BarcodeView(
        modifier: Modifier,
        content: String,
        label: String,
        format: BarcodeFormat = BarcodeFormat.CODE_128,
        @DrawableRes iconRes: Int = 2131231146,
    ) {
        Surface(
            modifier = modifier,
            shape = LocalShapes.current.card,
            shadowElevation = LocalElevation.current.small,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The icon carries the label as its content description, while the barcode Image
                // has none.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    tint = AppTheme.colors.primary,
                )
                // Weight 1f gives the card and label all the height left under the icon, and the
                // caller's aspect ratio sets that height.
                ImageCard(Modifier.weight(1f), content, format, label)
            }
        }
    }

    /**
     * Builds one menu row that reports its item's type, not the item itself, when tapped.
     */
    @Composable
    private fun OverflowMenuItem(
        item: NplCardMenuItem,
        onClick: (NplCardMenuItem.Type) -> Unit
    ) {
        val fullText = stringResource(item.labelRes)
        // Padding comes before clickable in the chain, so the vertical padding lies outside the
        // touch target. The semantics description gives accessibility the label text for the whole
        // row.
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.spacingLarge)
                .clickable {
                    onClick(item.type)
                }
                .semantics { contentDescription = fullText },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no description of its own because the row already gives the label text.
            Icon(
                painter = painterResource(item.iconRes),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.width(AppTheme.dimens.spacingLarge))
            Text(
                text = fullText,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyLarge,
            )
        }
    }

    /**
     * Lists the menu items of the state in a bottom sheet, with a divider between neighbours but
     * none after the last.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OverflowBottomSheet(
        viewState: ViewState.ShowOverflowMenuActions,
        onClose: () -> Unit,
        onOverflowMenuItemAction: (NplCardMenuItem.Type) -> Unit
    ) {
        // Only the bottom window inset is applied, so the sheet pads for the navigation bar but
        // not for the top system bar.
        AppieBottomSheet(
            onDismissRequest = onClose,
            windowInsets = BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom)
        ) {
            val items = viewState.menuItems
            Column(
                modifier = Modifier.padding(horizontal = AppTheme.dimens.spacingLarge),
                verticalArrangement = Arrangement.Top
            ) {
                // Runs up to, not including, lastIndex: with 3 items, items 0 and 1 each get a
                // divider after them and item 2 is drawn alone below. With one item the loop is
                // empty.
                for (index in 0 until items.lastIndex) {
                    OverflowMenuItem(items[index], onOverflowMenuItemAction)
                    HorizontalDivider(color = AppTheme.colors.divider)
                }
                // last() throws on an empty list, so menuItems must hold at least one item
                // whenever this sheet is shown.
                OverflowMenuItem(items.last(), onOverflowMenuItemAction)
            }
        }
    }

    /**
     * Every callback defaults to doing nothing, so a caller can pass just a state. The scaffold is
     * drawn first so that any sheet or dialog below is layered over it.
     */
    @Composable
    fun ScreenContent(
        viewState: ViewState,
        snackbarHostState: SnackbarHostState = SnackbarHostState(),
        onOverflowMenuAction: () -> Unit = {},
        onOverflowMenuClose: () -> Unit = {},
        onOverflowMenuItemAction: (NplCardMenuItem.Type) -> Unit = {},
        onDialogAction: (NplDialogActionType) -> Unit = {},
        onDeleteNotPossibleConfirm: () -> Unit = {},
        onCloseAction: () -> Unit = {},
        onRetryAction: () -> Unit = {}
    ) {
        ScreenScaffold(
            viewState,
            snackbarHostState,
            onOverflowMenuAction = onOverflowMenuAction,
            onCloseAction = onCloseAction,
            onRetryAction = onRetryAction,
        )
        // The sheet's dismiss request goes to onOverflowMenuClose, and choosing an item goes to
        // onOverflowMenuItemAction; the state decides whether the sheet stays.
        if (viewState is ViewState.ShowOverflowMenuActions)
            OverflowBottomSheet(viewState, onOverflowMenuClose, onOverflowMenuItemAction)

        if (viewState is ViewState.ShowDeleteConfirmation) {
            // The primary, non-destructive button is Cancel and sends Negative. The destructive
            // secondary button confirms the delete and sends Positive.
            AlertDialog(
                titleText = stringResource(R.string.delete_title),
                subtitle = stringResource(R.string.delete_message),
                primaryButton = stringResource(R.string.delete_cancel),
                secondaryButton = stringResource(R.string.delete_confirm),
                primaryVariant = ButtonVariant.PRIMARY,
                secondaryVariant = ButtonVariant.DESTRUCTION,
                onPrimaryClick = { onDialogAction(NplDialogActionType.Negative) },
                onSecondaryClick = { onDialogAction(NplDialogActionType.Positive) }
            )
        }
        if (viewState is ViewState.ShowDeleteNotPossible) {
            // Shows one button only, and pressing it calls onDeleteNotPossibleConfirm with no
            // dialog action type.
            AlertDialog(
                titleText = stringResource(R.string.not_possible_title),
                subtitle = stringResource(R.string.not_possible_message),
                primaryButton = stringResource(R.string.not_possible_confirm),
                primaryVariant = ButtonVariant.PRIMARY,
                // Single action for info dialog
                onPrimaryClick = onDeleteNotPossibleConfirm

            )
        }
    }


    /**
     * Wraps the body in an app surface with the top bar and a snackbar host, and chooses the body
     * by the state's subtype.
     */
    @Composable
    fun ScreenScaffold(
        viewState: ViewState,
        snackBarHostState: SnackbarHostState,
        onOverflowMenuAction: () -> Unit,
        onCloseAction: () -> Unit,
        onRetryAction: () -> Unit
    ) {
        // systemBarsPadding keeps the top bar and body clear of the status and navigation bars.
        AppieSurface(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            topBar = {
                TopBar(viewState, onOverflowMenuAction, onCloseAction)
            },
            snackbarHost = {
                SnackbarHost(snackBarHostState) { SnackbarHost(snackbar = it) }
            },
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppTheme.dimens.spacingXSmall),
            ) {


                // The when has no else branch, so it must name every ViewState subtype; adding one
                // means adding a branch here.
                when (viewState) {
                    is ViewState.Loading -> {
                        // Loading fills the body with the progress indicator in its default state.
                        ProgressIndicator(
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    is ViewState.ShowError -> {
                        // The error state reuses the progress indicator, and its retry button
                        // calls onRetryAction.
                        ProgressIndicator(
                            state = ProgressIndicatorState.ERROR,
                            onRetryClicked = onRetryAction
                        )
                    }

                    is ViewState.ShowData,
                    is ViewState.ShowDeleteConfirmation,
                    is ViewState.ShowDeleteNotPossible,
                    is ViewState.ShowOverflowMenuActions -> {
                        // Data and all three overlay states keep the barcode drawn under the sheet
                        // or dialog. The 0.62 ratio makes the surface taller than wide, centred in
                        // the box, and viewData is read from the base type, so every branch here
                        // can use it.
                        BarcodeView(
                            Modifier
                                .align(Alignment.Center)
                                .aspectRatio(0.62f),
                            viewState.viewData.content,
                            viewState.viewData.label
                        )
                    }
                }

            }
        }
    }

    /**
     * Builds the app bar from the state: a fixed title, an optional subtitle, the overflow button
     * and a close button.
     */
    @Composable
    private fun TopBar(
        viewState: ViewState,
        onOverflow: () -> Unit,
        onBack: () -> Unit,
    ) {
        TitleSubtitleAppBar(
            title = {
                Text(text = stringResource(R.string.card_title))
            },
            subtitle = {
                if (viewState.viewData.subtitle.isNotEmpty()) {
                    // Shown only for a non-empty subtitle, placed into a formatted string. The
                    // upward offset of spacingSmall cancels the bottom padding of the same size,
                    // so the text sits higher without moving the bar's bottom edge.
                    Text(
                        text = stringResource(2131954868, viewState.viewData.subtitle),
                        modifier = Modifier
                            .padding(
                                start = AppTheme.dimens.spacingMedium,
                                end = AppTheme.dimens.spacingMedium,
                                bottom = AppTheme.dimens.spacingSmall
                            )
                            .offset(y = -AppTheme.dimens.spacingSmall),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.bodyLarge
                    )
                }
            },
            color = AppTheme.colors.appBarBackground,
            elevation = LocalElevation.current.small,
            actions = {
                if (viewState !is ViewState.Loading && viewState !is ViewState.ShowError) {
                    // The overflow button is hidden while loading and on error, the two states
                    // where no barcode is drawn.
                    IconButton(onClick = onOverflow) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            },
            navigationAction = {
                IconButton(onClick = onBack) {
                    // The close icon calls onBack, which ScreenScaffold wires to onCloseAction.
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        )
    }

}
