/*
 * Enumerates prompt interactions, each tied to a fixed string value. Several values differ from
 * their constant names, such as LOGIN and REGISTER, so code that sends a label must use value, not
 * name.
 */
package my

enum class PromptAction(val value: String) {
    ACCEPT("accept"),
    CANCEL("cancel"),
    CLICK("click"),
    CLOSE("close"),
    CONNECT_BONUS_CARD("koppel je bonuskaart"),
    CONFIRM("confirm"),
    DECLINE("decline"),
    DISMISS("dismiss"),
    ERROR("error"),
    INFO_PROMPT("info prompt"),
    LOGIN("inloggen"),
    IMPRESSION("impression"),
    OPEN("open"),
    OVERLAY("overlay"),
    PRODUCT_REMOVE("product remove"),
    REGISTER("profiel aanmaken"),
    SCRATCH("scratch"),
    SHOW("show"),
    SHOWN("shown"),
    SWIPE_TO_LIKE("swipe to like"),
    VIEW("view"),
    TERMS("bekijk voorwaarden"),
}
