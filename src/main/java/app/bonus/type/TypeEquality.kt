/*
 * A single check of whether two simple types are equal; TypeSystemContext inherits it.
 */
package app.bonus.type

interface TypeEquality {
    fun equalTypes(
        simpleType1: SimpleType,
        simpleType2: SimpleType,
    ): Boolean
}
