/*
 * Binds the heading of the new-assortment lane. Given an item and a LaneTitleBinding, it ignores
 * the item and always sets the title text to the same string resource, so every lane built with it
 * shows one fixed heading.
 */
package nl.ah.appie.discover.newassortment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.eldevex.albertheijn.R;

import app.shared.core.composed.productcard.lane.LaneTitleBinding;
import app.shared.core.discover.newassortment.NewAssortmentItem;

public final class BindTitleAction extends Lambda implements Function2<NewAssortmentItem, LaneTitleBinding, Unit> {
    /**
     * One stateless instance is shared, and NewAssortmentLaneAdapterDelegate stores it as its
     * title binder.
     */
    public static final BindTitleAction INSTANCE = new BindTitleAction();

    public BindTitleAction() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(NewAssortmentItem newAssortmentItem, LaneTitleBinding laneTitleBinding) {
        Intrinsics.checkNotNullParameter(newAssortmentItem, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(laneTitleBinding, "binding");
        laneTitleBinding.title.setText(R.string.discover_new_in_assortment_title);
        return Unit.INSTANCE;
    }
}
