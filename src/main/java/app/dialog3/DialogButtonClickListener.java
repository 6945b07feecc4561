/*
 * Routes a view click to one of three actions chosen by the integer kind: kind 0 sends a positive
 * result from a HorizontalButtonsStyledDialog, kind 1 calls onAction on the hosting activity and
 * on the parent fragment of a PushNotificationDialog when they implement
 * SingleActionSheetListener, and any other kind invokes a Kotlin Function0. Each branch casts the
 * shared target, so the target must match its kind or a ClassCastException is thrown. Every action
 * runs between the Dynatrace onClick_ENTER and onClick_EXIT calls, and the exit call sits in a
 * finally block so it runs even when the action throws.
 */
package app.dialog3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dynatrace.android.callback.Callback;

import bottomsheet.PushNotificationDialog;
import bottomsheet.SingleActionSheetListener;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {

  public DialogButtonClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          HorizontalButtonsStyledDialog dialog = (HorizontalButtonsStyledDialog) target;
          // The cast above runs before tracing starts, so a target of the wrong type fails before
          // onClick_ENTER is recorded.
          Callback.onClick_ENTER(view);
          try {
            HorizontalButtonsStyledDialog.sendPositiveResult(dialog);
          } finally {
            Callback.onClick_EXIT();
          }
          break;
        }
      case 1:
        {
          Fragment fragment = (PushNotificationDialog) target;
          Callback.onClick_ENTER(view);
          try {
            // Notify both the hosting activity and the parent fragment when they listen.
            FragmentActivity activity = fragment.requireActivity();
            final SingleActionSheetListener activityListener =
                activity instanceof SingleActionSheetListener
                    ? (SingleActionSheetListener) activity
                    : null;
            if (activityListener != null) activityListener.onAction();

            Fragment parentFragment = fragment.getParentFragment();
            final SingleActionSheetListener parentListener =
                parentFragment instanceof SingleActionSheetListener
                    ? (SingleActionSheetListener) parentFragment
                    : null;
            if (parentListener != null) parentListener.onAction();
          } finally {
            Callback.onClick_EXIT();
          }
          break;
        }
      // Any kind other than 0 or 1, including negative values, is treated as a Function0.
      default:
        {
          Function0 function = (Function0) target;
          Callback.onClick_ENTER(view);
          try {
            function.invoke();
          } finally {
            Callback.onClick_EXIT();
          }
          break;
        }
    }
  }

  public final Object target;
  public final int kind;
}
