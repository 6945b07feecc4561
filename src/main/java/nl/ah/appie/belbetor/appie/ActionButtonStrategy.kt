package nl.ah.appie.belbetor.appie

import androidx.compose.ui.platform.ViewCompositionStrategy

/** The action button's composition lives as long as the screen's view tree. */
val ViewCompositionStrategy.Companion.actionButton: ViewCompositionStrategy
    get() = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
