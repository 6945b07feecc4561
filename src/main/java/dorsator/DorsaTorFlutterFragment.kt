package dorsator

/**
 * Names app.dorsator.ScanYourRecipeFragment in this package; it declares no new type.
 */
typealias DorsaTorFlutterFragment = app.dorsator.ScanYourRecipeFragment
