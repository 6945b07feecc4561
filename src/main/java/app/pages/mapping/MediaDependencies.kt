/*
 * Groups an Android Context and a FileSizeFormatter as read-only properties.
 */
package app.pages.mapping

import android.content.Context
import gy.FileSizeFormatter

internal class MediaDependencies(
    val context: Context,
    val fileSizeFormatter: FileSizeFormatter,
)
