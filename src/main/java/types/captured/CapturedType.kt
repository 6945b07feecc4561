/*
 * Represents a type captured from a type projection. It keeps that projection, has no type
 * arguments and offers only an error scope for member lookups. Every copy method keeps the same
 * constructor object and changes only one thing: the attributes, the nullability or the refined
 * projection.
 */
package types.captured

import resolve.scopes.MemberScope
import app.bonus.type.SimpleType
import types.TypeAttributes
import types.TypeProjection
import types.checker.KotlinTypeRefiner
import types.error.ErrorScopeKind
import error.ErrorUtils
import types.model.SubtypingRepresentatives

class CapturedType(
    val typeProjection: TypeProjection,
    override val constructor: CapturedTypeConstructor,
    override val isMarkedNullable: Boolean,
    override val attributes: TypeAttributes
) : SimpleType(), SubtypingRepresentatives {

    override val arguments: List<TypeProjection>
        get() = emptyList()

    override val memberScope: MemberScope
        get() = ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    override fun replaceAttributes(newAttributes: TypeAttributes) =
        CapturedType(typeProjection, constructor, isMarkedNullable, newAttributes)

    /**
     * Returns the same instance when the nullability already matches, so no object is made.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean) =
        if (newNullability == isMarkedNullable) this else
            CapturedType(typeProjection, constructor, newNullability, attributes)

    /**
     * For example, a nullable capture of "out String" prints as Captured(out String)?.
     */
    override fun toString() = "Captured($typeProjection)" + if (isMarkedNullable) "?" else ""

    /**
     * Only the projection is refined. The constructor still wraps the projection from before
     * refinement.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) =
        CapturedType(
            typeProjection.refine(kotlinTypeRefiner), constructor,
            isMarkedNullable, attributes
        )

}
