package app.links

/**
 * A row that opens a web link; tapping it hands [Link.url] to the screen.
 */
data class LinkItem(val link: Link) {
    data class Link(val url: String)
}
