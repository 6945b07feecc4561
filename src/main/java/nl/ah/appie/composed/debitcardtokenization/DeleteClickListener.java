/*
 * Adapts a Kotlin no-argument callback to a View click listener, invoking it on every click
 * whatever view was clicked.
 */
package nl.ah.appie.composed.debitcardtokenization;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteClickListener implements View.OnClickListener {
    public final Function0<Unit> clickListener;

    public DeleteClickListener(Function0<Unit> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke();
    }
}
