/*
 * Maps the flex page's callbacks onto the content screen's own parameter names and does nothing
 * else. Each of the forty parameters is passed to the other ContentScreen unchanged, with no state
 * or call order of its own. Several change name on the way: marketingImpression reaches the
 * marketing header's primary-button click and marketingDismiss its secondary-button click,
 * onRichContentClicked becomes onRichContentLaneClicked, uploadFile becomes onUploadButtonClicked,
 * onItemSelected becomes onDropdownButtonClicked and onFileRemoved becomes onDeleteClicked.
 * onFavoriteRecipeClicked may be null and is passed on as onRecipeClicked.
 */
package app.feed.content

import androidx.compose.runtime.Composable
import app.model.basket.ProductCardViewData
import app.recipe2.RecipeModelViewData
import app.swipe.ItemRelativePosition
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ComponentViewData
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData
import ixnobex.SelroRaItem
import ixnobex.ShopHeaderViewData
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.ZalbeBexViewState
import lane.item.LaneSection

/**
 * The flex page screen with its callbacks under the names the CMS page binds them by: the marketing header's
 * buttons as its impression and dismiss, a favourite recipe, a rich content lane's click, the upload's file removal
 * and the dropdown's selection.
 */
@Composable
fun ContentScreen(
    viewState: ZalbeBexViewState,
    onArticleComponentShown: (ComponentViewData, String) -> Unit,
    onArticlePrimaryButtonClick: (String, String, String, PrimaryButtonViewData) -> Unit,
    onArticleSecondaryButtonClick: (String, String, String, SecondaryButtonViewData) -> Unit,
    onBackPressed: () -> Unit,
    onButtonClicked: (String, Boolean) -> Unit,
    onLinkClicked: (route: String) -> Unit,
    onArticleLinkClicked: (String, String, String, String) -> Unit,
    onRetryClicked: () -> Unit,
    onCookieConsentClicked: () -> Unit,
    onPlayYoutubeVideoClicked: (videoUrl: String) -> Unit,
    onPlaySelnoRixVideoClicked: (id: String, slideId: String) -> Unit,
    onRecipeItemShown: (componentId: String, item: RecipeModelViewData, position: Int) -> Unit,
    onClickRecipeItem: (item: RecipeModelViewData, position: Int, surface: String?) -> Unit,
    onClickShowAllRecipes: (LaneSection<RecipeModelViewData>, String?) -> Unit,
    onFavoriteRecipeClicked: ((RecipeModelViewData) -> Unit)?,
    onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    marketingImpression: (String, String, Boolean, PrimaryButtonViewData) -> Unit,
    marketingDismiss: (String, String, SecondaryButtonViewData) -> Unit,
    onShopHeaderClicked: (ShopHeaderViewData, PrimaryButtonViewData?) -> Unit,
    onRichContentClicked: (ItemRelativePosition, ZalbeBexRichContentLaneViewData) -> Unit,
    onFormLinkClick: (String, String, String) -> Unit,
    onFormShown: (String, String) -> Unit,
    onFormSubmissionClicked: (String, String, String, String?, Map<String, ZalbeBexFormAnswer>) -> Unit,
    allRequiredFieldsAreFilled: (String, Map<String, ZalbeBexFormAnswer>) -> Boolean,
    onSnackBarDismissed: () -> Unit,
    onCameraDeniedDialogResult: (Boolean) -> Unit,
    onCameraRationaleResult: (Boolean) -> Unit,
    onFileRemoved: (String, String) -> Unit,
    uploadFile: (String) -> Unit,
    onItemSelected: (String) -> Unit,
    onSelroRaItemShown: (componentId: String, item: SelroRaItem, position: ItemRelativePosition) -> Unit,
    onSelroRaLaneClickItem: (item: SelroRaItem, position: ItemRelativePosition, surface: String?) -> Unit,
    onZalbeBexComponentShown: (Int, ZalbeBexViewDataComponent) -> Unit,
) {
    // The named arguments pick the other overload: names such as onLinkClick, onRetry and
    // onSnackbarDismissed match no parameter of this function, so the call cannot resolve back to
    // it. The remaining renames are onPlayYoutubeVideoClicked to onPlayYoutubeClicked,
    // onPlaySelnoRixVideoClicked to onPlaySelnoRixVideo, and onCameraRationaleResult to
    // onCameraRationaleDialogResult. A callback passed under the wrong name still compiles
    // whenever the function types agree, e.g. swapping onPlusClicked and onMinusClicked, which
    // share (ItemRelativePosition, ProductCardViewData).
    ContentScreen(
        viewState = viewState,
        onArticleComponentShown = onArticleComponentShown,
        onArticlePrimaryButtonClick = onArticlePrimaryButtonClick,
        onArticleSecondaryButtonClick = onArticleSecondaryButtonClick,
        onBackPressed = onBackPressed,
        onButtonClicked = onButtonClicked,
        onLinkClick = onLinkClicked,
        onArticleLinkClicked = onArticleLinkClicked,
        onCookieConsentClicked = onCookieConsentClicked,
        onPlayYoutubeClicked = onPlayYoutubeVideoClicked,
        onPlaySelnoRixVideo = onPlaySelnoRixVideoClicked,
        onRecipeItemShown = onRecipeItemShown,
        onClickRecipeItem = onClickRecipeItem,
        onClickShowAllRecipes = onClickShowAllRecipes,
        onRecipeClicked = onFavoriteRecipeClicked,
        onProductClicked = onProductClicked,
        onPlusClicked = onPlusClicked,
        onMarketingHeaderPrimaryButtonClickEvent = marketingImpression,
        onMarketingHeaderSecondaryButtonClickEvent = marketingDismiss,
        onMinusClicked = onMinusClicked,
        onPickAndMixLabelClick = onPickAndMixLabelClick,
        onChooseAlternativeClick = onChooseAlternativeClick,
        onShopHeaderClicked = onShopHeaderClicked,
        onSwipedToFavorize = onSwipedToFavorize,
        onProductImpression = onProductImpression,
        onRichContentLaneClicked = onRichContentClicked,
        onZalbeBexComponentShown = onZalbeBexComponentShown,
        onRetry = onRetryClicked,
        onFormLinkClick = onFormLinkClick,
        onFormShown = onFormShown,
        onFormSubmissionClicked = onFormSubmissionClicked,
        allRequiredFieldsAreFilled = allRequiredFieldsAreFilled,
        onCameraDeniedDialogResult = onCameraDeniedDialogResult,
        onCameraRationaleDialogResult = onCameraRationaleResult,
        onSnackbarDismissed = onSnackBarDismissed,
        onUploadButtonClicked = uploadFile,
        onDropdownButtonClicked = onItemSelected,
        onDeleteClicked = onFileRemoved,
        onSelroRaItemShown = onSelroRaItemShown,
        onSelroRaLaneClickItem = onSelroRaLaneClickItem,
    )
}
