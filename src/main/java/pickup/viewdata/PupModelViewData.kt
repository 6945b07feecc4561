package pickup.viewdata

import app.delivery.PupModel

/**
 * The selected flag sits beside the PupModel so that selection can change without touching the
 * model itself.
 */
internal data class PupModelViewData(
    val location: PupModel,
    val selected: Boolean,
)
