/*
 * Two boolean flags, given directly or read from an Intent's extras of the same names, each false
 * when absent.
 */
package z80

import android.content.Intent

class MyCardsArguments(val showOnlySeldeNex: Boolean = false, val isSeldeNexPreview: Boolean = false) {

    constructor(intent: Intent) : this(
        intent.getBooleanExtra("showOnlySeldeNex", false),
        intent.getBooleanExtra("isSeldeNexPreview", false),
    )
}
