package analytics.events2

/**
 * The "typeName" is a string populated with "click" or "view".
 */

enum class ClickOrView(val typeName: String) {
    /**
     * Only typeName is sent, so renaming a constant leaves the output unchanged.
     */
    CLICK("click"),
    VIEW("view")
}
