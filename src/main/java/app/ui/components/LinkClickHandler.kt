package app.ui.components

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

/**
 * The tap handler of [LinkifiedText]: given the character offset of a tap, finds the link there (its "tag"
 * annotation; the whole text when [wholeTextIsLink]) and opens it: the action of [existingLinks] when the caller
 * gave one (its links are the matches of its first element), else [onLinkClick] with the link, else the URI handler.
 * A tap beside every link does nothing.
 */
class LinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val existingLinks: Pair<String, () -> Unit>?,
    private val wholeTextIsLink: Boolean,
    private val onLinkClick: ((String) -> Unit)?,
    private val uriHandler: UriHandler
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        val link = if (wholeTextIsLink) {
            annotatedText.text
        } else {
            annotatedText.getStringAnnotations("tag", offset, offset).firstOrNull()?.item ?: return
        }
        when {
            existingLinks != null -> existingLinks.second()
            onLinkClick != null -> onLinkClick.invoke(link)
            else -> uriHandler.openUri(link)
        }
    }
}
