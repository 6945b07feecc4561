/*
 * List entries expose a string id through getStableId.
 */
package list.item

interface ListItem {
    fun getStableId(): String
}
