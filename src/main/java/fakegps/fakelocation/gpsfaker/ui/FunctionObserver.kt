/*
 * Wraps a Kotlin function as an Observer and forwards every changed value to it unchanged,
 * whatever kind holds. Equality and hash code are taken from the wrapped function, so two wrappers
 * around the same function compare equal and hash alike.
 */
package fakegps.fakelocation.gpsfaker.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit, val kind: Int) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> function.invoke(o)
            1 -> function.invoke(o)
            else -> function.invoke(o)
        }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return when(kind) {
            // Equal to any Observer that is also a FunctionAdapter whose delegate equals this
            // function, regardless of the other side's kind.
            0 -> other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): kotlin.Int {
        return when(kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            else -> function.hashCode()


        }

    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }
}
