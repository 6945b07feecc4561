package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Lets semantics blocks set the action name through the property key declared just above.
 */
internal val dtActionNameKey = SemanticsPropertyKey<String>("DtActionName")
internal var SemanticsPropertyReceiver.dtActionName: String by dtActionNameKey
