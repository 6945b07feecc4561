/*
 * Base for a keyed attribute whose value may be null.
 */
package app.batch

abstract class Attribute<T : Any>(val key: String, val value: T?) {

}
