/*
 * Lists diet-allergen and free-from markings on packaging as coded labels; both lists default to
 * null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class HealthWellnessPackagingMarkingBffApi(
    val packagingMarkedDietAllergenCode: List<CodeWithLabelBffApi>? = null,
    val packagingMarkedFreeFromCode: List<CodeWithLabelBffApi>? = null,
)
