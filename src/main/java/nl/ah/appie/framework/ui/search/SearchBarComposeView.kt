/*
 * Shows one of three Compose search bars inside the app theme, chosen by the variant in its view
 * data. The click callback and the view data each sit in Compose state, so assignments from View
 * code cause recomposition. At construction the data starts as a Primary bar with an empty hint.
 * The hint is then replaced by an entry from a string array, picked by an integer styled
 * attribute.
 */
package nl.ah.appie.framework.ui.search

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.eldevex.albertheijn.R
import searchbar.SearchBarDesignVariant
import searchbar.SearchBarViewData
import searchbarstyle.SearchBarStyleable
import searchbarui.PrimarySearchBar
import searchbarui.SecondarySearchBar
import searchbarui.TertiarySearchBar
import text.DisplayText
import app.theme5.AppThemeFromSettings as AppTheme

class SearchBarComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

    /**
     * Keeping the callback in state makes a replaced handler reach the composed bar; the default
     * does nothing.
     */
    private val onClickListenerState = mutableStateOf<() -> (Unit)>({})
    var onClickListener: () -> Unit
        get() = onClickListenerState.value
        set(value) {
            onClickListenerState.value = value
        }

    private val searchBarViewDataState: MutableState<SearchBarViewData>

    init {
        // This must run before the hint lookup below, because setHintText reads and copies this
        // state.
        searchBarViewDataState = mutableStateOf(
            SearchBarViewData(
                hint = DisplayText(""),
                variant = SearchBarDesignVariant.Primary
            )
        )

        val typedArray =
            context.theme.obtainStyledAttributes(attrs, SearchBarStyleable.attributes, 0, 0)
        try {
            val hintArray: Array<String> =
                context.resources.getStringArray(R.array.search_bar_hint_array)
            // Without the attribute the index is 0, giving hintArray[0]; an index past the array
            // end throws ArrayIndexOutOfBoundsException.
            val hintTextIndex = typedArray.getInteger(0, 0)
            setHintText(hintArray[hintTextIndex])
        } finally {
            // Runs in finally so the TypedArray is recycled even if the lookup throws.
            typedArray.recycle()
        }
    }

    var searchBarViewData: SearchBarViewData
        get() = searchBarViewDataState.value
        set(value) {
            searchBarViewDataState.value = value
        }

    fun setHintText(hintText: String) {
        // copy keeps the variant and changes only the hint, and the write goes through the state.
        searchBarViewData = searchBarViewData.copy(hint = DisplayText(hintText))
    }

    @Composable
    override fun Content() {
        // The chosen bar is wrapped in a composable lambda so that it is emitted inside AppTheme.
        val variantContent: @Composable () -> Unit = { when (searchBarViewData.variant) {
            SearchBarDesignVariant.Primary -> PrimarySearchBar(
                searchBarViewData = searchBarViewData,
                onClickListener = onClickListener
            )
            SearchBarDesignVariant.Secondary -> SecondarySearchBar(
                searchBarViewData = searchBarViewData,
                onClickListener = onClickListener
            )
            SearchBarDesignVariant.Tertiary -> TertiarySearchBar(
                searchBarViewData = searchBarViewData,
                onClickListener = onClickListener
            )
        } }
        AppTheme {
            variantContent()
        }
    }
}
