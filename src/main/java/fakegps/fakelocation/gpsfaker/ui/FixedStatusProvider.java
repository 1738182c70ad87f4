/*
 * getStatus always returns the constant 1 and stores nothing.
 */
package fakegps.fakelocation.gpsfaker.ui;

public final class FixedStatusProvider {

    public final int getStatus() {
        return 1;
    }
}
