/*
 * Adapts a SwitchFunction1 to a LiveData Observer, passing each changed value to it, and bases
 * equality and hashing on that function so two wrappers of the same function compare equal.
 */
package fakegps.fakelocation.gpsfaker.ui.discount

import androidx.lifecycle.Observer

import fakegps.fakelocation.gpsfaker.ui.SwitchFunction1

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: SwitchFunction1) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<*, *> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate, which
     * agrees with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        var areEqual = false
        return if (other is Observer<*> && other is FunctionAdapter) {
            val any = other.getFunctionDelegate()
            if (function == any) {
                areEqual = true
            }
            areEqual
        } else {
            false
        }
    }

    override fun hashCode(): Int =
        function.hashCode()

}
