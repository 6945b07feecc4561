/*
 * Places a vertical list of the overview's lanes inside a single grid cell, filling the cell's
 * width, with horizontal padding and spacing between rows. Each row's rendering and click handling
 * are delegated to LaneItemsContent.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData
import com.google.android.gms.internal.pal.C7_2

class OverviewLanesList(
    private val lanes: List<EntryPointViewData>,
    private val onLaneClick: (EntryPointPayload) -> Unit
) : @Composable LazyGridItemScope.() -> Unit {

    @Composable
    override fun invoke(receiver: LazyGridItemScope) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = C7_2.a()),
            verticalArrangement = Arrangement.spacedBy(C7_2.a())
        ) {
            // Adds one row per lane; each row's index is the position that LaneItemsContent reads
            // from lanes and reports in its payload.
            items(lanes.size, itemContent = LaneItemsContent(lanes, onLaneClick))
        }
    }
}
