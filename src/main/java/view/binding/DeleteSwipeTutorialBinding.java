/*
 * A view binding for delete_swipe_tutorial, whose top element is a DeleteReceiptSwipeTutorialView.
 * Both fields point at that one view, so root and tutorialView are always the same object when
 * built through inflate.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import androidx.annotation.NonNull;

import nl.ah.appie.welvenia.presentation.list.DeleteReceiptSwipeTutorialView;

import androidx.viewbinding.ViewBinding;

public final class DeleteSwipeTutorialBinding implements ViewBinding {
    @NonNull
    public final DeleteReceiptSwipeTutorialView root;
    @NonNull
    public final DeleteReceiptSwipeTutorialView tutorialView;

    public DeleteSwipeTutorialBinding(@NonNull DeleteReceiptSwipeTutorialView rootView, @NonNull DeleteReceiptSwipeTutorialView tutorialView) {
        this.root = rootView;
        this.tutorialView = tutorialView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Inflates the tutorial row, which is its own root, attaching it to the parent only when asked. */
    @NonNull
    public static DeleteSwipeTutorialBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that adding to the parent stays under the caller's
        // control. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.delete_swipe_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same view is passed twice because the layout's root is the tutorial view itself.
        return new DeleteSwipeTutorialBinding((DeleteReceiptSwipeTutorialView) root, (DeleteReceiptSwipeTutorialView) root);
    }
}
