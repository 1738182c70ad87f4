/*
 * Fills search-result rows from its own list, which setData replaces, and redraws all of them each
 * time. Rows are inflated from item_weather_search_city_z through TitleItemBinding, whose tvTitle,
 * textView6 and layRoot are set by hand on bind. Each bind sets a fresh click listener holding
 * that row's entry, so a tap on a recycled row reports what it shows now.
 */
package fakegps.fakelocation.gpsfaker.adaper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleItemBinding;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a place search: the place (its city, or the address when there is none) over its full
 * address. A tap on a row hands its LocationResult to the CallBack.
 */
public class LocationResultAdapter extends RecyclerView.Adapter<LocationResultAdapter.ViewHolder> {

    /**
     * Called with the LocationResult whose root view was clicked.
     */
    public interface CallBack {

        public void onRootClick(LocationResult bean);
    }

    /**
     * The adapter's own copy of the results; the caller's list is only read during setData.
     */
    private final List<LocationResult> data = new ArrayList<>();
    private final CallBack callBack;

    public LocationResultAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<LocationResult> list) {
        data.clear();
        // A null list empties the adapter, the same as an empty one.
        if (list != null) {
            data.addAll(list);
        }
        // Nothing is diffed; every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TitleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_weather_search_city_z, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationResult bean = data.get(position);
        // The title falls back to the address when the city is null or empty, so an entry with
        // only an address shows it on both lines.
        holder.binding.tvTitle.setText(TextUtils.isEmpty(bean.city) ? bean.address : bean.city);
        // textView6 is the second line, which holds the full address.
        holder.binding.textView6.setText(bean.address);
        // A new listener on each bind keeps the tap tied to the bound entry instead of the one the
        // row held before recycling.
        holder.binding.layRoot.setOnClickListener(v -> {
            // A null CallBack leaves taps without effect.
            if (callBack != null) {
                callBack.onRootClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TitleItemBinding binding;

        ViewHolder(TitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
