/*
 * Declares a parcelable feature flag identified by its flag name.
 */
package app.remoteconfig

import android.os.Parcelable

interface FeatureFlag : Parcelable {
    val flagName: String
}
