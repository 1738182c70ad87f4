/*
 * Lists route pathways in a RecyclerView, one row each with its name and a 1-based position
 * counter. setData replaces the whole list and redraws every row. Each row's view holder reads the
 * callback and the list back from this adapter when its remove icon is tapped, so both must be in
 * place before rows are tapped.
 */
package fakegps.fakelocation.gpsfaker.ui.teleport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mock.PathWay;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.util.ArrayList;
import java.util.List;

public final class PathwayAdapter extends RecyclerView.Adapter {
    /**
     * The view holder calls onDeleteClick with the pathway whose row was tapped.
     */
    public interface CallBack {
        void onDeleteClick(PathWay pathWay);

        void onItemDragged(int i, int i2);
    }

    CallBack callBack;
    Context context;
    /**
     * The adapter keeps its own list: setData clears it and copies the caller's entries in. Later
     * changes to the caller's list don't show until setData is called again.
     */
    ArrayList<PathWay> pathWays = new ArrayList<>();

    public PathwayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.pathWays.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        PathwayViewHolder pathwayViewHolder = (PathwayViewHolder) holder;
        PathWay pathWay = this.pathWays.get(i);
        pathwayViewHolder.name.setText(pathWay.getName());
        // The counter is the position plus one, so the first row reads 1 and the third reads 3.
        pathwayViewHolder.counter.setText(Integer.toString(i + 1));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        return new PathwayViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.single_pathway_item_layout, viewGroup, false));
    }

    public final void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public final void setData(List<PathWay> list) {
        this.pathWays.clear();
        this.pathWays.addAll(list);
        // Every row is rebound, which also renumbers all counters after entries are removed or
        // reordered.
        notifyDataSetChanged();
    }
}
