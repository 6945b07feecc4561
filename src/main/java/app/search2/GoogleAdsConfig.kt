/*
 * Holds the main and secondary ad unit paths for a search result.
 */
package app.search2

class GoogleAdsConfig(
    val adUnitMainPath: String,
    val adUnitSecondaryPath: String
)
