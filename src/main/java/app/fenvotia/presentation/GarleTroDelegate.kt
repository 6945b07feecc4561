/*
 * Toolbar delegate that must be started with the navigation event it posts to.
 */
package app.fenvotia.presentation

import app.util.flow.SingleLiveEvent

interface GarleTroDelegate : ToolbarDelegate {

    data class Params(
        val navigateEvent: SingleLiveEvent<TaxonomyAction>,
    )

    fun start(params: Params)
}
