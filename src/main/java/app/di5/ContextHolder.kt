/*
 * Carries an Android Context in one public read-only property and nothing more.
 */
package app.di5

import android.content.Context

class ContextHolder(val context: Context)
