/*
 * Event object holding one int status, set by the constructor and read only through getStatus.
 */
package fakegps.fakelocation.gpsfaker.ui;

public final class LocationStatusEvent {

    private int status;

    public LocationStatusEvent(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
