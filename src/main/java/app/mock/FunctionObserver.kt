/*
 * Adapts a one-argument Kotlin function into a LiveData Observer whose onChanged passes each value
 * straight to that function.
 */
package app.mock

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function, whatever
     * its class; hashCode uses that same function so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        val shouldEqual =
            other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()

        return shouldEqual
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
