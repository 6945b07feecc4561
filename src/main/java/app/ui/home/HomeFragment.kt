package app.ui.home

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.bottomsheet2.SheetContentFragment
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
                title = ResourceString(R.string.rename, null),
                leadingIcon = R.drawable.ic_pencil16,
                // HomeCallback's kind 0 (a merged class), built in place: the loaded list's name opens the rename dialog.
                onClick = { viewModel.onRenameClicked(); dismiss() },
            ),
            app.bottomsheet2.SheetContentFragment.SheetItem(
                title = ResourceString(R.string.delete, null),
                titleColor = R.color.ah_destructive,
                leadingIconColor = R.color.ah_destructive,
                leadingIcon = R.drawable.ic_trash16,
                // The delete click (GiftingResultLambda's kind 1 names another screen's callback), built in place.
                onClick = { viewModel.onDeleteClicked(); dismiss() },
            ),
        ),
    )
}
