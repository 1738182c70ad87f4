/*
 * Event object holding one int status. The service popups in this package post it with status 2.
 */
package fakegps.fakelocation.gpsfaker.ui;

public final class StatusEvent {

    private int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
