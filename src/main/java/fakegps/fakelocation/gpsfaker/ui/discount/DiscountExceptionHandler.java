/*
 * Coroutine exception handler that prints the stack trace of each exception passed to it and does
 * nothing else.
 */
package fakegps.fakelocation.gpsfaker.ui.discount;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class DiscountExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Callers pass CoroutineExceptionHandler.Key, the key under which coroutines look up an
     * exception handler in their context.
     */
    public DiscountExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        exception.printStackTrace();
    }
}
