/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.vt.lib.fenvalin.listener;

public interface InterstitialShowListener {
}
