/*
 * Holds an Android Context for location code to pass around.
 */
package app.location

import android.content.Context

class LocationContext(val context: Context)
