/*
 * Wraps a sequence as an Iterable; each iterator call delegates to the sequence.
 */
package app.sequence

internal class SequenceIterable(private val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = sequence.iterator()
}
