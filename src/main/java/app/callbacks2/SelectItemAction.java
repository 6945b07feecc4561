package app.callbacks2;

import android.content.res.Resources;

import java.util.List;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handler invoked when an item is selected from a list; passes the item's title to the callback. */
public final class SelectItemAction implements Function1 {
    public final Function1 onSelected;
    public final List items;
    public final Resources resources;
    public final MutableIntState presenter;

    public SelectItemAction(Function1 onSelected, List items, Resources resources, MutableIntState presenter) {
        this.onSelected = onSelected;
        this.items = items;
        this.resources = resources;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value) {
        int index = (Integer) value;
        // Tells the presenter about the selection before the title is read, so the presenter sees
        // every selection even if the cast or lookup below throws.
        presenter.setIntValue(index);
        // The index must be a valid position in items, and that element must be a
        // DorviRelScreen, or this throws.
        DorviRelScreen screen = (DorviRelScreen) items.get(index);
        // The title is resolved against the stored Resources, so the callback receives text for
        // the configuration held when this handler was built.
        String title = screen.getTitle().resolve(resources);
        onSelected.invoke(title);
        return Unit.INSTANCE;
    }
}
