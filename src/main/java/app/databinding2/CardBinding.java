/*
 * Groups the views of a card layout: an outer and an inner ConstraintLayout, an icon, a label
 * container with four text views, and one plain View. The class has no lookup method of its own,
 * so whoever builds it must supply every view already found. The constructor stores them as given,
 * and getRoot returns the outer root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat labelContainer;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final View view;

  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat labelContainer,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.labelContainer = labelContainer;
    this.label = label;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
