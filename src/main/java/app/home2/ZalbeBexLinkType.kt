package app.home2

/**
 * What a ZalbeBex link points at: a numeric id for PRODUCT and ORDER, a page id for ZALBEBEX and
 * WEBFORMTYPE, a url or deeplink for OPENURL and WEBFORM; the SPARRA types open nothing from home.
 */
enum class ZalbeBexLinkType {
    PRODUCT,
    ORDER,
    ZALBEBEX,
    WEBFORMTYPE,
    OPENURL,
    WEBFORM,
    SPARRAAPP,
    SPARRAMINIAPP,
}
