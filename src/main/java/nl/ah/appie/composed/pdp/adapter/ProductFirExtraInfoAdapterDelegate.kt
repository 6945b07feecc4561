/*
 * Builds the extra-info block of a product information list: a padded ExtraInfoView inside an
 * ExtraInfoViewHolder that holds the shared urlOpener. On bind, up to three texts (delivery
 * statuses, registration numbers and koagKagCode) are filled from format strings. Each is passed
 * through htmlized with the urlOpener and given a link movement method. A text is written only
 * when its data is non-empty, and the visibility lines that follow hide the texts that have no
 * data.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import holders.BoundViewHolder
import html.htmlized
import items.ExtraInfoItem
import contexts.ContextSource
import login.CustomTabsConfig as UrlOpener
import util.setPaddingHorizontal
import views.ExtraInfoView

class ProductFirExtraInfoAdapterDelegate(
    val contextProvider: ContextSource,
    val urlOpener: UrlOpener
) : AdapterDelegate<ExtraInfoItem>(ExtraInfoItem::class) {

    /**
     * Returns 1 whatever maxSpanSize is, so this block always takes one span.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val extraInfoView = ExtraInfoView(contextProvider.context).apply {
            id = R.id.product_fir_extra_info_view
            setPaddingHorizontal(R.dimen.fir_horizontal_indent)
        }
        return ExtraInfoViewHolder(extraInfoView, urlOpener)
    }

    class ExtraInfoViewHolder(view: ExtraInfoView, val urlOpener: UrlOpener) :
        BoundViewHolder<ExtraInfoView, ExtraInfoItem>(view) {
        override fun bind(item: ExtraInfoItem) {
            with(view) {
                // Statuses are joined with SEPARATOR before formatting: ["A", "B"] fills the
                // format argument with "A<br>B".
                if (item.deliveryStatuses.isNotEmpty()) {
                    binding.deliveryStatusText.movementMethod = LinkMovementMethod.getInstance()
                    binding.deliveryStatusText.text = binding.deliveryStatusText.context.getString(
                        R.string.fir_extra_info_delivery_status,
                        item.deliveryStatuses.joinToString(SEPARATOR)
                    ).htmlized(this@ExtraInfoViewHolder.urlOpener, binding.deliveryStatusText.context)
                }
                if (item.registrationNumbers.isNotEmpty()) {
                    binding.itemIdentityText.movementMethod = LinkMovementMethod.getInstance()
                    binding.itemIdentityText.text =
                        binding.itemIdentityText.context.getString(
                            R.string.fir_extra_info_registration_numbers,
                            item.registrationNumbers.joinToString(SEPARATOR)
                        ).htmlized(this@ExtraInfoViewHolder.urlOpener, binding.itemIdentityText.context)
                }
                if (item.koagKagCode.isNotEmpty()) {
                    binding.koagKagText.movementMethod = LinkMovementMethod.getInstance()
                    binding.koagKagText.text = binding.koagKagText.context.getString(
                        R.string.fir_extra_info_koag_kag_code, item.koagKagCode
                    ).htmlized(this@ExtraInfoViewHolder.urlOpener, binding.koagKagText.context)
                }
                // Visibility is set for all three texts on every bind. A text skipped above keeps
                // whatever a recycled view last showed, but these same conditions hide it.
                binding.deliveryStatusText.isVisible = item.deliveryStatuses.isNotEmpty()
                binding.itemIdentityText.isVisible = item.registrationNumbers.isNotEmpty()
                binding.koagKagText.isVisible = item.koagKagCode.isNotEmpty()
            }
            onItemBound()
        }
    }

    private companion object {
        /**
         * The HTML break tag, placed between list entries before the string goes through htmlized.
         */
        const val SEPARATOR = "<br>"
    }
}
