/*
 * Declares a method-less interface, so any class can implement it freely.
 */
package com.vt.lib.fenvalin.utils;

public interface CountDownTimer$Callback {
}
