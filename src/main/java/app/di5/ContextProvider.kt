/*
 * Module-internal wrapper that exposes one Android Context through a read-only property.
 */
package app.di5

import android.content.Context

internal class ContextProvider(
    val context: Context
)
