/*
 * Typed holder for three views of a permission tutorial screen: two TextViews, and an included
 * layout's root kept as a plain View, each stored once as the constructor receives it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionTutorialBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadyGranted;

  @NonNull
  public final TextView grant;

  @NonNull
  public final View include;

  public PermissionTutorialBinding(Object _bindingComponent, View _root,
      TextView alreadyGranted, TextView grant, View include) {
    // Passing 0 tells ViewDataBinding there are no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.alreadyGranted = alreadyGranted;
    this.grant = grant;
    this.include = include;
  }
}
