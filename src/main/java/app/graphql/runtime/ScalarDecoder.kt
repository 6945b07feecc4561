/*
 * Turns an encoded scalar string of the named type into D.
 */
package app.graphql.runtime

interface ScalarDecoder<out D> {
    fun decode(typeName: String,
               encoded: String) : D
}
