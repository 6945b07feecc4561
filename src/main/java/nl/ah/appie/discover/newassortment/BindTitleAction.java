package nl.ah.appie.discover.newassortment;

import d3.j;
import d3.p.b.p;
import d3.p.c.l;
import d3.p.c.m;

import com.eldevex.albertheijn.R;

import app.shared.core.composed.productcard.lane.LaneTitleBinding;
import app.shared.core.discover.newassortment.NewAssortmentItem;

/**
 * Stateless binder shared through INSTANCE; it ignores the item and always shows the same fixed
 * title string.
 */
public final class BindTitleAction extends m implements p<NewAssortmentItem, LaneTitleBinding, j> {
    public static final BindTitleAction INSTANCE = new BindTitleAction();

    public BindTitleAction() {
        super(2);
    }

    @Override // d3.p.b.p
    public j g(NewAssortmentItem newAssortmentItem, LaneTitleBinding laneTitleBinding) {
        l.e(newAssortmentItem, "<anonymous parameter 0>");
        l.e(laneTitleBinding, "binding");
        laneTitleBinding.title.setText(R.string.discover_new_in_assortment_title);
        return j.a;
    }
}
