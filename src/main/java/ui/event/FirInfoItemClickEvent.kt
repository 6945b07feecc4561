/*
 * Wraps the clicked item's FirViewDataMarker as a UiEvent, and equality compares that view data.
 */
package ui.event

import app.fir.viewdata.FirViewDataMarker

data class FirInfoItemClickEvent(
    val viewData: FirViewDataMarker,
) : UiEvent
