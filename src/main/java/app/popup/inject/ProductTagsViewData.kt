package app.popup.inject

import nl.ah.appie.belbetor.popups.views.QuateVelState

/**
 * Data for the Product Tags.
 */
data class ProductTagsViewData(
    val tags: List<QuateVelState>,
)
