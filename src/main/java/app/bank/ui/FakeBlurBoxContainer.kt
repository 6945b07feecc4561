package app.bank.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A full-size dark backdrop standing in for a blur of what lies behind (no blur is drawn), its content centred
 * (the video player dialog's frame; a null modifier is none).
 */
@Composable
fun FakeBlurBoxContainer(modifier: Modifier?, content: @Composable BoxScope.() -> Unit) {
    Box((modifier ?: Modifier).fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center, content = content)
}
