/*
 * Skips the first count elements the first time hasNext or next is called, then passes through to
 * the wrapped iterator. For example, with count 2 over a, b, c the first next returns c.
 */
package app.sequence

internal class DropIterator(dropSequence: DropSequence) : Iterator<Any?> {
    private val iterator = dropSequence.sequence.iterator()
    private var left = dropSequence.count

    override fun hasNext(): Boolean {
        while (left > 0 && iterator.hasNext()) {
            iterator.next()
            left--
        }
        return iterator.hasNext()
    }

    override fun next(): Any? {
        while (left > 0 && iterator.hasNext()) {
            iterator.next()
            left--
        }
        return iterator.next()
    }
}
