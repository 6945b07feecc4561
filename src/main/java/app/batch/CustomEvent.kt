/*
 * Batch custom event with a name, an optional label and attributes.
 */
package app.batch

interface CustomEvent : BatchEvent {
    val eventName: String
    val label: String?
    val eventAttributes: List<Attribute<*>>
}
