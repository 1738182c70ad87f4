/*
 * Executor adapter: each execute call posts the runnable to the Handler, so it runs later on that
 * Handler's thread instead of the caller's.
 */
package com.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts runnables to a Handler
 */
public final class e_2 implements Executor {
    final Handler handler;

    public e_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
