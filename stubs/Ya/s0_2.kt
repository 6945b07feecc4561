// Stands in for a shrunk interface of the Play services measurement library (not served by Maven Central):
// a supplier of a flag's value (zza()), as app/serialization/OffsetPacker implements it.
package Ya

interface s0_2 {
    fun zza(): Any?
}
