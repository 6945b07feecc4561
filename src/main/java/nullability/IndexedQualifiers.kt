/*
 * Maps a type-argument position to its Qualifier, exposed as a read-only view.
 */
package nullability

class IndexedQualifiers(map: LinkedHashMap<Int, Qualifier>) {
    val qualifiersByIndex: Map<Int, Qualifier> = map
}
