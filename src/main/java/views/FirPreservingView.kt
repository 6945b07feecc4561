package views

import android.content.Context
import app.pdp.formatUserFormat
import com.eldevex.albertheijn.R
import items.FirPreservingItem
import login.CustomTabsConfig as UrlOpener

/** The product information's preserving section: the storage instructions, then how long the product keeps. */
class FirPreservingView(context: Context) : FirSectionView(context, R.string.preserving_view_data_expandable_expand_text) {

    fun bind(item: FirPreservingItem, urlOpener: UrlOpener) {
        val preserving = item.preserving
        showParagraphs(preserving.storageInstructions + preserving.lifeSpan.map { it.formatUserFormat }, urlOpener)
    }
}
