/*
 * Renders a receipt screenshot as a single-page PDF in the cache's pdfs folder and returns that
 * file.
 */
package welvenia

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import app.dates.DateFormatters
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime

internal class ReceiptPdfRenderer(val context: Application) {
    public final fun renderReceiptPdf(screenshot: Bitmap, receiptNumber: Int?, receiptTimestamp: LocalDateTime?): File {
        val aspectRatio: Float = screenshot.height.toFloat() / screenshot.width
        // Page width is 4000 mils, with height scaled by the bitmap ratio; a 600x1200 screenshot
        // gives ratio 2 and a 4000x8000 page.
        val pageAttributes: PrintAttributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize("receipt", "receipt", 4000, (4000f * aspectRatio).toInt())).setColorMode(2).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        val pdfDocument = PrintedPdfDocument(context, pageAttributes)
        val page = pdfDocument.startPage(0)
        // 4000 mils is 288 points, so the bitmap is stretched to fill the page width at the same
        // ratio.
        page.canvas.drawBitmap(screenshot, null, Rect(0, 0, 288, (288f * aspectRatio).toInt()), null)
        pdfDocument.finishPage(page)
        val pdfDir = File(context.cacheDir, "pdfs")
        pdfDir.mkdirs()
        val formattedTimestamp: String? = if (receiptTimestamp != null) DateFormatters.monthDayFormatter.format(receiptTimestamp) else null
        // Absent parts are dropped before joining, so no timestamp with number 12 gives
        // Store_kassabon_12.pdf.
        val fileName: String = listOf("Store_kassabon", formattedTimestamp, receiptNumber).filterNotNull().joinToString("_") + ".pdf"
        // A file of the same name is overwritten.
        val file = File(pdfDir, fileName)
        try {
            FileOutputStream(file).use { output ->
                pdfDocument.writeTo(output)
            }
        } finally {
            // The document is closed whether or not writing succeeds.
            pdfDocument.close()
        }

        return file
    }
}
