/*
 * Works on order validation entries: it checks whether any entry has a mov value, returns the
 * first such value, and maps raw category codes to ValidationCategory. All members are stateless
 * static helpers.
 */
package nl.ah.appie.model.checkout

import nl.ah.appie.dto.order.ValidationData

object OrderValidationHelper {
    @JvmStatic
    fun hasMovData(list: List<ValidationData>?): Boolean {
        return list?.firstOrNull { it.mov != null } != null
    }

    @JvmStatic
    fun findMov(list: List<ValidationData>): Int? {
        return list.firstOrNull { it.mov != null }?.mov
    }

    @JvmStatic
    fun parseCategory(category: String?): OrderValidationModel.ValidationCategory {
        // A null or unmatched code falls through to Unknown, and both cigarette codes map to
        // Tobacco.
        return when (category) {
            "STERKEDRANK" -> {
                OrderValidationModel.ValidationCategory.Alcohol
            }
            "NUTRILON" -> {
                OrderValidationModel.ValidationCategory.BabyFood
            }
            "PAKJE_SIGARETTEN", "SIGARETTEN" -> {
                OrderValidationModel.ValidationCategory.Tobacco
            }
            else -> {
                OrderValidationModel.ValidationCategory.Unknown
            }
        }
    }
}
