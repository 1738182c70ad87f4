/*
 * Holds the two text views of a message dialog, one for the message and one for the title, as
 * final fields that a subclass fills from the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  public MessageDialogBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvMsg, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }
}
