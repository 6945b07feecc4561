/*
 * Callback that RegionRepository invokes when a newly set region code differs from the stored one.
 */
package app.region

fun interface RegionListener {
    fun onRegionChanged(region: Region)
}
