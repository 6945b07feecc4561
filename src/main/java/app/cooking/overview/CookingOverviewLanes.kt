package app.cooking.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.home.lanes.BubblesLaneViewData
import app.home.lanes.BaseLaneViewData
import app.home.lanes.ThemePagesLaneViewData
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import app.home.lanes.MemberLaneState
import app.cooking.composables.showLogInPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import lane.item.LaneSection
import app.ui.components.ShapedImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.ui2.CartItemsContent
import app.home.lanes.EmptyLaneViewData
import app.home.lanes.LaneViewData
import app.home.lanes.SearchFieldLaneViewData
import app.home.lanes.ZalbeBexComponentLaneViewData
import app.home.lanes.AdvertisementLaneViewData
import app.home.lanes.WeGiveUpLaneViewData
import androidx.compose.ui.platform.LocalContext
import shopping.intent.state.GarleTroState
import app.picker.model.VisibilityState
import app.recipe2.RecipeModelViewData
import com.eldevex.albertheijn.R
import ixnobex.RecipeLaneViewData

/**
 * The overview's lanes, one list item each, in page order: the search field (a tap opens the recipe search),
 * the page's recipe lanes (their show-all: onLaneClick(lane, title); a card tap and a card shown report the recipe, its place in the lane and the lane's
 * title: onCarouselItemClick(recipe, position, title), onCarouselItemVisible(position, recipe, title, lane);
 * the card's favourite and add-to-cart go to onRecipeFavoriteClick / onShoppingListClick) and a loading slot's
 * empty lane; the bubbles lane, the hard-coded recipe lanes (new, own, recently viewed, CMS) and the week menu as
 * recipe lanes (the week menu's show-all: onWeekMenuClick(lane); signed out, its log-in prompt: onWeekMenuClick(lane)), the theme pages lane (a theme: onThemeClick(theme, position)),
 * the advertisement lane (its ad: onBannerVisible(ad), a tap onBannerClick(ad, lane index); no ad, no item) and the we-give-up
 * lane (an item: onHeaderClick(item, its title)). Other lane kinds (quick entries, the week menu's other preference states) are not
 * loaded in this version.
 */
internal fun LazyListScope.cookingOverviewLanes(
    lanes: List<LaneViewData>,
    visibilityState: VisibilityState,
    onLaneVisible: (Any?, Any?) -> Unit,
    onLaneClick: (Any?, Any?) -> Unit,
    onProductClick: (Any?, Any?, Any?) -> Unit,
    onProductQuantityChange: (Any?, Any?, Any?, Any?) -> Unit,
    onRecipeClick: (Any?, Any?) -> Unit,
    onRecipeFavoriteClick: (Any?) -> Unit,
    onCollectionClick: (Any?) -> Unit,
    onBannerClick: (Any?, Any?) -> Unit,
    onBannerVisible: (Any?) -> Unit,
    onCarouselItemClick: (Any?, Any?, Any?) -> Unit,
    onCarouselItemVisible: (Any?, Any?, Any?, Any?) -> Unit,
    onBubbleClick: (Any?) -> Unit,
    onTagClick: (Any?) -> Unit,
    onLinkClick: (Any?, Any?) -> Unit,
    onHeaderClick: (Any?, Any?) -> Unit,
    onWeekMenuClick: (Any?) -> Unit,
    onRetryClick: () -> Unit,
    onShoppingListClick: (Any?) -> Unit,
    onSearchClick: () -> Unit,
    onAllRecipesClick: () -> Unit,
    onStoryClick: (Any?, Any?, Any?) -> Unit,
    onMealPlannerClick: () -> Unit,
    onTooltipDismiss: () -> Unit,
    onScrolledOutOfWeekMenu: (Any?) -> Unit,
    onVideoClick: (Any?, Any?) -> Unit,
    onVideoVisible: (Any?, Any?) -> Unit,
    onArticleClick: (Any?, Any?) -> Unit,
    onArticleVisible: (Any?, Any?) -> Unit,
    onPromotionClick: (Any?, Any?) -> Unit,
    onPromotionVisible: (Any?, Any?) -> Unit,
    onCategoryClick: (Any?, Any?, Any?) -> Unit,
    onCategoryVisible: (Any?, Any?, Any?) -> Unit,
    onThemeClick: (Any?, Any?) -> Unit,
    onThemeVisible: (Any?) -> Unit,
    onFenvoTiaItemClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    onFenvoTiaVisible: (Any?, Any?, Any?) -> Unit,
    savedScrollIndex: () -> Int,
    savedScrollOffset: () -> Long,
    onScrollPositionSaved: (Int, Long) -> Unit,
) {
    val recipeCards: @Composable (LaneSection<RecipeModelViewData>, () -> Unit) -> Unit = { section, onShowAll ->
        CartItemsContent(
            Modifier.wrapContentHeight().padding(vertical = 8.dp),
            section,
            { title, recipe, position -> onCarouselItemVisible(position, recipe, title, section) },
            { recipe, position, title -> onCarouselItemClick(recipe, position, title) },
            { _, _ -> onShowAll() },
            { recipe: RecipeModelViewData -> onRecipeFavoriteClick(recipe) },
            { recipe -> onShoppingListClick(recipe) },
        )
    }
    lanes.forEachIndexed { laneIndex, lane ->
        when (lane) {
            SearchFieldLaneViewData -> item(key = "search") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onSearchClick)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Default.Search, contentDescription = null)
                    Text(stringResource(R.string.recipe_search_hint), modifier = Modifier.padding(start = 8.dp))
                }
            }

            is ZalbeBexComponentLaneViewData -> when (val component = lane.zalbeBexViewDataComponent) {
                is RecipeLaneViewData -> item(key = "lane-$laneIndex") {
                    CartItemsContent(
                        Modifier.wrapContentHeight().padding(vertical = 8.dp),
                        component,
                        { title, recipe, position -> onCarouselItemVisible(position, recipe, title, component) },
                        { recipe, position, title -> onCarouselItemClick(recipe, position, title) },
                        // the flex page lane's show-all passes (lane, its title)
                        { section, title -> onLaneClick(section, title) },
                        { recipe: RecipeModelViewData -> onRecipeFavoriteClick(recipe) },
                        { recipe -> onShoppingListClick(recipe) },
                    )
                }
                // Other flex page components (products, articles, forms) are drawn by the flex page screen.
                else -> Unit
            }

            EmptyLaneViewData -> item(key = "empty-$laneIndex") { Spacer(Modifier.height(120.dp)) }

            // The bubbles lane: a row of the story collections (cover and title); a tap passes (lane, bubble).
            is BubblesLaneViewData -> item(key = "bubbles-$laneIndex") {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(lane.bubbles, key = { it.id }) { bubble ->
                        Column(
                            Modifier.width(72.dp).clickable { onBubbleClick(lane to bubble) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ShapedImage(Modifier.size(64.dp), { bubble.resolveCoverImage(64, 64) }, CircleShape)
                            Text(bubble.title, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
                        }
                    }
                }
            }

            // the theme pages lane: its title, a row of theme cards (header image, title);
            // a tap passes (theme, its position)
            is ThemePagesLaneViewData -> item(key = "themes-$laneIndex") {
                Column(Modifier.padding(vertical = 8.dp)) {
                    Text(lane.title, modifier = Modifier.padding(horizontal = 16.dp))
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        itemsIndexed(lane.themes) { position, theme ->
                            Column(Modifier.width(160.dp).clickable { onThemeClick(theme, position) }) {
                                ShapedImage(Modifier.size(160.dp, 120.dp), { theme.images }, RoundedCornerShape(8.dp))
                                Text(theme.title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                }
            }

            // the new, own and recently viewed recipes lanes and the member's week menu,
            // drawn as the page's recipe lanes (a card opens its recipe)
            is BaseLaneViewData -> item(key = "recipes-$laneIndex") { recipeCards(lane.lane, onAllRecipesClick) }
            // the week menu's show-all opens the week menu page (onWeekMenuClick with the lane)
            is MemberLaneState.MemberWeekMenu -> item(key = "week-menu-$laneIndex") {
                recipeCards(LaneSection(lane.weekMenuTitle, lane.recipes, false, false)) { onWeekMenuClick(lane) }
            }
            // signed out, the week menu lane is the log-in prompt over the week menu's
            // preferences (WeekMenuSection's NotLoggedIn branch); its action and any preference pass the lane to onWeekMenuClick
            is MemberLaneState.NotLoggedIn -> item(key = "week-menu-$laneIndex") {
                showLogInPrompt(Modifier.padding(vertical = 8.dp), lane.preferences) { onWeekMenuClick(lane) }
            }

            // the advertisement lane: the ad's title and subtitle (the ad shown reported once)
            is AdvertisementLaneViewData -> (lane.advertisement as? GarleTroState.Available)?.let { ad ->
                item(key = "advertisement-$laneIndex") {
                    LaunchedEffect(ad) { onBannerVisible(ad) }
                    Column(Modifier.fillMaxWidth().clickable { onBannerClick(ad, laneIndex) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(ad.model.title)
                        Text(ad.model.subtitle)
                    }
                }
            }

            // the we-give-up lane: its title, a row of its items (image, title, subtitle)
            is WeGiveUpLaneViewData -> item(key = "we-give-up-$laneIndex") {
                val resources = LocalContext.current.resources
                Column(Modifier.padding(vertical = 8.dp)) {
                    Text(lane.title.resolve(resources), modifier = Modifier.padding(horizontal = 16.dp))
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        items(lane.items) { header ->
                            val title = header.title.resolve(resources)
                            Column(Modifier.width(160.dp).clickable { onHeaderClick(header, title) }) {
                                ShapedImage(Modifier.size(160.dp, 120.dp), { header.image }, RoundedCornerShape(8.dp))
                                Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                                Text(header.subtitle.resolve(resources), maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
