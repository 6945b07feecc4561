package app.advertising2

import android.content.Context

/**
 * Holds the Context passed to the advertising ID lookup.
 */
public class AdvertisingIdContext(public val context: Context)
