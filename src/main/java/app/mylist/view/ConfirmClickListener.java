/*
 * Dialog click handler switched on an action code: action 0 treats the fragment as a
 * CustomerServiceFragment, and any other code treats it as a NoticeDialogFragment. For action 0 it
 * records a stop-order-mode event and then calls cancelOrdering on the fragment's ListViewModel
 * directly on the click thread, with no coroutine launched here.
 */
package app.mylist.view;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import analytics14.EventTrackerHolder;
import app.hilt.injection.NoticeDialogFragment;
import tracking.orderactions.StopOrderModeTracking;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ConfirmClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        Fragment fragment = this.fragment;
        // A fragment whose type does not match the action, such as action 0 with a
        // NoticeDialogFragment, throws ClassCastException at the cast.
        switch (i) {
            case 0:
                CustomerServiceFragment cs = (CustomerServiceFragment) fragment;
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                EventTrackerHolder trackerHolder = cs.getEventTrackerHolder();
                // Tracked before the cancel, so the event is recorded even if cancelOrdering
                // throws.
                StopOrderModeTracking event = new StopOrderModeTracking(true);
                trackerHolder.getEventTracker().track(event);
                ListViewModel detailsViewModel = cs.getListViewModel();
                detailsViewModel.getClass();
                detailsViewModel.cancelOrdering();
                return;
            default:
                NoticeDialogFragment noticeDialogFragment = (NoticeDialogFragment) fragment;
                NoticeDialogFragment.DismissListener dismissListener = noticeDialogFragment.dismissListener;
                return;
        }
    }
}
