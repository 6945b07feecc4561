/*
 * Builds the origin block of a product information list: a padded OriginView inside an
 * OriginViewHolder that keeps the shared urlOpener. On bind, the country goes to the
 * countryOfOrigin text, and place, region and locality are combined into one text for
 * placeOfOrigin. Every part is passed through htmlized with the urlOpener and the view's context
 * before bindText receives it.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import holders.BoundViewHolder
import html.htmlized
import items.OriginItem
import contexts.ContextSource
import spans.appendPart
import login.CustomTabsConfig as UrlOpener
import util.setPaddingHorizontal
import views.OriginView

class ProductFirOriginAdapterDelegate(
    val contextProvider: ContextSource,
    val urlOpener: UrlOpener
) : AdapterDelegate<OriginItem>(OriginItem::class) {

    /**
     * Returns 1 whatever maxSpanSize is, so this block always takes one span.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val originView = OriginView(contextProvider.context).apply {
            id = R.id.product_fir_origin_view
            setPaddingHorizontal(R.dimen.fir_horizontal_indent)
        }
        return OriginViewHolder(originView, urlOpener)
    }

    class OriginViewHolder(view: OriginView, val urlOpener: UrlOpener) :
        BoundViewHolder<OriginView, OriginItem>(view) {
        override fun bind(item: OriginItem) {
            with(view) {
                // A null country binds an empty country text on this bind.
                bindText(
                    item.country?.htmlized(
                        urlOpener,
                        context
                    ) ?: SpannedString(""),
                    binding.countryOfOrigin
                )

                // A new builder is made on each bind. Place is appended as it is, region and
                // locality go through appendPart, and any null part is skipped.
                val townOfOrigin = SpannableStringBuilder()
                item.place?.let {
                    townOfOrigin.append(
                        it.htmlized(
                            urlOpener,
                            context
                        )
                    )
                }

                item.region?.let {
                    townOfOrigin.appendPart(
                        it.htmlized(
                            urlOpener,
                            context
                        )
                    )
                }

                item.locality?.let {
                    townOfOrigin.appendPart(
                        it.htmlized(
                            urlOpener,
                            context
                        )
                    )
                }

                // SpannedString copies the builder into an immutable text; when all three parts
                // are null, an empty text is bound.
                bindText(SpannedString(townOfOrigin), binding.placeOfOrigin)
            }
            onItemBound()
        }
    }
}
