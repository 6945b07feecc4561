/*
 * Maps each link kind of the clicked item to an action built from its productId, and dispatches
 * the action only when one was produced. Numeric kinds need a parsable id, and URL-style kinds
 * pass the id through the view model's federated URL use case.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import ixnobex.SelroRaItem
import ixnobex.SelroRaItem.ItemLinkKind
import app.model.RecipeAuthorModel
import app.models.RecipeArgs
import app.web.WebPage
import model.convert.ActionConverters

/**
 * Turns a clicked SelroRa item into a page action and dispatches it; kinds whose value cannot be
 * used produce no action.
 */
private class SelroRaLaneClickLambda(
    private val viewModel: ZalbeBexViewModel,
    private val item: SelroRaItem
) {

    suspend operator fun invoke() {
        val action: ZalbeBexAction? = when(item.linkKind) {
            ItemLinkKind.RECIPE -> {
                // A productId that is not a valid Long, for example "abc", yields null, so no
                // recipe action is dispatched.
                item.productId.toLongOrNull()?.let {
                    // The recipe is opened with an empty author, because the item carries only the
                    // recipe's id.
                    val author = ActionConverters.toApiAction(RecipeAuthorModel.RecipeAuthorFactory.getEmpty())
                    ZalbeBexAction.SelroRaRecipeDetails(RecipeArgs(it, author))
                }
            }
            // An id with no matching WebPage leaves the action null.
            ItemLinkKind.WEBFLOW -> WebPage.findById(item.productId)?.let {
                ZalbeBexAction.WebFlow2(it)
            }
            // Only an empty id is rejected here; IN_APP_LINK below resolves its id without this
            // check.
            ItemLinkKind.URL -> if(item.productId.isNotEmpty()) {
                val url = viewModel.federatedUrlUseCase(item.productId)
                ZalbeBexAction.WebView2(url)
            } else null
            ItemLinkKind.IN_APP_LINK -> {
                val url = viewModel.federatedUrlUseCase(item.productId)
                ZalbeBexAction.InAppLink(url)
            }
            // The id is passed on unchanged as the page identifier, with no parsing or check.
            ItemLinkKind.FLEX_PAGE -> ZalbeBexAction.ZalbeBex(item.productId)
            ItemLinkKind.PRODUCT_SHELF -> {
                item.productId.toLongOrNull()?.let {
                    ZalbeBexAction.GarteVik(it)
                }
            }
            ItemLinkKind.UNSUPPORTED -> null
        }

        // A null action, from UNSUPPORTED or an unusable id, is dropped without dispatching
        // anything.
        action?.let {
            viewModel.actions.dispatch(it)
        }

    }

}
