package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.oblanor.oblanor_android_sdk.ui.customviews.LanguageButton;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.await.AwaitButton;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.dotview.ToggleDotViewComponent;

/**
 * Holds one reference per view of the survey page layout. Every field is final and set once in the
 * constructor, so a binding never changes which views it points at; a fresh inflation needs a new
 * binding.
 */
public final class SurveyPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AwaitButton awaitButton;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final ConstraintLayout topSection;

  @NonNull
  public final ConstraintLayout middleSection;

  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LanguageButton languageButton;

  @NonNull
  public final ToggleDotViewComponent dotToggle;

  @NonNull
  public final LinearLayoutCompat optionsRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments arrive in a fixed order and are stored unchecked; swapping two of the same type,
   * such as the three ConstraintLayout sections or the two buttons, compiles but wires the wrong
   * views.
   */
  public SurveyPageBinding(@NonNull ConstraintLayout rootView, @NonNull AwaitButton awaitButton,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull LinearLayoutCompat buttonRow, @NonNull ConstraintLayout topSection,
      @NonNull ConstraintLayout middleSection, @NonNull ConstraintLayout bottomSection,
      @NonNull AppCompatImageView iconView, @NonNull LanguageButton languageButton,
      @NonNull ToggleDotViewComponent dotToggle, @NonNull LinearLayoutCompat optionsRow,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.awaitButton = awaitButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonRow = buttonRow;
    this.topSection = topSection;
    this.middleSection = middleSection;
    this.bottomSection = bottomSection;
    this.iconView = iconView;
    this.languageButton = languageButton;
    this.dotToggle = dotToggle;
    this.optionsRow = optionsRow;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  /**
   * Returns the same ConstraintLayout passed as rootView, so callers attaching the page add this
   * exact view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
