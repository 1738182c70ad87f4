/*
 * Declares an empty generic interface whose parameter T no member uses.
 */
package com.vt.lib.fenvalin.utils;

public interface ListUtil$Filter<T> {
}
