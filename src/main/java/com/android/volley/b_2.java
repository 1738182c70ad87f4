/*
 * Runnable that puts one request onto the owner's mNetworkQueue on whichever thread runs it.
 */
package com.android.volley;

/**
 * Puts the request onto the network queue
 */
public final class b_2 implements Runnable {
    final c_2 this$0;
    final Request val$request;

    public b_2(c_2 owner, Request request) {
        this.this$0 = owner;
        this.val$request = request;
    }

    @Override
    public final void run() {
        try {
            this.this$0.mNetworkQueue.put(this.val$request);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the running thread's owner; the request is not
            // queued in that case.
            Thread.currentThread().interrupt();
        }
    }
}
