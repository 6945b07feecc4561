/*
 * Wraps a Context in an object that holds nothing else.
 */
package app.network

import android.content.Context

class ContextHolder(val context: Context)
