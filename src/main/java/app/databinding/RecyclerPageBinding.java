/*
 * Holds final references to seven views of a list page, a RecyclerView, a SmartRefreshLayout, two
 * image views, two text views and a linear layout, each set once by the constructor from views a
 * subclass extracts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerPageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as the refresh library's own layout class, so the view in this slot must be that class.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * Parameters follow alphabetical field order, not order in the layout, so each position must
   * match the field list.
   */
  public RecyclerPageBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView imageView12, ImageView imageView13, RecyclerView recycler,
      SmartRefreshLayout smartRefreshLayout, TextView textView10, TextView textView9) {
    // 0 observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.recycler = recycler;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView10 = textView10;
    this.textView9 = textView9;
  }
}
