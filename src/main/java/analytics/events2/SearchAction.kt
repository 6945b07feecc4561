/*
 * Maps each search action to text in action; TAXONOMY_NODE_CLICK gives just "taxonomy".
 */
package analytics.events2

enum class SearchAction(val action: String) {
    SEARCH("search"),
    TAXONOMY_NODE_CLICK("taxonomy"),
    FILTER("filter"),
    SUGGESTION("suggestion"),
    PREVIOUS("previous"),
    SORT("sort"),
    POPULAR("popular"),
    OVERRULE("overrule"),
    NOTE("note")
}
