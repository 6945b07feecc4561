/*
 * Resolves the query into an external link and passes both to actions.h as an ExternalLink action.
 */
package app.rensatia

import ixnobex.ZalbeBexAction

class ButtonClickHandler(private val viewModel: ZalbeBexViewModel, private val query: String) {
    suspend fun onButtonClicked() {

        val externalLink = viewModel.linkResolver.resolve(query)
        viewModel.actions.h(ZalbeBexAction.ExternalLink(externalLink, query))
    }
}
