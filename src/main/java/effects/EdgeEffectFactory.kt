package effects

import effectcolors.EdgeEffectColors

/**
 * Holds the edge-effect colours, which stay null until a caller sets them.
 */
class EdgeEffectFactory {

    var edgeEffectColors: EdgeEffectColors? = null
}
