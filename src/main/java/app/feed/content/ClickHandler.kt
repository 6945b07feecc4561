/*
 * One Function1 serves four unrelated click callbacks, chosen by idx, and t holds whatever the
 * chosen branch needs.
 */
package app.feed.content

import android.view.View
import app.recipe2.RecipeModelViewData
import app.productsearch3.ProductSearchViewModel
import filter.RecentSearchTerms
import kotlin.jvm.functions.Function1
import app.profile.settings.ProfileSettingsFragment
import app.web.WebPage
import app.search.recent.RecentSearchKey

class ClickHandler(val t: Any?, val idx: Int) : Function1<Any?, Any?> {
    /**
     * With idx 3 or above, the tapped term's text is removed from the PRODUCTS recent searches,
     * and only then are the results reloaded.
     */
    override fun invoke(a: Any?): Any? = when (idx) {
        // Forwards the Boolean unchanged to t, which is cast to a Function1.
        0 -> { val b: Boolean = a as Boolean; (t as Function1<Any?, Any?>).invoke(b); Unit }
        // The View argument is only type-checked; the click sets memberEvents to REMOVE_ACCOUNT.
        1 -> { a as View; (t as ProfileSettingsFragment).viewModel.memberEvents.value = WebPage.REMOVE_ACCOUNT; Unit }
        // Returns true only when t is a RecipeModelViewData with the same id as a; a null or
        // differently typed t gives false.
        2 -> { val i1 = a as RecipeModelViewData; val i = t as? RecipeModelViewData; i != null && i1.id == i.id }
        else -> { val h = a as RecentSearchTerms.RecentSearchTerm; (t as ProductSearchViewModel).let { vm -> vm.deleteRecentQueryUseCase.removeQuery(h.text, RecentSearchKey.PRODUCTS); vm.loadResults() }; Unit }
    }
}
