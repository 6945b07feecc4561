package app.brand.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.brand.ProductBrandScreenState
import app.brand.ProductBrandViewModel
import app.compose.generated.MarketingHeader
import app.navigation7.NavigationAction
import app.richcontent.RichContentLane
import app.swipe.ItemRelativePosition
import article.ArticleContent as ArticleBody
import ixnobex.ArticleLaneViewData
import ixnobex.BrandHeaderViewData
import ixnobex.ZalbeBexRichContentLaneViewData

/**
 * the brand's CMS page over its products while the page shows it
 * ([ProductBrandScreenState.hasZalbeBexContent]): its header, rich content lanes and articles, drawn as the flex page
 * screen draws them (app.feed.content.ArticleContent), their taps going through the brand page's handlers (the lane
 * opens its rich content sheet, an article's link and video their screens, a shown component is tracked).
 */
@Composable
fun BrandZalbeBexContent(viewModel: ProductBrandViewModel, state: ProductBrandScreenState) {
    if (!state.hasZalbeBexContent) return
    val onRichContentLaneClicked = remember(viewModel) { ProductPositionHandler(viewModel) }
    val onArticleLinkClicked = remember(viewModel) { DocumentLinkHandler(viewModel) }
    val onPlaySelnoRixVideo = remember(viewModel) { BillywigVideoHandler(viewModel) }
    val onArticleComponentShown = remember(viewModel) { ItemSelectionHandler(viewModel) }
    Column(Modifier.fillMaxWidth()) {
        state.zalbeBexViewData.zalbeBexViewDataComponents.forEachIndexed { index, component ->
            when (component) {
                is BrandHeaderViewData -> MarketingHeader(Modifier.fillMaxWidth(), component)
                is ZalbeBexRichContentLaneViewData -> RichContentLane(Modifier, component) {
                    onRichContentLaneClicked(ItemRelativePosition(index), component)
                }
                is ArticleLaneViewData -> ArticleBody(
                    Modifier.fillMaxWidth(),
                    component,
                    onArticleLinkClicked,
                    { link, _ -> viewModel.events.post(NavigationAction.ZalbeBexArticleLink(link)) },
                    { _, _, _, _ -> },
                    { _, _, _, _ -> },
                    { link, autoplay -> onPlaySelnoRixVideo(link, autoplay.orEmpty()) },
                    { },
                    { },
                    onArticleComponentShown,
                )
                else -> Unit
            }
        }
    }
}
