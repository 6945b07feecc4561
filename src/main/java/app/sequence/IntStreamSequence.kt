/*
 * Adapts a Java IntStream to a Kotlin Sequence, boxing each int.
 */
package app.sequence

import java.util.stream.IntStream

class IntStreamSequence(val stream: IntStream) : Sequence<Int> {
    override fun iterator(): Iterator<Int> = stream.iterator()
}
