package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The splash screen's views that code reaches: the native-ad slot and the progress bar and text
 * shown while no ad is up.
 */
public abstract class SplashBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView49;

  public SplashBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ProgressBar progressBar, TextView textView49) {
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.progressBar = progressBar;
    this.textView49 = textView49;
  }
}
