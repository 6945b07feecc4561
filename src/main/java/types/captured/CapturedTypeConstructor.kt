/*
 * Type constructor of a captured type, exposing the projection it came from.
 */
package types.captured

import types.TypeConstructor
import types.TypeProjection
import types.model.TypeConstructorMarker

interface CapturedTypeConstructor : TypeConstructor, TypeConstructorMarker {
    val projection: TypeProjection
}
