/*
 * Either the Default title or a Dynamic one holding a name.
 */
package app.lane2

sealed interface ProfileTitle {
    data object Default : ProfileTitle
    data class Dynamic(
        val name: String
    ) : ProfileTitle
}
