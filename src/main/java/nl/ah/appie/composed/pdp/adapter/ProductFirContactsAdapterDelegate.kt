/*
 * Builds the contacts block of a product information list: onCreateViewHolder makes a padded
 * ContactsView and wraps it, with the shared urlOpener, in a ContactsViewHolder, and bind fills
 * that view from a ContactsItem. The contacts text is one spanned string made of the name, the
 * address and each contact line. Phone, email and website lines carry a LinkSpan whose tap calls
 * the view's callPhone, sendEmail or openWebsite. A second text lists the agents as plain lines.
 * Both texts are shown or hidden on every bind, because views are recycled between items.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.core.text.inSpans
import colors.colorStateListCompat
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import holders.BoundViewHolder
import items.ContactType
import items.ContactsItem
import links.CustomLinkMovementMethod
import links.LinkSpan
import contexts.ContextSource
import typography.FontStyle
import login.CustomTabsConfig as UrlOpener
import util.setPaddingHorizontal
import views.ContactsView

class ProductFirContactsAdapterDelegate(
    val contextProvider: ContextSource,
    val urlOpener: UrlOpener
) : AdapterDelegate<ContactsItem>(ContactsItem::class) {

    /**
     * Returns 1 whatever maxSpanSize is, so this block always takes one span.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int) = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {

        val contactsView = ContactsView(contextProvider.context).apply {
            id = R.id.product_fir_contacts_view
            setPaddingHorizontal(R.dimen.fir_horizontal_indent)
        }

        return ContactsViewHolder(
            view = contactsView,
            urlOpener = urlOpener
        )
    }

    class ContactsViewHolder(
        view: ContactsView,
        val urlOpener: UrlOpener
    ) : BoundViewHolder<ContactsView, ContactsItem>(view) {

        override fun bind(item: ContactsItem) {
            with(view) {

                // The view gets the holder's urlOpener on every bind, before any link text is
                // built.
                this.urlOpener = this@ContactsViewHolder.urlOpener

                // The text is visible when at least one of these holds: contacts has entries, name
                // is non-blank, or address is non-blank.
                val contactsViewVisible =
                    with(item) { !(contacts.isNullOrEmpty() && name.isNullOrBlank() && address.isNullOrBlank()) }

                when (contactsViewVisible) {
                    // Both branches set the visibility, so a recycled view that was hidden is
                    // shown again when the next item is visible.
                    false -> binding.contactsText.visibility = View.GONE
                    true -> {

                        // A fresh builder is made on each bind, so no text from an earlier item
                        // carries over.
                        val content = SpannableStringBuilder()

                        // Name and address each end with a line break, like every contact line, so
                        // each one sits on its own line; a null value adds nothing.
                        item.name?.let { content.appendLine(it) }
                        item.address?.let { content.appendLine(it) }

                        // HIDDEN contacts are dropped, and the rest keep their list order.
                        item.contacts.filterNot { it.type == ContactType.HIDDEN }
                            .forEach {
                                // PHONE, EMAIL and WEBSITE lines are wrapped in a LinkSpan tinted
                                // by the link_selector color state list, and its tap lambda
                                // captures that contact's value; any other type is appended as
                                // plain text. Example: name "Shop" with one PHONE "0201234567"
                                // builds "Shop\n0201234567\n", and only the number is linked.
                                when (it.type) {
                                    ContactType.PHONE -> {
                                        val contactPhone = it.value
                                        content.inSpans(
                                            LinkSpan(
                                                context,
                                                context.colorStateListCompat(R.color.link_selector),
                                                false,
                                                FontStyle.REGULAR
                                            ) { callPhone(contactPhone) }
                                        ) {
                                            appendLine(contactPhone)
                                        }
                                    }

                                    ContactType.EMAIL -> {
                                        val email = it.value
                                        content.inSpans(
                                            LinkSpan(
                                                context,
                                                context.colorStateListCompat(R.color.link_selector),
                                                false,
                                                FontStyle.REGULAR
                                            ) { sendEmail(email) }
                                        ) {
                                            appendLine(email)
                                        }
                                    }

                                    ContactType.WEBSITE -> {
                                        val otherLink = it.value
                                        content.inSpans(
                                            LinkSpan(
                                                context,
                                                context.colorStateListCompat(R.color.link_selector),
                                                false,
                                                FontStyle.REGULAR
                                            ) { openWebsite(otherLink) }
                                        ) {
                                            appendLine(otherLink)
                                        }
                                    }
                                    else -> content.appendLine(it.value)
                                }
                            }

                        val text = SpannedString(content)
                        with(binding.contactsText) {
                            visibility = View.VISIBLE
                            // A link movement method lets the text view pass taps on the linked
                            // lines to their spans.
                            movementMethod = CustomLinkMovementMethod()
                            // This drops the trailing break left by the last appendLine, so in the
                            // example above the shown text ends at 0201234567.
                            setText(text.removeSuffix("\n"))
                        }
                    }
                }

                // As with contacts, the agents view's visibility is set on every bind.
                if (item.agents.isNullOrEmpty()) {
                    binding.agentsText.visibility = View.GONE
                } else {
                    binding.agentsText.visibility = View.VISIBLE
                    // Each agent gives two lines, its name and then its address, and all lines are
                    // joined by breaks: two agents show four lines.
                    binding.agentsText.text = item.agents.flatMap { agent -> listOf(agent.name, agent.address) }
                        .joinToString(separator = "\n")
                }
            }
            onItemBound()
        }
    }
}
