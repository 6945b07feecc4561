/*
 * The magazines overview screen. It collects the view model's UI state and shows a loading text, a
 * retry button or a two-column grid of covers. Each cover shows its edition and year, and a click
 * reports the magazine and its position in the list to the view model.
 */
package oblavik.magazines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.eldevex.albertheijn.R

/** The magazines overview: a back button over a grid of the magazines' covers, each opening its magazine. */
@Composable
internal fun MagazineScreen(viewModel: OblavikMagazinesViewModel) {
    // Reading uiState for the first time makes the view model start the fetch. Each new state
    // recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        MagazinesScreenContent(viewModel)()
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Binding the state to current gives a stable local value. That lets the Content
            // branch smart-cast it and read magazines.
            when (val current = state) {
                // No indicator that animates for ever: the grid replaces this text.
                OblavikMagazinesViewModel.UiState.Loading -> Text("…")
                // onRetry runs the fetch again, which first sets the state back to loading.
                OblavikMagazinesViewModel.UiState.Error -> TextButton(onClick = viewModel::onRetry) { Text(stringResource(R.string.retry)) }
                is OblavikMagazinesViewModel.UiState.Content -> LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                ) {
                    // The index goes along with the click because onMagazineClicked tracks the
                    // magazine by its edition and its position.
                    itemsIndexed(current.magazines) { index, magazine ->
                        Column(Modifier.padding(8.dp).clickable { viewModel.onMagazineClicked(magazine, index) }) {
                            // contentScale Crop together with a fixed aspect ratio gives every
                            // cover the same frame, whatever the image's own size.
                            AsyncImage(
                                model = magazine.thumbnailImageUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
                            )
                            // This label matches the title that onMagazineClicked passes when it
                            // opens the magazine.
                            Text("${magazine.edition} ${magazine.year}", Modifier.padding(top = 4.dp))
                        }
                    }
                }
            }
        }
    }
}

/** Parts of the magazines screen. */
internal object OblavikComposables {
    /** The back button's icon. */
    val emptyStateContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
}
