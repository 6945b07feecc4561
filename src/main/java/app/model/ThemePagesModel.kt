/*
 * Groups a titled list of theme pages under one heading.
 */
package app.model

data class ThemePagesModel(val title: String, val themes: List<ThemePageModel>)
