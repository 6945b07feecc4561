/*
 * Internal wrapper exposing an Android Context through one read-only property.
 */
package app.stores

import android.content.Context

internal class AppContextHolder(val context: Context)
