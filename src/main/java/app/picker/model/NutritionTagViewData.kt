/*
 * Pairs a tag's display label with its raw value, and lists the known diet types inside the tag
 * type.
 */
package app.picker.model

import app.label.text.ResourceString
import app.label.text.UiText

data class NutritionTagViewData(
    val label: String,
    val rawValue: String
) {
    /**
     * Each diet type carries an upper-case string id, a text resource for display and a web page
     * address, so all three travel together per entry.
     */
    enum class DietType(
        val id: String,
        val resource: UiText,
        val url: String
    ) {
        Keto(id = "KETO", resource = ResourceString(2131954890, null), url = "https://www.shop.example/inspiratie/gezond-en-fit/keto-dieet"),
        LowCarbs(id = "LOW_CARBS", resource = ResourceString(2131954891, null), url = "https://www.shop.example/inspiratie/gezond-en-fit/koolhydraatarm-dieet"),
        ProteinRich(id = "PROTEIN_RICH", resource = ResourceString(2131954892, null), url = "https://www.shop.example/inspiratie/gezond-en-fit/eiwitrijk-dieet");

        companion object
    }
}
