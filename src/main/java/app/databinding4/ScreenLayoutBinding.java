package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the screen layout; the toolbar and title text are accepted but not stored.
 */
public final class ScreenLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final RelativeLayout rightPanel;

  public ScreenLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeCartButton,
      @NonNull RelativeLayout contentPanel, @NonNull RelativeLayout footerPanel,
      @NonNull CheckBox orderButton, @NonNull CheckBox listButton, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    // Field names differ from the parameters: orderButton becomes firstCheckBox, closeCartButton
    // becomes confirmButton, and the content and footer panels become the left and right panels.
    this.firstCheckBox = orderButton;
    this.confirmButton = closeCartButton;
    this.leftPanel = contentPanel;
    this.rightPanel = footerPanel;
    this.secondCheckBox = listButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
