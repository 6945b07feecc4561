/*
 * View binding holding the three views of an empty-state layout, with the background view as its
 * root.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {

  /**
   * Returned by getRoot, so this is the view to attach to a parent.
   */
  @NonNull
  public final View background;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final LinearLayout buttonsContainer;

  public EmptyStateBinding(@NonNull View background, @NonNull TextView messageText,
                           @NonNull LinearLayout buttonsContainer) {
    this.background = background;
    this.messageText = messageText;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return background;
  }

}
