/*
 * Resolves link via federatedUrlUseCase, then posts it as a browser action.
 */
package app.fenvotia.presentation

internal suspend fun TaxonomyOverviewViewModel.shopEntryUrl(link: String) {
    federatedUrlUseCase(link).let {
        navigateEvent.post(TaxonomyAction.BrowserAction(it))
    }
}
