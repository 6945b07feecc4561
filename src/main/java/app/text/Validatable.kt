/*
 * Contract for objects that report whether their current state is valid.
 */
package app.text

interface Validatable {
    fun isValid(): Boolean
}
