package scanner

import android.content.Context
import android.graphics.drawable.Icon
import com.eldevex.albertheijn.R

/**
 * The icon of the barcode-scanner app shortcut.
 */
object ScannerIcon {
    fun create(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_shortcut_scanner)
}
