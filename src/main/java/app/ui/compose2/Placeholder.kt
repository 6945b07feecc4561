/*
 * Fills the available space with a column that holds a section header above a date message.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.showDateMessage

@Composable
fun fillBox(modifier: Modifier = Modifier) {
    // This one full-size modifier is shared by the column and the date message.
    val boxModifier = Modifier
        .fillMaxSize()
    Column(
        modifier = boxModifier
    ) {
        SectionHeader()
        showDateMessage(
            modifier = boxModifier
        )
    }
}
