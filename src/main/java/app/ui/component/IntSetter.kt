/*
 * Writes an Int value; IntStateHolder implements it to update its flow.
 */
package app.ui.component

interface IntSetter {
    fun setValue(value: Int)
}
