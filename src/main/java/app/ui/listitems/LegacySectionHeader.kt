/*
 * Section header item holding either a literal title or a string resource.
 */
package app.ui.listitems

import androidx.annotation.StringRes
import app.helpers.Marker

data class LegacySectionHeader(val title: String? = null, @StringRes val titleRes: Int? = null): Marker
