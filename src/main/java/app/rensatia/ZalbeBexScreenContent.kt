/*
 * Renders the ZalbeBex screen by handing the current view state and a set of event callbacks to
 * ContentScreen, which does the drawing. Data goes one way: ContentScreen receives state.value,
 * and user actions and impressions come back through the callbacks. Most callbacks are bound
 * method references on fragment.viewModel, so the view model handles those events. Back press,
 * cookie consent and the two video plays go to the fragment itself instead. Cookie consent reaches
 * the extension function that shows the privacy consent dialog. allRequiredFieldsAreFilled is
 * passed the same way, so ContentScreen asks the view model a question rather than reporting an
 * event.
 */
package app.rensatia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ixnobex.ZalbeBexViewState
import app.feed.content.ContentScreen

/**
 * This takes the State holder rather than a plain ZalbeBexViewState, so the caller can pass it
 * without reading it and the read happens inside this function. fragment.viewModel is evaluated on
 * every composition to supply the remember keys, so it must be reachable whenever this runs. Some
 * parameter names differ from their targets: onRetryClicked calls retry and onItemSelected calls
 * dropdownSelection, so trace an event by the target method's name. Adding a callback means adding
 * a ContentScreen parameter and a target method with a matching signature on the view model or the
 * fragment.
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
        onLinkClicked = remember(fragment.viewModel) { fragment.viewModel::onLinkClicked },
        onArticleLinkClicked = remember(fragment.viewModel) { fragment.viewModel::onArticleLinkClicked },
        onRetryClicked = remember(fragment.viewModel) { fragment.viewModel::retry },
        onCookieConsentClicked = remember(fragment) { fragment::onCookieConsentClicked },
        onPlayYoutubeVideoClicked = remember(fragment) { fragment::onPlayYoutubeVideoClicked },
        onPlaySelnoRixVideoClicked = remember(fragment) { fragment::onPlaySelnoRixVideoClicked },
        onRecipeItemShown = remember(fragment.viewModel) { fragment.viewModel::onRecipeItemShown },
        onClickRecipeItem = remember(fragment.viewModel) { fragment.viewModel::onClickRecipeItem },
        onClickShowAllRecipes = remember(fragment.viewModel) { fragment.viewModel::onClickShowAllRecipes },
        onFavoriteRecipeClicked = remember(fragment.viewModel) { fragment.viewModel::onFavoriteRecipeClicked },
        onProductClicked = remember(fragment.viewModel) { fragment.viewModel::onProductClicked },
        onPlusClicked = remember(fragment.viewModel) { fragment.viewModel::onPlusClicked },
        onMinusClicked = remember(fragment.viewModel) { fragment.viewModel::onMinusClicked },
        onPickAndMixLabelClick = remember(fragment.viewModel) { fragment.viewModel::onPickAndMixLabelClick },
        onChooseAlternativeClick = remember(fragment.viewModel) { fragment.viewModel::onChooseAlternativeClick },
        onSwipedToFavorize = remember(fragment.viewModel) { fragment.viewModel::onSwipedToFavorize },
        onProductImpression = remember(fragment.viewModel) { fragment.viewModel::onProductImpression },
        marketingImpression = remember(fragment.viewModel) { fragment.viewModel::onMarketingHeaderPrimaryButtonClickEvent },
        marketingDismiss = remember(fragment.viewModel) { fragment.viewModel::onMarketingHeaderSecondaryButtonClickEvent },
        onShopHeaderClicked = remember(fragment.viewModel) { fragment.viewModel::onShopHeaderClicked },
        onRichContentClicked =  remember(fragment.viewModel) { fragment.viewModel::onRichContentClicked },
        onFormLinkClick = remember(fragment.viewModel) { fragment.viewModel::onFormLinkClick },
        onFormShown = remember(fragment.viewModel) { fragment.viewModel::onFormShown },
        onFormSubmissionClicked = remember(fragment.viewModel) { fragment.viewModel::onFormSubmissionClicked },
        allRequiredFieldsAreFilled = remember(fragment.viewModel) { fragment.viewModel::allRequiredFieldsAreFilled },
        onSnackBarDismissed = remember(fragment.viewModel) { fragment.viewModel::onSnackBarDismissed },
        onCameraDeniedDialogResult = remember(fragment.viewModel) { fragment.viewModel::onCameraDeniedDialogResult },
        onCameraRationaleResult = remember(fragment.viewModel) { fragment.viewModel::onCameraRationaleResult },
        onFileRemoved = remember(fragment.viewModel) { fragment.viewModel::onFileRemoved },
        uploadFile = remember(fragment.viewModel) { fragment.viewModel::uploadFile },
        onItemSelected = remember(fragment.viewModel) { fragment.viewModel::dropdownSelection },
        onSelroRaItemShown = remember(fragment.viewModel) { fragment.viewModel::onSelroRaItemShown },
        onSelroRaLaneClickItem = remember(fragment.viewModel) { fragment.viewModel::onSelroRaLaneClickItem },
        onZalbeBexComponentShown = remember(fragment.viewModel) { fragment.viewModel::onZalbeBexComponentShown }
    )
}
