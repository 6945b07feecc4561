package app.welvenia

import java.io.File

/**
 * The receipt's saved PDF: receipt PDFs are written to the cache's "pdfs" folder, named by the
 * receipt's transaction id. A file that is not there gives null.
 */
internal fun RemoteDigitalReceiptsDataSource.locateWelveNiaFile(label: String): File? =
    File(File(context.cacheDir, "pdfs"), "$label.pdf").takeIf { it.exists() }
