/*
 * Renders the favorite-store screen from a Resource that wraps the store state. The screen has a
 * top bar with a close button, a fixed title, then one body chosen by the resource's case. Loading
 * shows a full-size indicator. Content picks either the current-store section or the no-favorite
 * prompt. An error shows a progress indicator in its error state. The caller owns all state; this
 * composable only reads data and forwards the three click callbacks.
 */
package unnamed

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppieSurface
import app.ui.components.LoadingIndicator as LoadIndicator
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import errors.ErrorMapper
import app.ixrevia.FavoriteStoreState as FavoriteStoreViewData
import evteTro.presenter.ProgressIndicatorState
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.catalog2.FavoriteStoreSection
import app.catalog2.FavoriteStoreNoFavorite
import app.ui.theme3.ThemeLocals

@Composable
fun FavoriteStoreContent(
    data: Resource<FavoriteStoreViewData>,
    onBackPressed: () -> Unit,
    onErrorCloseClicked: () -> Unit,
    onChangeFavoriteClicked: () -> Unit,
) {

    // The top bar has an empty title slot and a close icon button wired to onBackPressed, with
    // zero elevation.
    AppieSurface(modifier = Modifier.fillMaxSize(), topBar = {
        TitledContent(title = emptyContent, content = {
            IconButton(
                onClick = onBackPressed,
                content = iconWithTextContent,
            )
        }, elevation = 0.dp)

    }, content = {
        Column(modifier = Modifier.fillMaxSize()) {
            // The title sits outside the when, so it stays visible in the loading and error states
            // too.
            val title = stringResource(R.string.catalog__title)
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = ThemeLocals.spacings.current.medium,
                    top = ThemeLocals.spacings.current.small,
                    bottom = ThemeLocals.spacings.current.small,
                ),
                style = ThemeLocals.typography.current.titleMedium,
            )
            when (data) {
                // This branch matches by equality, not by type, so only the LoadingResource value
                // itself lands here.
                LoadingResource -> {
                    LoadIndicator(modifier = Modifier.fillMaxSize())
                }

                is ContentResource -> {
                    when (data.content) {
                        is FavoriteStoreViewData.CurrentFavoriteStore -> FavoriteStoreSection(
                            data.content as FavoriteStoreViewData.CurrentFavoriteStore,
                            onChangeFavoriteClicked,
                        )

                        is FavoriteStoreViewData.NoFavoriteStore -> FavoriteStoreNoFavorite(
                            onChangeFavoriteClicked,
                        )
                    }
                }

                is ErrorResource -> {
                    // A null error falls back to ProgressIndicatorState.ERROR, and a present one
                    // goes through ErrorMapper.map. The retry button calls onErrorCloseClicked.
                    ProgressIndicator(
                        state = data.error?.let(ErrorMapper::map) ?: ProgressIndicatorState.ERROR,
                        onRetryClicked = onErrorCloseClicked,
                    )
                }
            }
        }
    })
}
