/*
 * Batch event carrying profile attributes to set or remove.
 */
package app.batch

interface UserAttributesEvent : BatchEvent {
    val attributes: List<Attribute<*>>
}
