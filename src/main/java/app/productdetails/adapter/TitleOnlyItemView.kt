package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.renderSubtitle
import app.fir.viewdata.ContactsViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import nl.ah.appie.product.details.ui.view.DetailsEventForwarderB

/**
 * Expandable contacts row that shows only a subtitle beneath the card title.
 */
class TitleOnlyItemView(
    context: Context,
    onTitleClicked: DetailsEventForwarderB,
) : ComposeItemViewHolder<ContactsViewDataExpandable>(context, onTitleClicked) {
    /**
     * Read by titleClickHandler; the base class also keeps the same callback in
     * titleClickListener.
     */
    @JvmField
    val onTitleClicked: (ContactsViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    override val titleClickHandler: (ContactsViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than ContactsViewDataExpandable.
        Content(item as ContactsViewDataExpandable)
    }

    @Composable
    fun Content(item: ContactsViewDataExpandable) {
        renderSubtitle(item = item)
    }
}
