/*
 * Handles an article link tap in two steps: it passes all four arguments to the view model, then
 * posts navigation to the article link given as the fourth.
 */
package app.brand.ui

import app.brand.ProductBrandViewModel
import app.navigation7.NavigationAction

class DocumentLinkHandler(private val viewModel: ProductBrandViewModel) : (String, String?, String?, String) -> Unit {
    override operator fun invoke(p1: String, p2: String?, p3: String?, p4: String) {
        viewModel.onArticleLinkClick(p1, p2, p3, p4)
        viewModel.events.post(NavigationAction.ZalbeBexArticleLink(p4))
    }
}
