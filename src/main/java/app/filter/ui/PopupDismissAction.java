/*
 * Callback whose two Object fields change role with kind; invoke casts them to the types its
 * branch needs, so the constructor's arguments must fit the kind passed with them.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import popups.PopupsViewPresenter;

import nl.ah.appie.belbetor.popups.PopupsView;
import nl.ah.appie.belbetor.popups.views.PopupItem;

/**
 * Kind 0 runs two callbacks: view first, then onDismiss. Any other kind treats the fields as a
 * PopupsView and a LansazaProduct.
 */
public final class PopupDismissAction implements Function0 {
    public final int kind;
    public final Object view;
    public final Object onDismiss;

    public PopupDismissAction(int kind, Object view, Object onDismiss) {
        this.kind = kind;
        this.view = view;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function0 dismiss = (Function0) this.view;
                Function0 onDismiss = (Function0) this.onDismiss;
                // dismiss runs before onDismiss; if it throws, onDismiss is skipped.
                dismiss.invoke();
                onDismiss.invoke();
                return Unit.INSTANCE;
            }
            default: {
                int r = PopupsView.INITIAL_STATE;
                // In this branch the field named onDismiss holds the popup item, and its original
                // item, not the popup item itself, is added to the view's presenter.
                PopupsViewPresenter presenter = ((PopupsView) this.view).getPresenter$core_release();
                PopupItem.ProductItem.LansazaProduct popupItem =
                        (PopupItem.ProductItem.LansazaProduct) (PopupItem) this.onDismiss;
                popupItem.getClass();
                presenter.addItem(popupItem.getOriginalItem());
                return Unit.INSTANCE;
            }
        }
    }
}
