/*
 * Wraps one Android Context in a read-only property and adds no behavior.
 */
package app.di5

import android.content.Context

class AppContextHolder(val context: Context)
