package favorites.list

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.batch.android.g.a_2.a_3
import com.batch.android.g.c_2

// The receiver is the owning fragment when used as a result listener, or a context when used as a value supplier.
class FavoritesNameResultListener(val receiver: Any) : FragmentResultListener, a_3 {

    /**
     * Throws ClassCastException unless receiver is a FavoriteListFragment.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A result without an "editTextDialogResult" string is ignored, leaving the list name
        // unchanged.
        val newName = result.getString("editTextDialogResult") ?: return
        (receiver as FavoriteListFragment).favoriteViewModel.changeListName(newName)
    }

    /**
     * Throws ClassCastException unless receiver is a Context.
     */
    override fun get(): String = c_2.j(receiver as Context)
}
