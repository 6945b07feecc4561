/*
 * Converts the nutrition block of a recipe variant between JSON and Nutrition. Each of the eight
 * nutrients is an optional nested object with its own adapter, wrapped in obj() and nullable().
 * fromJson collects whichever keys appear into local variables and builds Nutrition once
 * selectName stops matching. toJson writes all eight keys in RESPONSE_NAMES order and emits JSON
 * null for absent nutrients, so the written output carries every key.
 */
package app.graphql.adapters

import app.graphql3.RecipeVariantsQuery.Carbohydrates
import app.graphql3.RecipeVariantsQuery.Energy
import app.graphql3.RecipeVariantsQuery.Fat
import app.graphql3.RecipeVariantsQuery.Fibers
import app.graphql3.RecipeVariantsQuery.Nutrition
import app.graphql3.RecipeVariantsQuery.Protein
import app.graphql3.RecipeVariantsQuery.SaturatedFat
import app.graphql3.RecipeVariantsQuery.Sodium
import app.graphql3.RecipeVariantsQuery.Sugar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NutritionFactsAdapter : Adapter<Nutrition> {
    /**
     * The index of each name is its branch number in fromJson. Inserting a name in the middle
     * shifts every later branch, so this list and the when must be changed together.
     */
    val RESPONSE_NAMES =
        listOf("carbohydrates", "energy", "fat", "fibers", "protein", "saturatedFat", "sodium", "sugar")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Nutrition {
        var carbohydrates: Carbohydrates? = null
        var energy: Energy? = null
        var fat: Fat? = null
        var fibers: Fibers? = null
        var protein: Protein? = null
        var saturatedFat: SaturatedFat? = null
        var sodium: Sodium? = null
        var sugar: Sugar? = null
        // Keys may arrive in any order. For input {"fat": {...}, "energy": null}, selectName
        // returns 2 and then 1, so fat gets the parsed object while energy and the other six stay
        // null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each nutrient has its own nested type and its own adapter (fat uses
                // MeasurementAdapter2, protein uses MeasureAdapter). A new nutrient needs an entry
                // in RESPONSE_NAMES, a branch here and a matching write in toJson.
                0 -> carbohydrates =
                    MeasurementAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> energy =
                    MeasureAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> fat = MeasurementAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> fibers =
                    MeasurementAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> protein =
                    MeasureAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> saturatedFat =
                    MeasureAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> sodium =
                    NameUnitValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> sugar =
                    NameUnitValueAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so there is no !! and an empty object gives a Nutrition with all
        // eight fields null.
        return Nutrition(
            carbohydrates = carbohydrates,
            energy = energy,
            fat = fat,
            fibers = fibers,
            protein = protein,
            saturatedFat = saturatedFat,
            sodium = sodium,
            sugar = sugar,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Nutrition,
    ) {
        // Each adapter here must be the one fromJson uses for the same key, or a written value
        // would not read back the same.
        writer.name("carbohydrates")
        MeasurementAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.carbohydrates)
        writer.name("energy")
        MeasureAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.energy)
        writer.name("fat")
        MeasurementAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.fat)
        writer.name("fibers")
        MeasurementAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.fibers)
        writer.name("protein")
        MeasureAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.protein)
        writer.name("saturatedFat")
        MeasureAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.saturatedFat)
        writer.name("sodium")
        NameUnitValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sodium)
        writer.name("sugar")
        NameUnitValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.sugar)
    }
}
