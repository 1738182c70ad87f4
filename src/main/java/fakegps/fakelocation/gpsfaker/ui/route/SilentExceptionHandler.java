/*
 * Coroutine exception handler whose handleException body is empty, so any exception passed to it
 * is dropped with no logging and no rethrow.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class SilentExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public SilentExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
    }
}
