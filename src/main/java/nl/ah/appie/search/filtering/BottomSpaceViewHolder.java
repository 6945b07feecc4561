/*
 * Wraps a view for a bottom-space row: itemView goes to the base holder, view is kept in a field,
 * and nothing is bound.
 */
package nl.ah.appie.search.filtering;

import android.view.View;

import app.shared.common.ui.adapter.delegate.DelegateViewHolder;

public final class BottomSpaceViewHolder extends DelegateViewHolder.ItemViewHolder {
    public final View view;

    public BottomSpaceViewHolder(final View view, final View itemView) {
        super(itemView);
        this.view = view;
    }
}
