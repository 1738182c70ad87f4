/*
 * Holds the counter and name views of one pathway row and wires the row's remove icon to the
 * adapter's callback. A tap looks up the row's current position and passes the pathway at that
 * position to onDeleteClick.
 */
package fakegps.fakelocation.gpsfaker.ui.teleport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mock.PathWay;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class PathwayViewHolder extends RecyclerView.ViewHolder {
    final PathwayAdapter adapter;
    TextView counter;
    TextView name;

    public PathwayViewHolder(@NonNull PathwayAdapter pathwayAdapter, View view) {
        super(view);
        this.adapter = pathwayAdapter;
        this.counter = (TextView) view.findViewById(R.id.counter);
        this.name = (TextView) view.findViewById(R.id.name);
        ((ImageView) view.findViewById(R.id.remove)).setOnClickListener(v -> notifyDelete(this));
    }

    /**
     * The position is read at click time rather than at bind time, so it follows items that have
     * moved since binding. A NO_POSITION result, which happens while the row is being removed or
     * rebound, makes the tap do nothing. A missing callback does the same.
     */
    public static void notifyDelete(PathwayViewHolder pathwayViewHolder) {
        PathwayAdapter pathwayAdapter = pathwayViewHolder.adapter;
        PathwayAdapter.CallBack callBack = pathwayAdapter.callBack;
        int position = pathwayViewHolder.getBindingAdapterPosition();
        if (callBack != null && position != RecyclerView.NO_POSITION) {
            callBack.onDeleteClick((PathWay) pathwayAdapter.pathWays.get(position));
        }
    }
}
