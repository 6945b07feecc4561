/*
 * Wraps an Android Geocoder so geocoding lookups can receive it.
 */
package app.geocoding

import android.location.Geocoder

class GeocoderUtil(val geocoder: Geocoder)
