package fakegps.fakelocation.gpsfaker.adaper;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

/**
 * Called with the LocationResult whose root view was clicked.
 */
public interface LocationResultAdapter$CallBack {

    public void onRootClick(LocationResult bean);
}
