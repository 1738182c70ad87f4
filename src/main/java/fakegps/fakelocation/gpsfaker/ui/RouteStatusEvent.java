/*
 * Event object carrying one int route status, set once by the constructor.
 */
package fakegps.fakelocation.gpsfaker.ui;

public final class RouteStatusEvent {

    private int status;

    public RouteStatusEvent(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
