/*
 * Declares type queries over the marker interfaces in this package: nullability, constructor
 * checks, arguments, bounds, supertypes and classification. Most members are extensions declared
 * inside the interface, so a caller needs an implementing instance in scope as a receiver, for
 * example inside with(context), before it can call them on a type. It extends TypeEquality, so one
 * implementation also answers equalTypes.
 */
package app.bonus.type

import descriptors.HomeViewModel
import java.util.ArrayList
import naming.QualifiedName
import typechecker.ClassifierKind
import typechecker.TypeNullability
import types.BonusGroupViewModel
import types.ListLoaderFactory
import types.ResolvedClassifier
import types.SecondaryButtonAdapter
import types.TypeDescription
import types.TypeShape
import types.TypeView

interface TypeSystemContext : TypeEquality {
    /**
     * size and get together give indexed access to a TypeCollection, which declares no members of
     * its own.
     */
    fun TypeCollection.size(): Int
    fun SimpleType.asArgumentList(): TypeCollection
    fun TypeCollection.get(index: Int): TypeArgument

    fun SimpleType.isMarkedNullable(): Boolean

    /**
     * There are three ways to change nullability: asNotNullableType may return null,
     * makeNotNullable returns a non-null SimpleType, and withNullability takes the wanted flag.
     */
    fun SimpleType.asNotNullableType(): BonusGroupViewModel?
    fun SimpleType.makeNotNullable(): SimpleType
    fun SimpleType.withNullability(nullable: Boolean): ListLoaderFactory

    fun TypeMarker.makeNullable(): TypeMarker

    fun TypeMarker.getTypeConstructor(): SecondaryButtonAdapter

    fun KotlinTypeMarker.isClassTypeConstructor(): Boolean
    fun KotlinTypeMarker.isCommonFinalClassConstructor(): Boolean
    fun KotlinTypeMarker.isInterface(): Boolean

    fun KotlinTypeMarker.isIntegerLiteralTypeConstructor(): Boolean

    fun TypeMarker.isStubType(): Boolean

    fun KotlinTypeMarker.isTypeVariableType(): Boolean

    fun KotlinTypeMarker.isNothingConstructor(): Boolean
    fun SimpleType.isNothing(): Boolean
    fun TypeMarker.isNothingOrNullable(): Boolean

    fun KotlinTypeMarker.parametersCount(): Int
    fun KotlinTypeMarker.getParameter(index: Int): TypeParameterMarker

    /**
     * Unlike the extensions around them, these two take the classifier as a plain argument.
     */
    fun getClassifierKind(type: ClassifierType): ClassifierKind
    fun isInlineClass(type: ClassifierType): Boolean
    fun ClassifierType.isSingleClassifierType(): Boolean
    fun ClassifierType.captureStatus(): CaptureStatus
    fun ClassifierType.getTypeProjection(): SecondaryButtonAdapter?

    fun TypeParameter.getTypeParameterClassifier(): HomeViewModel?

    fun TypeArgument.getType(): SecondaryButtonAdapter
    fun TypeArgument.isStarProjection(): Boolean
    /**
     * Both TypeArgument and TypeParameterMarker have a getVariance, and the receiver type decides
     * which one is called.
     */
    fun TypeArgument.getVariance(): Variance

    fun TypeMarker.getArgumentsCount(): Int
    fun TypeMarker.getArgument(index: Int): TypeArgument
    /**
     * Of the argument accessors, only getArguments and getArgumentOrNull can return null;
     * getArgument and getArgumentsCount cannot.
     */
    fun TypeMarker.getArguments(): ListLoaderFactory?
    fun SimpleType.getArgumentOrNull(index: Int): TypeArgument?

    fun TypeMarker.isDenotable(): Boolean

    fun SimpleType.isError(): Boolean
    fun SimpleType.nullability(): TypeNullability

    fun TypeMarker.isDynamic(): Boolean
    /**
     * These return the same type as asLowerType and asUpperType, but they accept only a
     * CapturedType.
     */
    fun CapturedType.lowerBound(): ListLoaderFactory
    fun CapturedType.upperBound(): ListLoaderFactory

    fun areEqualTypeConstructors(c1: KotlinTypeMarker, c2: KotlinTypeMarker): Boolean

    fun SimpleType.anonymousTypes(): Collection<TypeMarker>

    fun SimpleType.isLocalType(): Boolean
    fun KotlinTypeMarker.isAnyConstructor(): Boolean

    fun SimpleType.asClassifierType(): ClassifierType?
    fun TypeMarker.asTypeView(): TypeView?
    fun TypeMarker.asLowerType(): ListLoaderFactory
    fun TypeMarker.asUpperType(): ListLoaderFactory
    fun TypeMarker.typeShape(): TypeShape
    fun TypeMarker.description(): TypeDescription
    fun SimpleType.describe(): TypeDescription

    fun TypeMarker.isExtensionFunction(): Boolean

    fun TypeParameterMarker.getVariance(): Variance
    fun TypeParameterMarker.hasUpperBound(constructor: KotlinTypeMarker?): Boolean

    fun KotlinTypeMarker.getSupertypes(): Collection<TypeMarker>

    fun SimpleType.isPrimitiveType(): Boolean

    fun SimpleType.captureFromArguments(status: CaptureStatus): ListLoaderFactory?
    fun SimpleType.checkTypeConstructor(constructor: KotlinTypeMarker)

    fun QualifiedName.findClassifier(): ResolvedClassifier

    /**
     * A TypeList, being an ArrayList of TypeArgument, can be passed here directly, because the
     * parameter is the java.util.ArrayList imported above.
     */
    fun createTypeList(arguments: ArrayList<TypeArgument>): SecondaryButtonAdapter
    fun FunctionType.getFunSupertypes(): ListLoaderFactory
    fun SimpleType.isCapturedTypeConstructor(): Boolean
    fun SimpleType.anyBoundIsNothing(): Boolean
}
