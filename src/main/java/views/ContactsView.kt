package views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import login.CustomTabsConfig as UrlOpener

/** The product information's contacts: the maker's block (name, address, tappable contacts) and its agents. */
class ContactsView(context: Context) : LinearLayout(context) {

    /** Opens the contacts' websites (set by the row before it binds). */
    lateinit var urlOpener: UrlOpener

    val binding = Binding(TextView(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(binding.contactsText)
        addView(binding.agentsText)
    }

    /** Offers [phone] in the dialer. */
    fun callPhone(phone: String) = start(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))

    /** Starts a mail to [email]. */
    fun sendEmail(email: String) = start(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))

    /** Opens [url] in the app's custom tab. */
    fun openWebsite(url: String) = urlOpener.openInCustomTab(url, context)

    private fun start(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer or mail app on the device: the tap does nothing.
        }
    }

    class Binding(val contactsText: TextView, val agentsText: TextView)
}
