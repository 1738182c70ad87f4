/*
 * An empty final class; it declares no fields or methods.
 */
package fakegps.fakelocation.gpsfaker;

public final class R$string {}
