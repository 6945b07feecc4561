/*
 * On click, reads the typed list name and the view model's selectable groups. It then launches a
 * save coroutine on the IO dispatcher in the view model's scope, so the work outlives the click
 * and is cancelled when the view model is cleared.
 */
package an;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;
import com.dynatrace.android.callback.Callback;

import bindings.CheckoutBinding;

import lordaza.LordaZaViewModel;
import lordaza.SaveClickedContinuation;

import java.util.ArrayList;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts saving the selectable groups under the name typed into the binding's field,
 * in the view model's scope.
 */
public final class SendClickListener implements View.OnClickListener {
    public final LordaZaBottomSheet owner;
    public final CheckoutBinding binding;

    public SendClickListener(LordaZaBottomSheet owner, CheckoutBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        Callback.onClick_ENTER(v);
        try {
            LordaZaViewModel viewModel = owner.getViewModel();
            String text = binding.fieldNewListName.getText();
            ArrayList selected = viewModel.getSelectableGroups();
            // Without selectable groups nothing is launched, and the click only records the
            // monitoring enter and exit.
            if (selected != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveClickedContinuation(viewModel, selected, text, null));
            }
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
