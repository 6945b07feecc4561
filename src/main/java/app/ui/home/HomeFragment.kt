package app.ui.home

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.bottomsheet2.SheetContentFragment
import app.gifting.ui.GiftingResultLambda
import app.label.text.ResourceString
import favorites.list.FavoriteListViewModel

class HomeFragment : BaseHomeFragment() {

    // Scoped to the parent fragment
    val viewModel: FavoriteListViewModel by viewModels(ownerProducer = HomeSupplier(this, 0) as () -> ViewModelStoreOwner)

    /**
     * Order of items sets display order: rename first, then the destructive delete entry.
     */
    override fun buildScreen() = app.bottomsheet2.SheetContentFragment.ViewData(
        items = listOf(
            SheetContentFragment.SheetItem(
                label = ResourceString(R.string.rename, null),
                iconRes = R.drawable.ic_pencil16,
                itemClickListener = HomeCallback(this, 0),
            ),
            app.bottomsheet2.SheetContentFragment.SheetItem(
                label = ResourceString(R.string.delete, null),
                labelColorRes = R.color.ah_destructive,
                iconTintRes = R.color.ah_destructive,
                iconRes = R.drawable.ic_trash16,
                itemClickListener = GiftingResultLambda(this, 1),
            ),
        ),
    )
}
