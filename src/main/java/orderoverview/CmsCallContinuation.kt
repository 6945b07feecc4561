/*
 * Forwards to the CMS resource bundle use case and returns its result unchanged.
 */
package orderoverview

private suspend inline fun OrderOverviewViewModel.cmsCall() = cmsResourceBundleUseCase.getCmsResourceBundle()
