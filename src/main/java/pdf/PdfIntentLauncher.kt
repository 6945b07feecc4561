/*
 * Opens a PDF file through a system chooser of viewer apps and, when no app can view PDFs, shows a
 * dialog built from the caller's texts instead.
 */
package pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.login.base.NoOpClickListener
import app.files.toContentUri
import java.io.File

object PdfIntentLauncher {

    /**
     * Opens a PDF file in a viewer chosen by the user, or shows a dialog when no viewer is installed
     */
    fun openPdf(context: Context, pdfFile: File, texts: DialogTexts) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(pdfFile.toContentUri(context), "application/pdf")
        // Read permission lets the chosen viewer open the content URI; no-history drops the viewer
        // from the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val chooserIntent = Intent.createChooser(intent, texts.openDialogTitle)
        try {
            // The plain intent is resolved rather than the chooser, which always resolves; a
            // missing viewer is thrown so it reaches the same dialog as a failed start.
            if (intent.resolveActivity(context.packageManager) == null) {
                throw ActivityNotFoundException()
            }
            context.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setCancelable(true)
            alertDialog.setMessage(texts.noViewerInstalledDialogMessage)
            alertDialog.setPositiveButton(texts.dialogOk, OpenPdfListener(context))
            alertDialog.setNegativeButton(texts.dialogCancel, NoOpClickListener())
            alertDialog.create().show()
        }
    }

    data class DialogTexts(
        val openDialogTitle: String,
        val noViewerInstalledDialogMessage: String,
        val dialogOk: String,
        val dialogCancel: String,
    )
}
