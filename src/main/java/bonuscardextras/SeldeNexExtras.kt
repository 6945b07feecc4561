package bonuscardextras

import android.content.Intent

/**
 * A scanned or typed loyalty card number, as the scanners return it to their callers: the callers
 * read it back from the "bonus_card" extra (CheckOutSeldeNexCallback, TabResultHandler, ...).
 */
fun Intent.putSeldeNex(seldeNex: String): Intent = putExtra("bonus_card", seldeNex)
