package view.binding;

import android.view.View;

import androidx.annotation.NonNull;

import nl.ah.appie.welvenia.presentation.list.DeleteReceiptSwipeTutorialView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the swipe tutorial view. The root and tutorialView are passed in
 * separately.
 */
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
}
