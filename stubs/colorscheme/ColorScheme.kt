// Stands in for the web video player SDK's colour scheme (colorscheme.ColorScheme; no registry serves
// the SDK, see stubs/app/player/ui/BillywigPlayerView.kt), written from theme2.ThemeColors, which
// builds one from the player style: each colour null where the style sets none.
package colorscheme

data class ColorScheme(
    val foregroundColor: Int? = null,
    val foregroundColorHover: Int? = null,
    val backgroundColor: Int? = null,
    val backgroundColorHover: Int? = null,
)
