package app.pdp

import com.eldevex.albertheijn.R

/**
 * The drawable of a product feature icon, by the code the details mapper gives the icon
 * (`ProductFirFeatureIconModel.identifier`); a code without an entry takes the reader's default icon.
 */
object IconResourceMap {

    val iconResources: Map<String, Int> = mapOf(
        "CERTIFIED_B_CORPORATION" to R.drawable.ic_certified_b_corporation,
    )
}
