package fakegps.fakelocation.gpsfaker.ui.route

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every value to [function] and is equal to any other
 * observer adapting the same function.
 */
class FunctionDelegateObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Comparing by function lets a fresh wrapper match an observer already registered with the
     * same function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    /**
     * Hashing the function keeps equal wrappers in the same hash bucket.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(o: Any?) = function.invoke(o)
}
