/*
 * Declares an empty interface; it adds a type but no behaviour.
 */
package com.vt.lib.fenvalin.utils;

public interface ForegroundCallbacks$Listener {
}
