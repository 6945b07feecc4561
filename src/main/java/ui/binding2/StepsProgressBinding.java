/*
 * View binding for a progress-steps layout: a root view holding five TextViews and a
 * StepsProgressView, with getRoot returning the container.
 */
package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import nl.ah.appie.myorders.detail.lorvezo.progress.StepsProgressView;

public final class StepsProgressBinding implements ViewBinding {

  @NonNull
  public final View container;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final StepsProgressView stepsProgress;
  @NonNull
  public final TextView etaText;
  @NonNull
  public final TextView noteText;

  /**
   * The TextView parameters come in the order title, status, date, eta, note, with stepsProgress
   * between date and eta. Because they share a type, swapped text arguments would still compile.
   */
  public StepsProgressBinding(@NonNull View container, @NonNull TextView titleText,
                              @NonNull TextView statusText, @NonNull TextView dateText,
                              @NonNull StepsProgressView stepsProgress, @NonNull TextView etaText,
                              @NonNull TextView noteText) {
    this.container = container;
    this.titleText = titleText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.stepsProgress = stepsProgress;
    this.etaText = etaText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }

}
