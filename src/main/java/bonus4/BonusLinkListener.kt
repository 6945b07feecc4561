/*
 * Receives a tapped web link resolved to a product id, a segment id or a URI.
 */
package bonus4

import android.net.Uri
import web.WebViewCallback

interface BonusLinkListener : WebViewCallback {
    fun onProductSelected(productId: Long)

    fun onSegmentSelected(segmentId: String)

    fun onLinkOpened(uri: Uri)
}
