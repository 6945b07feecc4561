/*
 * Binds survey_page: a ConstraintLayout root with three section containers, an AwaitButton, two
 * buttons in a row, an icon, a LanguageButton, a ToggleDotViewComponent, an options row, a
 * NestedScrollView, a progress bar and a title. inflate builds the tree, optionally attaches it,
 * looks up the fourteen children and throws if any is absent, so every field of a returned binding
 * is set. Three of the view types come from an imported UI package rather than the platform or
 * AndroidX. getParentLinearLayout exposes optionsRow as the container that callers add views to.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import com.oblanor.oblanor_android_sdk.ui.customviews.LanguageButton;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.await.AwaitButton;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.dotview.ToggleDotViewComponent;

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
   * The root and the fourteen child views are stored as given. The constructor does not check
   * them, so a binding built without inflate can hold nulls.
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

  @Override
  @NonNull
  public final View getRoot() {
    // Typed as View for ViewBinding; rootView gives the ConstraintLayout type.
    return rootView;
  }

  /** The column the page's question components are added to. */
  @NonNull
  public LinearLayoutCompat getParentLinearLayout() {
    // Returns optionsRow itself, so views added through it appear directly in the bound layout.
    return optionsRow;
  }

  /** Inflates layout/survey_page.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static SurveyPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the survey_page root and gives it
    // parent's layout params. A null parent is allowed only with attachToParent false, and the
    // root's layout_ attributes then have no parent to apply to.
    View root = inflater.inflate(R.layout.survey_page, parent, false);
    // Attaching happens before the lookups, so if a child is absent, the exception below leaves
    // the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup searches only descendants of root and returns null when the id is absent. The
    // result type is inferred from the variable, so a view of another class under that id throws
    // ClassCastException on this line rather than later.
    AwaitButton awaitButton = ViewBindings.findChildViewById(root, R.id.await_button);
    AppCompatButton primaryButton = ViewBindings.findChildViewById(root, R.id.primary_button);
    AppCompatButton secondaryButton = ViewBindings.findChildViewById(root, R.id.secondary_button);
    LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(root, R.id.button_row);
    ConstraintLayout topSection = ViewBindings.findChildViewById(root, R.id.top_section);
    ConstraintLayout middleSection = ViewBindings.findChildViewById(root, R.id.middle_section);
    ConstraintLayout bottomSection = ViewBindings.findChildViewById(root, R.id.bottom_section);
    AppCompatImageView iconView = ViewBindings.findChildViewById(root, R.id.icon_view);
    LanguageButton languageButton = ViewBindings.findChildViewById(root, R.id.language_button);
    ToggleDotViewComponent dotToggle = ViewBindings.findChildViewById(root, R.id.dot_toggle);
    LinearLayoutCompat optionsRow = ViewBindings.findChildViewById(root, R.id.options_row);
    NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scroll_view);
    ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
    AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
    // All fourteen are checked together after every lookup has run. The NullPointerException names
    // the layout but not the absent id, so each id has to be checked against the layout to find
    // it.
    if (awaitButton == null || primaryButton == null || secondaryButton == null || buttonRow == null
        || topSection == null || middleSection == null || bottomSection == null || iconView == null
        || languageButton == null || dotToggle == null || optionsRow == null || scrollView == null
        || progressBar == null || titleText == null) {
      throw new NullPointerException("Missing required view in survey_page");
    }
    // Arguments must follow the constructor's parameter order exactly. Several share a type (three
    // ConstraintLayouts, two AppCompatButtons, two LinearLayoutCompats), so a swap would still
    // compile but bind the wrong view.
    return new SurveyPageBinding((ConstraintLayout) root, awaitButton, primaryButton,
        secondaryButton, buttonRow, topSection, middleSection, bottomSection, iconView,
        languageButton, dotToggle, optionsRow, scrollView, progressBar, titleText);
  }
}
