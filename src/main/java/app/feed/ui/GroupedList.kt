/*
 * Stacks rows of icons top to bottom: each inner list in landscapeIcons becomes one Row, and every
 * icon in it is drawn by renderListRow.
 */
package app.feed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.fir.viewdata.FirIconListViewDataExpandable

@Composable
internal fun renderGroups(viewData: FirIconListViewDataExpandable) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For [[a, b], [c]] this gives two rows, a and b then c; an empty outer list leaves the
        // Column empty.
        viewData.landscapeIcons.forEach { nutrition ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                nutrition.forEach { icon ->
                    renderListRow(icon)
                }
            }
        }
    }
}
