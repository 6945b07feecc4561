/*
 * Renders a CustomerServiceArticle as a title and an HTML body with clickable links. bind parses
 * the body, trims the surrounding whitespace while keeping spans, and swaps each BulletSpan
 * through BulletSpanReplacer. It then applies link spans whose clicks go through
 * ArticleLinkClickHandler, built from this holder and the delegate holding onLinkClick. Title and
 * body views are hidden when their text is null or empty.
 */
package nl.ah.appie.customerservice.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import databinding.CustomerServiceArticleItemBinding
import app.text5.HtmlTagHandler
import html.applyLinkSpans
import model.CustomerServiceArticle

class CustomerServiceArticleAdapterDelegate(
    val onLinkClick: (String, String) -> Unit
) : AdapterDelegate<CustomerServiceArticle>(CustomerServiceArticle::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        ArticleViewHolder(
            CustomerServiceArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.tag = "no_divider"
            }
        )

    inner class ArticleViewHolder(
        val binding: CustomerServiceArticleItemBinding
    ) : BaseBoundViewHolder<CustomerServiceArticle>(binding.root) {

        override fun bind(item: CustomerServiceArticle) {
            val article = item

            // Without LinkMovementMethod the TextView would not pass taps to the link spans, so
            // links would not react.
            binding.articleBody.movementMethod = LinkMovementMethod.getInstance()
            // A null body hides the view and skips the text update below. An empty body is hidden
            // but still parsed and set.
            binding.articleBody.isVisible = !article.body.isNullOrEmpty()
            binding.articleTitle.isVisible = !article.title.isNullOrEmpty()
            article.body?.let { body ->
                // Replace the platform bullet spans with our own and trim leading and trailing whitespace.
                val spanned = HtmlCompat.fromHtml(
                    body,
                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                    null,
                    HtmlTagHandler
                )
                val allLines = spanned.toString()
                // The indexes from the plain string match positions in spanned, because toString
                // keeps the same characters in the same order.
                val firstNonWhitespace = allLines.indexOfFirst { it.isWhitespace().not() }
                val lastNonWhitespace = allLines.indexOfLast { it.isWhitespace().not() }

                // Example: "\n\nHello\n" gives first 2 and last 6, so characters 2 to 7 ("Hello")
                // are copied together with their spans. For all-whitespace text both indexes are
                // -1 and the whole text is kept.
                val trimmedBody = SpannableStringBuilder(
                    spanned,
                    if (firstNonWhitespace == -1) 0 else firstNonWhitespace,
                    if (lastNonWhitespace != -1) lastNonWhitespace + 1 else spanned.length
                )
                val bulletSpanReplacer = BulletSpanReplacer(this)
                // The copy is a mutable SpannableString, so each bullet span can be removed and
                // its replacement set at the same start, end and flags.
                val cleanBody = SpannableString(trimmedBody)
                val spans = cleanBody.getSpans(0, cleanBody.length, BulletSpan::class.java)
                for (span in spans) {
                    val spanStart = cleanBody.getSpanStart(span)
                    val spanEnd = cleanBody.getSpanEnd(span)
                    val spanFlags = cleanBody.getSpanFlags(span)
                    cleanBody.removeSpan(span)
                    cleanBody.setSpan(bulletSpanReplacer.invoke(span), spanStart, spanEnd, spanFlags)
                }

                val linkedBody = applyLinkSpans(
                    itemView.context,
                    cleanBody,
                    true,
                    ArticleLinkClickHandler(this, this@CustomerServiceArticleAdapterDelegate)
                )
                binding.articleBody.text = linkedBody
            }
            // The title is assigned even when null, which clears any text left from an earlier
            // bind.
            binding.articleTitle.text = article.title
        }
    }
}
