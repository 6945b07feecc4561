/*
 * Defines seven preset color schemes as a closed family of data classes, plus a companion table
 * that finds a preset by its name. Each preset holds ten colors, with defaults given as hex
 * strings that getColorFromHexString turns into Int values. Theme2 declares no properties of its
 * own, so a caller must narrow a Theme2 to a concrete subclass, for example with a when over all
 * seven, before it can read any color. A caller can override any default with a named constructor
 * argument, and the data-class equality then compares all ten values.
 */
package app.theme3

import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString

/**
 * Being sealed, every subclass lives in this file, so a when over the seven presets needs no else
 * branch; adding an eighth preset makes such whens fail to compile until they handle it.
 */
sealed class Theme2 {

  /**
   * In the first six presets, the header background, selected control and action button share one
   * hue. The other six colors are identical in all seven presets: white previous button with
   * #212121 text, #212121 dark text, #616161 gray text, #D32F2F required mark and white
   * action-button text.
   */
  data class MaterialBlue(
    val headerBgColor: Int = "#03A9F4".getColorFromHexString(),
    val headerTextColor: Int = "#FFFFFF".getColorFromHexString(),
    val selectedControlColor: Int = "#03A9F4".getColorFromHexString(),
    val actionButtonBgColor: Int = "#03A9F4".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * Uses #512DA8 for the header background, the selected control and the action button.
   */
  data class PurpleRain(
    val headerBgColor: Int = "#512DA8".getColorFromHexString(),
    val headerTextColor: Int = "#FFFFFF".getColorFromHexString(),
    val selectedControlColor: Int = "#512DA8".getColorFromHexString(),
    val actionButtonBgColor: Int = "#512DA8".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * Uses #303F9F for all three accent roles.
   */
  data class IndigoDream(
    val headerBgColor: Int = "#303F9F".getColorFromHexString(),
    val headerTextColor: Int = "#FFFFFF".getColorFromHexString(),
    val selectedControlColor: Int = "#303F9F".getColorFromHexString(),
    val actionButtonBgColor: Int = "#303F9F".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * Uses #388E3C for all three accent roles.
   */
  data class LeafyGreen(
    val headerBgColor: Int = "#388E3C".getColorFromHexString(),
    val headerTextColor: Int = "#FFFFFF".getColorFromHexString(),
    val selectedControlColor: Int = "#388E3C".getColorFromHexString(),
    val actionButtonBgColor: Int = "#388E3C".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * The accent #D32F2F is also the shared requiredMarkColor, so in this preset a required mark has
   * the same color as the header.
   */
  data class Redtastic(
    val headerBgColor: Int = "#D32F2F".getColorFromHexString(),
    val headerTextColor: Int = "#FFFFFF".getColorFromHexString(),
    val selectedControlColor: Int = "#D32F2F".getColorFromHexString(),
    val actionButtonBgColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * Uses #C2185B for all three accent roles.
   */
  data class PinkPanther(
    val headerBgColor: Int = "#C2185B".getColorFromHexString(),
    val headerTextColor: Int = "#FFFFFF".getColorFromHexString(),
    val selectedControlColor: Int = "#C2185B".getColorFromHexString(),
    val actionButtonBgColor: Int = "#C2185B".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * The only preset with a light header: a white background with #212121 text. Its selected
   * control and action button use #03A9F4, the same as MaterialBlue.
   */
  data class SnowWhite(
    val headerBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val headerTextColor: Int = "#212121".getColorFromHexString(),
    val selectedControlColor: Int = "#03A9F4".getColorFromHexString(),
    val actionButtonBgColor: Int = "#03A9F4".getColorFromHexString(),
    val previousButtonBgColor: Int = "#FFFFFF".getColorFromHexString(),
    val darkTextColor: Int = "#212121".getColorFromHexString(),
    val grayTextColor: Int = "#616161".getColorFromHexString(),
    val requiredMarkColor: Int = "#D32F2F".getColorFromHexString(),
    val previousButtonTextColor: Int = "#212121".getColorFromHexString(),
    val actionButtonTextColor: Int = "#FFFFFF".getColorFromHexString()
  ) : Theme2()

  /**
   * The map is built once, when the companion is first accessed, and holds one shared instance of
   * each preset with all its defaults. Keys match the simple class names and are case-sensitive,
   * so get returns null for any other spelling. Because the presets are data classes,
   * MaterialBlue() equals themesByName["MaterialBlue"].
   */
  companion object {
    // Built-in themes, keyed by their name
    val themesByName: HashMap<String, Theme2> = hashMapOf(
      "MaterialBlue" to MaterialBlue(),
      "PurpleRain" to PurpleRain(),
      "IndigoDream" to IndigoDream(),
      "LeafyGreen" to LeafyGreen(),
      "Redtastic" to Redtastic(),
      "PinkPanther" to PinkPanther(),
      "SnowWhite" to SnowWhite()
    )
  }
}
