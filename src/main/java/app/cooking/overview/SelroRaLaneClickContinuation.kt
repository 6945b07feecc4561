/*
 * Handles a click on a lane item. It tracks the lane, then an entry event that depends on the link
 * kind, then a click event. It then maps the item's link kind and link to a navigation destination
 * and, if one results, posts it through the view model's event channel.
 */
package app.cooking.overview

import app.analytics.events4.LaneItemPage
import app.analytics.events4.SelectPageEntryEvent
import app.home.Destination
import app.model.RecipeAuthorModel
import app.models.RecipeArgs
import app.selrora.SelroRaLaneClickEvent
import app.swipe.ItemRelativePosition
import app.web.WebPage
import ixnobex.SelroRaItem
import lanes.TitledLane
import model.convert.toApiAction

class SelroRaLaneClickContinuation(
  private val viewModel: CookingOverviewViewModel,
  private val item: SelroRaItem,
  private val evlaVia: ItemRelativePosition,
  private val laneTitle: String,
  private val position: Int,
) {

  suspend operator fun invoke() {
    val eventTracker = viewModel.eventTracker

    eventTracker.track(
      TitledLane(
        indexOnPage = evlaVia.position,
        header = laneTitle
      )
    )

    val kind = item.linkKind
    val link = item.productId
    val name = item.title

    // Recipe links emit a page-entry event with both positions; every other kind emits a lane-item
    // event that carries the kind.
    val event = when (kind) {
      SelroRaItem.ItemLinkKind.RECIPE -> SelectPageEntryEvent(
        position,
        link,
        evlaVia.position
      )

      else -> LaneItemPage(
        laneTitle = laneTitle,
        itemTitle = name,
        itemLink = link,
        itemLinkType = kind
      )
    }

    eventTracker.track(event)
    eventTracker.track(SelroRaLaneClickEvent(item, evlaVia, laneTitle))

    // This is the new destination to open
    val destination = when (kind) {
      // Recipe ids must parse as Long, so a link like "abc" gives null. The author is an empty
      // model converted for the API.
      SelroRaItem.ItemLinkKind.RECIPE -> {
        link.toLongOrNull()?.let { recipeId ->
          val recipeAuthor = RecipeAuthorModel.RecipeAuthorFactory.getEmpty().toApiAction()
          Destination.RecipeDetails2(
            RecipeArgs(
              recipeId = recipeId,
              recipeAuthor = recipeAuthor
            )
          )
        }
      }

      SelroRaItem.ItemLinkKind.FLEX_PAGE -> {
        Destination.ZalbeBex(link)
      }

      SelroRaItem.ItemLinkKind.URL -> {
        // An empty URL yields no destination; otherwise the link goes through the federated-URL
        // use case first.
        if (link.isNotEmpty()) {
          Destination.WebView2(viewModel.getFederatedUrlUseCase.invoke(link))
        } else {
          null
        }
      }

      SelroRaItem.ItemLinkKind.IN_APP_LINK -> {
        Destination.InAppLink(viewModel.getFederatedUrlUseCase.invoke(link))
      }

      SelroRaItem.ItemLinkKind.PRODUCT_SHELF -> {
        link.toLongOrNull()?.let { id ->
          Destination.GarteVik(id)
        }
      }

      SelroRaItem.ItemLinkKind.WEBFLOW -> {
        // An unknown web page id gives null, so nothing is posted.
        WebPage.findById(link)?.let {
          Destination.WebFlow2(it)
        }
      }

      SelroRaItem.ItemLinkKind.UNSUPPORTED -> null
    }

    // Null covers unparseable ids, empty URLs, unknown pages and unsupported kinds; the tracking
    // above has already happened in these cases.
    if (destination != null) {
      viewModel.eventChannel.post(destination)
    }
  }
}
