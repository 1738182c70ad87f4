/*
 * Walks a generator: the first item comes from getInitialValue, each later item from getNextValue
 * of the one before, and the first null ends the sequence. Values are computed lazily, and Pending
 * marks an item that was returned but whose successor has not been computed yet.
 */
package app.sequence

import java.util.NoSuchElementException

internal class GeneratorIterator(private val generator: GeneratorSequence<Any>) : Iterator<Any> {
    private enum class State {
        Start,
        Pending,
        Next,
        End,
    }

    private var nextState = State.Start
    private var nextItem: Any? = null

    private fun calcNext() {
        nextItem =
            if (nextState == State.Start) {
                generator.getInitialValue()
            } else {
                // nextItem is non-null here, because Pending is only set after a non-null item was
                // returned.
                generator.getNextValue(nextItem!!)
            }
        // End is final: hasNext and next only recompute from Start or Pending.
        nextState = if (nextItem == null) State.End else State.Next
    }

    override fun hasNext(): Boolean {
        if (nextState == State.Start || nextState == State.Pending) calcNext()
        return nextState == State.Next
    }

    override fun next(): Any {
        if (nextState == State.Start || nextState == State.Pending) calcNext()
        if (nextState == State.End) throw NoSuchElementException()
        val result = nextItem
        nextState = State.Pending // Calculate next value on the next call to 'hasNext' or 'next'.
        return result!!
    }
}
