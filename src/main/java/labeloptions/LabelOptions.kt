package labeloptions

import app.checkout7.Product2
import app.product.buildLabel

/** How a product card lays out its title beside its optional rows. */
data class LabelOptions(val titleMaxLines: Int)

/**
 * The title takes two lines while fewer than two optional rows (availability label, note, bonus label,
 * sponsored label) are shown, else one.
 */
fun Product2.labelOptions(hasAvailabilityLabel: Boolean): LabelOptions {
    val rowCount = listOf(hasAvailabilityLabel, note != null, buildLabel() != null, isSponsored).count { it }
    return LabelOptions(titleMaxLines = if (rowCount < 2) 2 else 1)
}
