package nl.ah.appie.calvovex.kpn.presentation

import androidx.activity.ComponentActivity

/**
 * Stands in for the store wifi terms screen, which is missing from the tree: only what its one caller,
 * app.dialog.TermsAction, uses (the class it starts, with the portal address under "EXTRA_AUTO_LOGIN_URL").
 */
class CalvoVexTermsActivity : ComponentActivity()
