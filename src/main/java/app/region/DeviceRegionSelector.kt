/*
 * Carries the Android Context that RegionRepository reads telephony services from.
 */
package app.region

import android.content.Context

class DeviceRegionSelector(val context: Context)
