/*
 * Holds an Android Context and exposes it as a read-only property.
 */
package app.files

import android.content.Context

class ContextHolder(val context: Context) {
}
