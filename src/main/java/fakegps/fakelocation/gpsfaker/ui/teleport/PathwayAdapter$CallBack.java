package fakegps.fakelocation.gpsfaker.ui.teleport;

import app.mock.PathWay;

/**
 * Callbacks from the pathway list for deleting an item and for drag moves.
 */
public interface PathwayAdapter$CallBack {
    void onDeleteClick(PathWay pathWay);

    void onItemDragged(int i, int i2);
}
