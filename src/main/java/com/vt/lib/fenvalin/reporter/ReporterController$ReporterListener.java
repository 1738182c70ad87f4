/*
 * Declares an interface without methods; implementing it requires no code.
 */
package com.vt.lib.fenvalin.reporter;

public interface ReporterController$ReporterListener {
}
