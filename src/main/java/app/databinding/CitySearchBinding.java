/*
 * Holds typed, final references to the views of a city search screen, so callers can reach them
 * without looking them up. CitySearchBindingImpl finds each view and hands it to the constructor
 * in a fixed parameter order. The super call registers zero observed fields, so data binding
 * itself updates none of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CitySearchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final LinearLayout citySearchFailureView;
    @NonNull
    public final ImageView delHistory;
    @NonNull
    public final AppCompatEditText editSearch;
    @NonNull
    public final RelativeLayout history;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView ivSearch;
    /**
     * A plain RecyclerView reference: nothing in the binding sets an adapter or layout manager, so
     * the caller must set both before any items appear.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    public CitySearchBinding(Object _bindingComponent, View _root,
        LinearLayout adLayout, LinearLayout citySearchFailureView, ImageView delHistory,
        AppCompatEditText editSearch, RelativeLayout history, ImageView ivBack,
        AppCompatImageView ivSearch, RecyclerView mRecyclerView) {
        // The trailing 0 tells ViewDataBinding that this binding observes no fields, which matches
        // the subclass's onFieldChange that always returns false.
        super(_bindingComponent, _root, 0);
        this.adLayout = adLayout;
        this.citySearchFailureView = citySearchFailureView;
        this.delHistory = delHistory;
        this.editSearch = editSearch;
        this.history = history;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.mRecyclerView = mRecyclerView;
    }
}
