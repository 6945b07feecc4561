/*
 * Dispatches by kind on one untyped target: runs it as a callback, reports whether a drag is in
 * progress, or starts a retry in the recipe detail view model.
 */
package app.picker.ui;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;
import app.cooking.base.RecipeDetailViewModel;
import app.cooking.base.RetryClickedAction;
import dragdrop.DragDropListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Object target;

    public ConditionalAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 1:
                // Returns true while the drag-drop state holds a dragged index and false when that
                // index is null.
                return ((DragDropListState) target).getDraggedIndex() != null;
            default:
                RecipeDetailViewModel recipeDetailViewModel = (RecipeDetailViewModel) target;
                // getClass() throws NullPointerException here if the target is null, before any
                // coroutine is launched.
                recipeDetailViewModel.getClass();
                // The retry runs in the view model's scope on the Default dispatcher, so it is
                // cancelled when the view model is cleared; invoke returns Unit at once without
                // waiting.
                BuildersKt.launch(ViewModelKt.getViewModelScope(recipeDetailViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> new RetryClickedAction(recipeDetailViewModel).invoke(continuation));
                return Unit.INSTANCE;
        }
    }
}
