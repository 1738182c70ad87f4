/*
 * A sequence that leaves out the first count elements of the wrapped one, merging chained drops
 * into a single count.
 */
package app.sequence

class DropSequence(
    internal val sequence: Sequence<Any?>,
    internal val count: Int,
) : Sequence<Any?> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    fun drop(n: Int): Sequence<Any?> {
        val count = this.count + n
        // drop(3) on a count of 2 gives DropSequence(sequence, 5). If the sum overflows to a
        // negative number, the drops are nested instead of merged.
        return if (count < 0) DropSequence(this, n) else DropSequence(sequence, count)
    }

    override fun iterator(): Iterator<Any?> = DropIterator(this)
}
