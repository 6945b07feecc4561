/*
 * Draws a content page as a lazy adaptive grid, turning each view-data component into one grid
 * item chosen by its runtime type. The function owns no business logic: every click, impression
 * and form event goes up to the caller through lambdas, and some are adapted on the way (nulls
 * become empty strings, extra arguments are dropped or fixed). A marketing header with sticky
 * buttons writes its title, subtitle, primary button and position into saveable state, and that
 * state drives a floating call to action drawn over the grid. Two camera-permission dialogs are
 * drawn on top when flags in the view data ask for them.
 */
package app.feed.content

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.composeui.FormContent
import app.compose.generated.MarketingHeader
import app.compose.generated.MarketingSection
import app.compose.generated.ShopHeader
import app.cta.ConsistentCta
import androidx.compose.runtime.getValue
import app.richcontent.RichContentLane
import app.cart.ui2.CartItemsContent
import app.recipe2.RecipeModelViewData
import app.model.basket.ProductCardViewData
import app.zalbebex.ZalbeBexFormAnswer
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import com.eldevex.albertheijn.R
import app.swipe.ItemRelativePosition
import article.ArticleContent as ArticleBody
import app.util5.impression
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.MarketingHeaderViewData
import ixnobex.ComponentViewData
import ixnobex.ArticleLaneViewData
import ixnobex.ZalbeBexViewState
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.PrimaryButtonViewData
import ixnobex.RecipeLaneViewData
import ixnobex.SecondaryButtonViewData
import ixnobex.SelroRaItem
import ixnobex.BrandHeaderViewData
import ixnobex.FenvoTiaViewData
import app.cart.ui.FenvoTiaSection
import ixnobex.PageEntriesLaneViewData
import ixnobex.ShopHeaderViewData
import ixnobex.ConsistentCtaViewState
import lane.item.LaneSection
import orders.ui.SelroRaScreen
import app.ui.theme3.ThemeLocals

/**
 * Renders a content state and routes every user event to the given handlers; the only state it
 * keeps is the grid's scroll position and the call-to-action state.
 */
@Composable
internal fun ArticleContent(
    content: ZalbeBexViewState.Content,
    onArticleComponentShown: (ComponentViewData, String) -> Unit,
    onArticlePrimaryButtonClick: (String, String, String, PrimaryButtonViewData) -> Unit,
    onArticleSecondaryButtonClick: (String, String, String, SecondaryButtonViewData) -> Unit,
    onButtonClicked: (String, Boolean) -> Unit,
    onArticleLinkClicked: (String, String, String, String) -> Unit,
    onLinkClick: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onRecipeItemShown: (entityId: String, item: RecipeModelViewData, position: Int) -> Unit,
    onClickRecipeItem: (recipeModelViewData: RecipeModelViewData, position: Int, entityId: String?) -> Unit,
    onClickShowAllRecipes: (laneViewData: LaneSection<RecipeModelViewData>, entityId: String?) -> Unit,
    onRecipeCardQuantityChanged: ((RecipeModelViewData) -> Unit)?,
    onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMarketingHeaderPrimaryButtonClickEvent: (componentId: String, lineItemId: String, isFullscreen: Boolean, primaryButtonViewData: PrimaryButtonViewData) -> Unit,
    onMarketingHeaderSecondaryButtonClickEvent: (componentId: String, lineItemId: String, secondaryButtonViewData: SecondaryButtonViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onRichContentLaneClicked: (ItemRelativePosition, ZalbeBexRichContentLaneViewData) -> Unit,
    onShopHeaderClicked: (ShopHeaderViewData, PrimaryButtonViewData?) -> Unit,
    onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onZalbeBexComponentShown: (position: Int, component: ZalbeBexViewDataComponent) -> Unit,
    onUploadButtonClicked: (String) -> Unit,
    onDropdownButtonClicked: (String) -> Unit,
    onCameraDeniedDialogResult: (Boolean) -> Unit,
    onCameraRationaleDialogResult: (Boolean) -> Unit,
    onDeleteClicked: (String, String) -> Unit,
    onFormLinkClick: (formId: String, category: String, lineItemId: String) -> Unit,
    onFormShown: (formId: String, lineItemId: String) -> Unit,
    onFormSubmissionClicked: (
        lineItemId: String,
        buttonText: String,
        formId: String,
        shopSlug: String?,
        formField: Map<String, ZalbeBexFormAnswer>,
    ) -> Unit,
    allRequiredFieldsAreFilled: (formId: String, formField: Map<String, ZalbeBexFormAnswer>) -> Boolean,
    onSelroRaItemShown: (String, SelroRaItem, ItemRelativePosition) -> Unit,
    onSelroRaLaneClickItem: (SelroRaItem, ItemRelativePosition, String?) -> Unit,
) {
    // Read from the theme's screen-size local; together with the orientation it decides whether
    // items get a fixed width.
    val isTablet = ThemeLocals.screenSize.current.isTablet
    val orientation = LocalConfiguration.current.orientation
    // Only used below, and only for tablet portrait, where it is the screen width in dp turned
    // into a Float (for example 800f), then turned back into dp for the item width.
    val screenWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        LocalConfiguration.current.screenHeightDp.toFloat()
    } else {
        LocalConfiguration.current.screenWidthDp.toFloat()
    }
    // The grid's scroll state; it feeds the derived first-visible index that the sticky header
    // reads.
    val gridState = rememberLazyGridState()
    // derivedStateOf only notifies readers when the index itself changes, not on every scroll
    // pixel, so a reader recomposes only when another item becomes first.
    val firstVisibleItemIndex = remember { derivedStateOf { gridState.firstVisibleItemIndex } }
    // Kept through configuration changes by its saver; isTablet only matters on the first
    // creation, because a restored state skips this initializer.
    val ctaState = rememberSaveable(saver = ConsistentCtaViewState.saver) { ConsistentCtaViewState(isTablet) }
    // Only a value equal to true shows the call to action below.
    val ctaVisible by ctaState.visible
    // Both flags come straight from the view data, so they can be true at once, and then both
    // dialogs are drawn.
    val shouldShowCookieOverlay = content.viewData.showCameraPermissionRationaleDialog
    val shouldShowDeviceSettingsDialog = content.viewData.showCameraPermissionDeniedDialog

    // Children of the Box stack in order, so the call to action and the dialogs declared after the
    // grid are drawn over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Adaptive(240.dp) fits as many columns as the width allows, each at least 240dp: for
        // example 800dp gives three columns of about 266dp. Each item spans one cell, so on wide
        // screens components sit side by side.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(240.dp),
            modifier = Modifier.align(Alignment.TopCenter),
            state = gridState,
        ) {
            // Built once per grid content pass and shared by most component items; rich content
            // lanes, page entries lanes and recipe lanes use their own modifiers and are never
            // fixed to the screen width.
            val itemModifier = if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
                Modifier.width(screenWidth.dp)
            } else {
                Modifier.fillMaxWidth()
            }
            // The index is the component's place in the list, and it is used both for impression
            // reports and for relative positions. A component whose type matches no branch adds no
            // grid item.
            content.viewData.zalbeBexViewDataComponents.forEachIndexed { index, component ->
                when (component) {
                    is ShopHeaderViewData -> item {
                        // The shop header's click is first reported to its handler, then, only
                        // when a primary button exists, its link is passed on with false as the
                        // second flag.
                        ShopHeader(
                            itemModifier.impression(index) { onZalbeBexComponentShown(index, component) },
                            component,
                            { shopHeader, primaryButton ->
                                onShopHeaderClicked(shopHeader, primaryButton)
                                primaryButton?.let { onButtonClicked(it.link, false) }
                            },
                        )
                    }

                    is ZalbeBexRichContentLaneViewData -> item {
                        // The plain Modifier here means this lane fills its cell as is, even in
                        // tablet portrait.
                        RichContentLane(
                            Modifier.impression(index) { onZalbeBexComponentShown(index, component) },
                            component,
                        ) {
                            // The lane's click reports the lane itself with its list index as its
                            // position, not the tapped card.
                            onRichContentLaneClicked(ItemRelativePosition(index), component)
                        }
                    }

                    is ZalbeBexFormViewData2 -> item {
                        // The form's title is its line item in the page's tracking; fields are
                        // named to the view model by their names.
                        FormContent(
                            itemModifier,
                            component,
                            { title, formId -> onFormShown(formId, title.orEmpty()) },
                            onFormSubmissionClicked,
                            allRequiredFieldsAreFilled,
                            { link -> onFormLinkClick(component.formId, link, component.title.orEmpty()) },
                            onPlaySelnoRixVideo,
                            onPlayYoutubeClicked,
                            onCookieConsentClicked,
                            { field -> onUploadButtonClicked(field.name) },
                            { field -> onDropdownButtonClicked(field.name) },
                            { field, fileName -> onDeleteClicked(field.name, fileName) },
                        )
                    }

                    is PageEntriesLaneViewData -> item {
                        // The page entries lane is the SelroRa (shop tiles) lane; its fourth click
                        // argument is dropped, only item, position and entity id are forwarded.
                        SelroRaScreen(
                            modifier = Modifier.impression(index) { onZalbeBexComponentShown(index, component) },
                            viewData = component,
                            index = index,
                            onSelroRaItemShown = onSelroRaItemShown,
                            onClickSelroRaItem = { item, position, entityId, _ ->
                                onSelroRaLaneClickItem(item, position, entityId)
                            },
                            onSelroRaSeeMoreLinkClick = onButtonClicked,
                        )
                    }

                    is ArticleLaneViewData -> item {
                        // The article reports missing analytics titles as null; the page's
                        // handlers take them as empty strings.
                        ArticleBody(
                            itemModifier,
                            component,
                            { id, title, subtitle, url -> onArticleLinkClicked(id, title.orEmpty(), subtitle.orEmpty(), url) },
                            onButtonClicked,
                            { id, title, subtitle, button -> onArticlePrimaryButtonClick(id, title.orEmpty(), subtitle.orEmpty(), button) },
                            { id, title, subtitle, button -> onArticleSecondaryButtonClick(id, title.orEmpty(), subtitle.orEmpty(), button) },
                            { link, autoplay -> onPlaySelnoRixVideo(link, autoplay.orEmpty()) },
                            onPlayYoutubeClicked,
                            onCookieConsentClicked,
                            onArticleComponentShown,
                        )
                    }

                    is RecipeLaneViewData -> item {
                        // The recipe lane takes no impression tracker here and does not report
                        // through onZalbeBexComponentShown.
                        CartItemsContent(
                            Modifier
                                .wrapContentHeight()
                                .padding(vertical = ThemeLocals.spacing.current.medium),
                            component,
                            onRecipeItemShown,
                            onClickRecipeItem,
                            onClickShowAllRecipes,
                            onRecipeCardQuantityChanged,
                            remember { { _: RecipeModelViewData -> } },
                        )
                    }

                    is FenvoTiaViewData -> item {
                        // A product lane: its cards' actions and impressions go to the page's
                        // product handlers, with the lane's place on the page as parent position.
                        FenvoTiaSection(
                            modifier = itemModifier.impression(index) { onZalbeBexComponentShown(index, component) },
                            title = component.title.orEmpty(),
                            products = component.products,
                            laneIndexProvider = { index },
                            onProductClicked = onProductClicked,
                            onPlusClicked = onPlusClicked,
                            onMinusClicked = onMinusClicked,
                            onPickAndMixLabelClick = onPickAndMixLabelClick,
                            onChooseAlternativeClick = onChooseAlternativeClick,
                            onProductImpression = onProductImpression,
                        )
                    }

                    is BrandHeaderViewData -> item {
                        // Brand header data is drawn by the marketing header composable, while
                        // marketing header data goes to the marketing section below.
                        MarketingHeader(
                            itemModifier.impression(index) { onZalbeBexComponentShown(index, component) },
                            component,
                        )
                    }

                    is MarketingHeaderViewData -> item {
                        MarketingSection(
                            itemModifier.impression(index) { onZalbeBexComponentShown(index, component) },
                            component,
                            onLinkClick,
                            onButtonClicked,
                            onMarketingHeaderPrimaryButtonClickEvent,
                            onMarketingHeaderSecondaryButtonClickEvent,
                        )
                        // A sticky header hands its data to the call to action drawn over the grid
                        if (component.hasStickyButtons) {
                            // These writes happen while the item composes, so they only take
                            // effect once the lazy grid has composed this header near the
                            // viewport. If several headers have sticky buttons, the one composed
                            // last wins.
                            ctaState.threshold.value = index
                            // Reading the derived index here makes this item recompose whenever
                            // the first visible index changes, so the stored count follows
                            // scrolling while the header stays composed.
                            ctaState.totalCount.value = firstVisibleItemIndex.value
                            // A missing title or subtitle clears the label to an empty string
                            // rather than keeping an earlier one.
                            ctaState.label.value = component.paragraphViewData.title ?: ""
                            ctaState.subtitleText.value = component.paragraphViewData.subtitle ?: ""
                            // The button is only overwritten when a primary button exists, so a
                            // header without one leaves any earlier button in place.
                            component.buttonsViewData?.primary?.let { ctaState.button.value = it }
                        }
                    }
                }
            }
        }

        // Null until some sticky header with a primary button has composed, and until then no call
        // to action is drawn.
        val ctaButton = ctaState.button.value
        // Both the visibility flag and a button are needed. The flag is only read here, and its
        // value is never set in this function.
        if (ctaVisible == true && ctaButton != null) {
            // The same primary-button event handler as the header's own buttons, so a tap on the
            // floating copy is reported like a tap on the header's primary button.
            ConsistentCta(
                ctaState.label.value,
                ctaState.subtitleText.value,
                ctaButton,
                onButtonClicked,
                onMarketingHeaderPrimaryButtonClickEvent,
            )
        }

        // The camera rationale dialog (a permission was denied before): allowing asks again.
        if (shouldShowCookieOverlay) {
            // Its result goes to the rationale handler, so the caller can tell which of the two
            // dialogs was answered.
            CameraPermissionDialog(
                title = stringResource(R.string.scanner_camera_required),
                text = stringResource(R.string.scanner_camera_permission_denied_message),
                confirm = stringResource(R.string.allow_app_permission__primary_button),
                onResult = onCameraRationaleDialogResult,
            )
        }

        // Drawn last, the permanently-denied dialog (its confirm opens the app's settings) sits
        // above both the call to action and the rationale dialog.
        if (shouldShowDeviceSettingsDialog) {
            // Same dialog shape as the rationale one; only the texts and the result handler
            // differ.
            CameraPermissionDialog(
                title = stringResource(R.string.dialog_camera_permission_permanently_denied_title),
                text = stringResource(R.string.dialog_camera_permission_permanently_denied_simple),
                confirm = stringResource(R.string.dialog_camera_permission_permanently_denied_cta),
                onResult = onCameraDeniedDialogResult,
            )
        }
    }
}

/** A camera permission dialog: confirm reports true, cancel or dismiss false. */
@Composable
private fun CameraPermissionDialog(title: String, text: String, confirm: String, onResult: (Boolean) -> Unit) {
    // The secondary button always uses the shared maybe-later string, so only the title, text and
    // confirm label vary between callers.
    AlertDialog(
        titleText = title,
        subtitle = text,
        primaryButton = confirm,
        secondaryButton = stringResource(R.string.notification_permission_maybe_later),
        onPrimaryClick = { onResult(true) },
        onSecondaryClick = { onResult(false) },
    )
}
