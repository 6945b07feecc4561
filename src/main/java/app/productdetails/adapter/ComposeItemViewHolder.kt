/*
 * Base for view holders that draw an expandable product-details card with Compose inside a
 * ComposeView made from the given Context. Each bind replaces that view's content with a themed
 * TitledCard: the title is resolved from item.expandText, the expanded state comes from
 * item.isExpanded, the body comes from the subclass's renderItem, and title taps go to
 * titleClickHandler with the bound item.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import app.compose.recycler.BaseViewHolder
import app.windowsize.rememberWindowSizeClass
import app.feed.ui.TitledCard
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.theme5.AppThemeFromSettings

abstract class ComposeItemViewHolder<T : ExpandableViewData>(
    context: Context,
    onTitleClicked: (T) -> Unit,
) : BaseViewHolder.TypedViewHolder<ExpandableViewData>(ComposeView(context)) {
    @JvmField
    val titleClickListener: (T) -> Unit

    init {
        this.titleClickListener = onTitleClicked
    }

    /**
     * Silences the warning for the cast to T in onClick; because T is erased, a mismatched item is
     * not caught at that cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(item: ExpandableViewData) {
        (itemView as ComposeView).setContent {
            AppThemeFromSettings(rememberWindowSizeClass(itemView)) {
                val resources = LocalContext.current.resources
                val title = item.expandText.resolve(resources)
                TitledCard(
                    title = title,
                    onClick = { titleClickHandler(item as T) },
                    isExpanded = item.isExpanded,
                ) { renderItem(item = item) }
            }
        }
    }

    abstract val titleClickHandler: (T) -> Unit

    @Composable
    abstract fun renderItem(item: ExpandableViewData)
}
