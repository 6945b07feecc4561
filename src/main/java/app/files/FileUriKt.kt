/*
 * Turns a file into a content URI through the FileProvider authority formed from the app package
 * name plus ".generic.provider".
 */
package app.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.toContentUri(context: Context): Uri =
    FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.generic.provider", this)
