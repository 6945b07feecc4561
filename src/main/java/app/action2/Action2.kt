/*
 * Lists three actions, each paired with a lowercase string label.
 */
package app.action2

enum class Action2(private val action: String) {
    Search("search"),

    Note("note"),

    Overrule("overrule");

}
