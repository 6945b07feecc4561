package nl.ah.appie.listlogic.order

/**
 * Enum for all sort options available with corresponding query parameter.
 */
enum class SortOption(val sortName: String, val queryParameter: String) {
    DEPARTMENT("D", "department"),
    DEFAULT("A", "default");

    /**
     * Returns the short code, not the enum name, so string conversion yields the code value.
     */
    override fun toString() = sortName

    companion object
}
