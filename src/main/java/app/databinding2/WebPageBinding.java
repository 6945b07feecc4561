/*
 * Binds a web page screen whose root is a CoordinatorLayout. It holds a back button image, a
 * progress bar, a title, a ScrollableWebView and a content ConstraintLayout. bind finds the five
 * children by id, throws a NullPointerException if any is absent, and casts the root to
 * CoordinatorLayout before building the binding. getRoot returns that root for the caller to show.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom.ScrollableWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ScrollableWebView webView;

  @NonNull
  public final ConstraintLayout content;

  public WebPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView title, @NonNull ScrollableWebView webView,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progress = progress;
    this.title = title;
    this.webView = webView;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds web_page: the views are looked up by their ids; a missing one is reported. */
  @NonNull
  public static WebPageBinding bind(@NonNull View root) {
    AppCompatImageView backButton = ViewBindings.findChildViewById(root, R.id.back_button);
    ProgressBar progress = ViewBindings.findChildViewById(root, R.id.progress);
    AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
    // The id is webview while the field is webView; the layout must use that exact id.
    ScrollableWebView webView = ViewBindings.findChildViewById(root, R.id.webview);
    ConstraintLayout content = ViewBindings.findChildViewById(root, R.id.content);
    // A single check covers the five lookups, so the message names the layout rather than the
    // missing id.
    if (backButton == null || progress == null || title == null || webView == null || content == null) {
      throw new NullPointerException("Missing required view in web_page");
    }
    // The other bindings here have ConstraintLayout or LinearLayoutCompat roots, but this one
    // needs a CoordinatorLayout. Any other root type fails this cast with ClassCastException.
    return new WebPageBinding((CoordinatorLayout) root, backButton, progress, title, webView, content);
  }
}
