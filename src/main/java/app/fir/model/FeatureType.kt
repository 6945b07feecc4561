package app.fir.model

/** The heading of a product description section (FirDescriptionModel.header). */
enum class FeatureType {
  ALCOHOL,
  ANIMAL_TYPE,
  ANIMAL_FEED_TYPE,
  FISH_CATCH,
  FISH_CATCH_AREA,
  SUN_PROTECTION,
  DOSAGE,
}
