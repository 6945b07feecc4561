/*
 * Resolves link via federatedUrlUseCase, then posts it as an in-app link action.
 */
package app.fenvotia.presentation

internal suspend fun TaxonomyOverviewViewModel.shopEntryInAppLink(link: String) {
    federatedUrlUseCase(link).let {
        navigateEvent.post(TaxonomyAction.InAppLinkAction(it))
    }
}
