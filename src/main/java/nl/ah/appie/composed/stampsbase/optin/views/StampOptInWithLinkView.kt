/*
 * Shows a title, a text, a button and a link for an opt-in item. Labels and click handlers arrive
 * as LinkAction pairs instead of a listener interface. getContentDesc only reflects the item after
 * setContent has run.
 */
package nl.ah.appie.composed.stampsbase.optin.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import clickextensions.clicks
import itemviews.ItemBoundView
import linkdatabinding.StampOptInWithLinkViewBinding
import optinlinks.LinkAction
import stampoptin.OptInItems

class StampOptInWithLinkView(context: Context, attrs: AttributeSet?) :
    ItemBoundView<OptInItems.StampOptInItem>(context, attrs, DEFAULT_STYLE) {

    val binding = StampOptInWithLinkViewBinding.inflate(LayoutInflater.from(context), this)

    fun setContent(
        title: Int,
        optInText: Int,
        linkAction: LinkAction,
        buttonAction: LinkAction,
    ) {
        binding.title.setText(title)
        binding.optInText.setText(optInText)
        binding.optInButton.setText(buttonAction.text)
        binding.optInLink.setText(linkAction.text)

        binding.optInButton.setOnClickListener { buttonAction.clickListener() }
        binding.optInLink.clicks { linkAction.clickListener() }
    }

    /**
     * Reads back the four current texts, joined by single spaces.
     */
    override fun getContentDesc(): String =
        "${binding.title.text} ${binding.optInText.text} ${binding.optInButton.text} ${binding.optInLink.text}"

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
