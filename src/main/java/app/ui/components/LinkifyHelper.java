package app.ui.components;

import android.text.util.Linkify;

public final class LinkifyHelper {
    /**
     * Turns on all four link kinds on the spannable, with filter passed to addLinks.
     */
    public static void linkify(LinkifySpannable spannable, UrlSpanMapper filter) {
        // 15: web URLs, e-mail addresses, phone numbers and map addresses
        Linkify.addLinks(spannable, Linkify.ALL, filter);
    }
}
