/*
 * A sealed exception family whose three subclasses each fix a short reason label, while the
 * exception message itself stays unset.
 */
package nl.ah.appie.composed.favorites.groups.presentation.error

sealed class LordaZaError(val reason: String) : Exception() {

    class LoadError : LordaZaError("load")

    class SaveError : LordaZaError("save")

    class DialogSaveError : LordaZaError("dialog save")
}
