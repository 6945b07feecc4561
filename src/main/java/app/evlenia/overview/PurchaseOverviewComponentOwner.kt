/*
 * Gives callers an OverviewComponent from any object that implements this interface.
 */
package app.evlenia.overview

import app.evlenia.component.OverviewComponent

interface PurchaseOverviewComponentOwner {
    fun component(): OverviewComponent
}
