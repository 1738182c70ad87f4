/*
 * Holds an item layout's root ConstraintLayout and its two text views as final fields, filled once
 * through a subclass's constructor call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvTitle;

  public TitleItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout layRoot, TextView textView6, TextView tvTitle) {
    // 0: no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.layRoot = layRoot;
    this.textView6 = textView6;
    this.tvTitle = tvTitle;
  }

public static final int DEFAULT_FLAG = 0;
}
