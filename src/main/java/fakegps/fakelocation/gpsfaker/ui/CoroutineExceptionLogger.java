/*
 * Coroutine context element that handles uncaught coroutine exceptions by printing their stack
 * trace and doing nothing else. The constructor passes the key up so the element is found under
 * CoroutineExceptionHandler's key.
 */
package fakegps.fakelocation.gpsfaker.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public CoroutineExceptionLogger(@NotNull CoroutineExceptionHandler.Key coroutineExceptionHandler) {
        super(coroutineExceptionHandler);
    }

    @Override
    public final void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable throwable) {
        throwable.printStackTrace();
    }
}
