/*
 * Lists the known sort orders; each has a short name, returned by toString, and a query parameter.
 */
package nl.ah.appie.listlogic.mylist

enum class SortOrder (
    val sortName: String,
    val queryParameter: String?
) {
    DEPARTMENT("D", "department"),
    MANUAL("E", "userInput"),
    STORE_ORDER("S", "store");

    override fun toString(): String {
        return sortName
    }

    companion object
}
