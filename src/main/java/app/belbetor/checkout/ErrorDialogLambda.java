/*
 * Builds and shows the transaction error notice on the checkout activity when invoked. The single
 * argument is ignored and Unit is returned, as Kotlin expects of a Function1.
 */
package app.belbetor.checkout;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity;

import app.hilt.injection.LogLevel;
import app.hilt.injection.MessageDialogFragment;
import app.hilt.injection.NoticeDialogFragment;

public final class ErrorDialogLambda implements Function1 {
    public final BelbetorCheckoutActivity activity;

    public ErrorDialogLambda(BelbetorCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object ignored) {
        int defaultFlag = BelbetorCheckoutActivity.DEFAULT_FLAG;

        BelbetorCheckoutActivity targetActivity = activity;

        LogLevel logLevel = LogLevel.ERROR;
        int titleRes = 2131954491;
        int messageRes = 2131954490;
        boolean dismissible = true;
        int buttonRes = 2131952490;

        // Packs the error level, the string resource ids, the dismissible flag and the
        // "transaction_error" tag into an argument bundle. Nulls and zero are passed for the
        // optional slots, and the trailing 0x158 is passed as given.
        Bundle args = NoticeDialogFragment.NoticeArgs.createArguments(
            logLevel,
            titleRes,
            messageRes,
            null,
            null,
            dismissible,
            null,
            buttonRes,
            0,
            "transaction_error",
            0x158
        );

        MessageDialogFragment fragment = new MessageDialogFragment();
        // Cancelability is read back from the built bundle, so the fragment's dialog state matches
        // what its arguments record.
        fragment.setCancelable(args.getBoolean("arg_cancelable"));
        fragment.setArguments(args);
        // The activity, not this lambda, displays the fragment.
        targetActivity.showNoticeDialog(fragment);

        return Unit.INSTANCE;
    }
}
