package app.cookbook.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import cookbook.view2.CookbookItem
import cookbook.view2.CookbookViewData

/**
 * The cookbook page's list under its header (CookbookOverviewScreen names it; the decompiled CookbookColumnContent
 * draws it with section/category composables that stand nowhere): the recently shopped recipes when there are any,
 * then one row per recipe category (its name and recipe count), each opening its overview.
 */
internal fun LazyListScope.cookbookOverviewContent(
    data: CookbookViewData,
    onRecentlyShoppedClicked: () -> Unit,
    onCategoryClicked: (CookbookItem.RecipeCategoryViewData) -> Unit,
) {
    if (data.recentlyShopped.recipesCount > 0) {
        item(key = "recently_shopped") {
            CookbookRow(stringResource(R.string.cookbook__recently_shopped), data.recentlyShopped.recipesCount, onRecentlyShoppedClicked)
        }
    }
    items(data.categories, key = { it.id }) { category ->
        CookbookRow(category.name, category.size) { onCategoryClicked(category) }
    }
}

@Composable
private fun CookbookRow(title: String, size: Int, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(pluralStringResource(R.plurals.cookbook_category_size, size, size), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The page's loyalty card notice (signed-out member): a tap asks to add the card. */
@Composable
internal fun SeldeNexNotification(modifier: Modifier, onClick: () -> Unit) {
    Text(
        stringResource(R.string.cookbook__seldenex_notification),
        modifier.fillMaxWidth().clickable(onClick = onClick),
        color = MaterialTheme.colorScheme.primary,
    )
}
