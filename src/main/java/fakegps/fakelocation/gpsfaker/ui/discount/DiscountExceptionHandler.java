package fakegps.fakelocation.gpsfaker.ui.discount;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.o_2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine exception handler that only prints the stack trace, so a failure is logged instead of
 * crashing the app.
 */
public final class DiscountExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {
    public DiscountExceptionHandler(o_2 key) {
        super(key);
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        exception.printStackTrace();
    }
}
