package bonus

/**
 * An entry of a bonus page's content, with whether this app can show it. Written from its caller
 * (`app.mapping3.BonusMapper`'s `filterSupported`); the class is missing from the tree.
 */
interface ContentItem {
    val support: Support

    enum class Support { SUPPORTED, UNSUPPORTED }
}
