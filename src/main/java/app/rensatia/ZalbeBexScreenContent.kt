package app.rensatia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ixnobex.ZalbeBexViewState
import app.feed.content.ContentScreen

/**
 * Every callback is a method reference wrapped in remember, so ContentScreen receives the same
 * lambda instance across recompositions instead of a fresh one each time state changes.
 */
@Composable
internal fun ZalbeBexScreenContent(
    state: State<ZalbeBexViewState>,
    fragment: ZalbeBexFragment
) {
    // Only state.value is read here, so this composable recomposes whenever the view state
    // changes, while the remembered callbacks stay stable. Callbacks keyed on fragment.viewModel
    // are recreated only when the view model instance changes, and those keyed on fragment only
    // when the fragment changes; a reference that outlives its key would keep calling the old
    // instance.
    ContentScreen(
        viewState = state.value,
        onArticleComponentShown = remember(fragment.viewModel) { fragment.viewModel::onArticleComponentShown },
        onArticlePrimaryButtonClick = remember(fragment.viewModel) { fragment.viewModel::onArticlePrimaryButtonClick },
        onArticleSecondaryButtonClick = remember(fragment.viewModel) { fragment.viewModel::onArticleSecondaryButtonClick },
        onBackPressed = remember(fragment) { fragment::onBackPressed },
        onButtonClicked = remember(fragment.viewModel) { fragment.viewModel::onButtonClicked },
        onLinkClick = remember(fragment.viewModel) { fragment.viewModel::onLinkClicked },
        onArticleLinkClicked = remember(fragment.viewModel) { fragment.viewModel::onArticleLinkClicked },
        onCookieConsentClicked = remember(fragment) { fragment::onCookieConsentClicked },
        onPlayYoutubeClicked = remember(fragment) { fragment::onPlayYoutubeVideoClicked },
        onPlaySelnoRixVideo = remember(fragment) { fragment::onPlaySelnoRixVideoClicked },
        onRecipeItemShown = remember(fragment.viewModel) { fragment.viewModel::onRecipeItemShown },
        onClickRecipeItem = remember(fragment.viewModel) { fragment.viewModel::onClickRecipeItem },
        onClickShowAllRecipes = remember(fragment.viewModel) { fragment.viewModel::onClickShowAllRecipes },
        onRecipeClicked = remember(fragment.viewModel) { fragment.viewModel::onRecipeSelected },
        onProductClicked = remember(fragment.viewModel) { fragment.viewModel::onProductClicked },
        onPlusClicked = remember(fragment.viewModel) { fragment.viewModel::onPlusClicked },
        onMarketingHeaderPrimaryButtonClickEvent = remember(fragment.viewModel) { fragment.viewModel::onMarketingHeaderPrimaryButtonClickEvent },
        onMarketingHeaderSecondaryButtonClickEvent = remember(fragment.viewModel) { fragment.viewModel::onMarketingHeaderSecondaryButtonClickEvent },
        onMinusClicked = remember(fragment.viewModel) { fragment.viewModel::onMinusClicked },
        onPickAndMixLabelClick = remember(fragment.viewModel) { fragment.viewModel::onPickAndMixLabelClick },
        onChooseAlternativeClick = remember(fragment.viewModel) { fragment.viewModel::onChooseAlternativeClick },
        onShopHeaderClicked = remember(fragment.viewModel) { fragment.viewModel::onShopHeaderClicked },
        onSwipedToFavorize = remember(fragment.viewModel) { fragment.viewModel::onSwipedToFavorize },
        onProductImpression = remember(fragment.viewModel) { fragment.viewModel::onProductImpression },
        onRichContentLaneClicked = remember(fragment.viewModel) { fragment.viewModel::onRichContentLaneClicked },
        onZalbeBexComponentShown = remember(fragment.viewModel) { fragment.viewModel::onZalbeBexComponentShown },
        onRetry = remember(fragment.viewModel) { fragment.viewModel::retry },
        onFormLinkClick = remember(fragment.viewModel) { fragment.viewModel::onFormLinkClick },
        onFormShown = remember(fragment.viewModel) { fragment.viewModel::onFormShown },
        onFormSubmissionClicked = remember(fragment.viewModel) { fragment.viewModel::onFormSubmissionClicked },
        allRequiredFieldsAreFilled = remember(fragment.viewModel) { fragment.viewModel::allRequiredFieldsAreFilled },
        onCameraDeniedDialogResult = remember(fragment.viewModel) { fragment.viewModel::onCameraDeniedDialogResult },
        onCameraRationaleDialogResult = remember(fragment.viewModel) { fragment.viewModel::onCameraRationaleResult },
        onSnackbarDismissed = remember(fragment.viewModel) { fragment.viewModel::onSnackBarDismissed },
        onUploadButtonClicked = remember(fragment.viewModel) { fragment.viewModel::uploadFile },
        onDropdownButtonClicked = remember(fragment.viewModel) { fragment.viewModel::dropdownSelection },
        onDeleteClicked = remember(fragment.viewModel) { fragment.viewModel::onFileRemoved },
        onSelroRaItemShown = remember(fragment.viewModel) { fragment.viewModel::onSelroRaItemShown },
        onSelroRaLaneClickItem = remember(fragment.viewModel) { fragment.viewModel::onSelroRaLaneClickItem },
    )
}
