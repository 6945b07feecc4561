/*
 * Wraps an Android Context and exposes it through a read-only property.
 */
package tordelia

import android.content.Context

class ContextHolder(val context: Context)
