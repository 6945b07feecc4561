/*
 * Binds label_row, a LinearLayoutCompat root holding one text view. inflate builds the tree,
 * optionally attaches it to parent, confirms that the text view exists and wraps both.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView labelText;

  public LabelRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout/label_row.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static LabelRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Null means no descendant of root has the id label_text; the root itself is not searched.
    AppCompatTextView labelText = ViewBindings.findChildViewById(root, R.id.label_text);
    if (labelText == null) {
      throw new NullPointerException("Missing required view in label_row");
    }
    // A ClassCastException results if the layout's root is not a LinearLayoutCompat.
    return new LabelRowBinding((LinearLayoutCompat) root, labelText);
  }
}
