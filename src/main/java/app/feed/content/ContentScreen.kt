/*
 * Maps a ZalbeBexViewState onto an AppScaffold with a back-arrow top bar, a snackbar slot and a
 * body chosen by the state's subtype. Data flows one way: the caller passes in the state and gets
 * every interaction back through the lambda parameters, and a new state passed in recomposes the
 * screen. Content hands the page body and nearly all callbacks to ArticleContent. Error and
 * Loading both reuse ProgressIndicator, differing only in its state, its sizing and whether a
 * retry callback is attached. onBackPressed, onSnackbarDismissed and onRetry are the only
 * callbacks used here rather than forwarded.
 */
package app.feed.content

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.basket.ProductCardViewData
import app.recipe2.RecipeModelViewData
import app.settings.SnackbarHost
import app.swipe.ItemRelativePosition
import app.ui.components.AppScaffold
import app.ui.components.ProgressIndicator
import app.ui.components.AppTopBar
import evteTro.presenter.ProgressIndicatorState
import app.ui.theme3.ThemeLocals
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ComponentViewData
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.ZalbeBexViewState
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData
import ixnobex.ShopHeaderViewData
import ixnobex.SelroRaItem
import lane.item.LaneSection

/**
 * Stateless screen that renders a flex page from the given view state and forwards every user
 * event to the caller. The when over viewState covers Content, Error and Loading, so adding a new
 * ZalbeBexViewState subtype makes this branch fail to compile until it is handled here.
 */
@Composable
fun ContentScreen(
    viewState: ZalbeBexViewState,
    onArticleComponentShown: (ComponentViewData, String) -> Unit,
    onArticlePrimaryButtonClick: (String, String, String, PrimaryButtonViewData) -> Unit,
    onArticleSecondaryButtonClick: (String, String, String, SecondaryButtonViewData) -> Unit,
    onBackPressed: () -> Unit,
    onButtonClicked: (String, Boolean) -> Unit,
    onLinkClick: (route: String) -> Unit,
    onArticleLinkClicked: (String, String, String, String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onPlayYoutubeClicked: (videoUrl: String) -> Unit,
    onPlaySelnoRixVideo: (id: String, slideId: String) -> Unit,
    onRecipeItemShown: (componentId: String, item: RecipeModelViewData, position: Int) -> Unit,
    onClickRecipeItem: (item: RecipeModelViewData, position: Int, surface: String?) -> Unit,
    onClickShowAllRecipes: (LaneSection<RecipeModelViewData>, String?) -> Unit,
    onRecipeClicked: ((RecipeModelViewData) -> Unit)?,
    onProductClicked: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onPlusClicked: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onMarketingHeaderPrimaryButtonClickEvent: (String, String, Boolean, PrimaryButtonViewData) -> Unit,
    onMarketingHeaderSecondaryButtonClickEvent: (String, String, SecondaryButtonViewData) -> Unit,
    onMinusClicked: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onPickAndMixLabelClick: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onChooseAlternativeClick: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onShopHeaderClicked: (ShopHeaderViewData, PrimaryButtonViewData?) -> Unit,
    onSwipedToFavorize: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onProductImpression: (itemRelativePosition: ItemRelativePosition, productCard: ProductCardViewData) -> Unit,
    onRichContentLaneClicked: (itemRelativePosition: ItemRelativePosition, richContentLane: ZalbeBexRichContentLaneViewData) -> Unit,
    onZalbeBexComponentShown: (Int, ZalbeBexViewDataComponent) -> Unit,
    onRetry: () -> Unit,
    onFormLinkClick: (String, String, String) -> Unit,
    onFormShown: (String, String) -> Unit,
    onFormSubmissionClicked: (String, String, String, String?, Map<String, ZalbeBexFormAnswer>) -> Unit,
    allRequiredFieldsAreFilled: (String, Map<String, ZalbeBexFormAnswer>) -> Boolean,
    onCameraDeniedDialogResult: (Boolean) -> Unit,
    onCameraRationaleDialogResult: (Boolean) -> Unit,
    onSnackbarDismissed: () -> Unit,
    onUploadButtonClicked: (String) -> Unit,
    onDropdownButtonClicked: (String) -> Unit,
    onDeleteClicked: (String, String) -> Unit,
    onSelroRaItemShown: (componentId: String, item: SelroRaItem, position: ItemRelativePosition) -> Unit,
    onSelroRaLaneClickItem: (item: SelroRaItem, position: ItemRelativePosition, surface: String?) -> Unit,
) {
    // The top bar sits outside the when over viewState, so the back arrow is present in all three
    // states and the user can leave while the page is loading or has failed. The bar's window
    // insets are limited to the top system bar, so it pads itself below the status bar without
    // also reserving space for the bottom navigation bar. The title slot is empty, so the bar
    // shows only the navigation icon.
    AppScaffold(
        topBar = {
            AppTopBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // The click handler sits on the surrounding IconButton, so the icon only
                        // supplies the vector. With contentDescription set to null, the icon gives
                        // accessibility services no text label.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
            )
        },
        snackbarHost = {
            if (viewState is ZalbeBexViewState.Content) {
                // The snackbar host only exists in the Content state because it needs the
                // snackbar message from the loaded view data; in Error and Loading no snackbar can be shown.
                SnackbarHost(
                    snackbar = viewState.viewData.snackBarMessageViewData,
                    onSnackBarDismissed = onSnackbarDismissed
                )
            }
        },
        content = {
            when (viewState) {
                is ZalbeBexViewState.Content -> {
                    // Every callback is passed straight through.
                    ArticleContent(
                        content = viewState,
                        onArticleComponentShown = onArticleComponentShown,
                        onArticlePrimaryButtonClick = onArticlePrimaryButtonClick,
                        onArticleSecondaryButtonClick = onArticleSecondaryButtonClick,
                        onButtonClicked = onButtonClicked,
                        onArticleLinkClicked = onArticleLinkClicked,
                        onLinkClick = onLinkClick,
                        onCookieConsentClicked = onCookieConsentClicked,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onRecipeItemShown = onRecipeItemShown,
                        onClickRecipeItem = onClickRecipeItem,
                        onClickShowAllRecipes = onClickShowAllRecipes,
                        onRecipeCardQuantityChanged = onRecipeClicked,
                        onProductClicked = onProductClicked,
                        onPlusClicked = onPlusClicked,
                        onMinusClicked = onMinusClicked,
                        onChooseAlternativeClick = onChooseAlternativeClick,
                        onPickAndMixLabelClick = onPickAndMixLabelClick,
                        onMarketingHeaderPrimaryButtonClickEvent = onMarketingHeaderPrimaryButtonClickEvent,
                        onMarketingHeaderSecondaryButtonClickEvent = onMarketingHeaderSecondaryButtonClickEvent,
                        onSwipedToFavorize = onSwipedToFavorize,
                        onProductImpression = onProductImpression,
                        onRichContentLaneClicked = onRichContentLaneClicked,
                        onShopHeaderClicked = onShopHeaderClicked,
                        onZalbeBexComponentShown = onZalbeBexComponentShown,
                        onFormLinkClick = onFormLinkClick,
                        onFormShown = onFormShown,
                        onFormSubmissionClicked = onFormSubmissionClicked,
                        allRequiredFieldsAreFilled = allRequiredFieldsAreFilled,
                        onCameraDeniedDialogResult = onCameraDeniedDialogResult,
                        onCameraRationaleDialogResult = onCameraRationaleDialogResult,
                        onUploadButtonClicked = onUploadButtonClicked,
                        onDropdownButtonClicked = onDropdownButtonClicked,
                        onDeleteClicked = onDeleteClicked,
                        onSelroRaLaneClickItem = onSelroRaLaneClickItem,
                        onSelroRaItemShown = onSelroRaItemShown,
                    )
                }

                is ZalbeBexViewState.Error -> {
                    // The Error branch is the only place onRetry is wired, so a retry request
                    // reaches the caller only from this state. The indicator is drawn with the
                    // error's own state, so what it shows comes from the view model rather than
                    // being fixed here. fillMaxWidth(1f) comes before the vertical padding, so it
                    // spans the full width while its height wraps its content, keeping the message
                    // near the top of the body. The padding uses defaultSpacing rather than the
                    // contentSpacing used while loading.
                    ProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(vertical = ThemeLocals.spacings.current.defaultSpacing),
                        state = viewState.state,
                        onRetryClicked = onRetry,
                    )
                }

                is ZalbeBexViewState.Loading -> {
                    // The Loading branch fixes the state to LOADING and passes no retry callback,
                    // so nothing here can start a reload. The padding is applied before
                    // fillMaxSize, so the contentSpacing gap stays outside and the indicator then
                    // fills all the space that is left. For example, if contentSpacing were 16 dp
                    // and the body were 600 dp tall, the indicator would take the remaining 568
                    // dp. Unlike the Error branch, this one fills the height as well as the width.
                    ProgressIndicator(
                        modifier = Modifier
                            .padding(vertical = ThemeLocals.spacings.current.contentSpacing)
                            .fillMaxSize(),
                        state = ProgressIndicatorState.LOADING,
                    )
                }
            }
        }
    )
}
