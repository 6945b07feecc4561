package items

import app.fir.model.NutritionValuesModel

/** The product information's nutritional values: per nutrient its amount and share of the daily intake. */
data class NutritionalValuesItem(val nutritionValues: NutritionValuesModel)
