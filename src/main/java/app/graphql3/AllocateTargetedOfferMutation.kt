/*
 * Defines one GraphQL mutation that asks the server to allocate a targeted offer for a program,
 * optionally with a request id, a selected answer and a challenge. The Apollo runtime sends the
 * text from document(), writes the four arguments through serializeVariables, and parses the reply
 * with the adapter from adapter() into the nested Data, TargetedOfferAllocate, TargetedOffer and
 * ExternalIds classes. The reply holds a nullable error message, a nullable error reason and a
 * nullable offer with its identifiers. Every class defines value equality and hashing by hand, so
 * requests and results can be compared or used as keys.
 */
package app.graphql3

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.TargetedOfferAllocateAdapter
import app.model4.TargetedOfferAllocationErrorReason
import com.apollographql.apollo3.api.obj

class AllocateTargetedOfferMutation(
  val programId: Int,
  val requestId: com.apollographql.apollo3.api.Optional<Any?>,
  val selectedAnswerId: com.apollographql.apollo3.api.Optional<Int?>,
  val challengeId: com.apollographql.apollo3.api.Optional<Int?>
) : com.apollographql.apollo3.api.Mutation<AllocateTargetedOfferMutation.Data> {

  /**
   * Returns a fixed identifier for this operation to the Apollo runtime; it is a literal and is
   * not computed from document(), so editing the query text leaves it unchanged.
   */
  override fun id(): String {
    return "539ee322bbb066c5a155affcc6a50efae356b192d77e772878d41ff14d3eca90"
  }

  override fun name(): String {
    return "AllocateTargetedOffer"
  }

  override fun document(): String {
    // The variable names and types declared here must match the keys written in
    // serializeVariables: programId is Int! and so required, while the other three may be omitted
    // or null.
    return "mutation AllocateTargetedOffer(\$programId: Int!, \$requestId: UUID, \$selectedAnswerId: Int, \$challengeId: Int) { targetedOfferAllocate(programId: \$programId, requestId: \$requestId, selectedAnswerId: \$selectedAnswerId, challengeId: \$challengeId) { errorMessage errorReason targetedOffer { externalIds { offerId programId hqId } } } }"
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Response parsing is delegated to TargetedOfferAllocateAdapter, wrapped by obj() to read a JSON
   * object; what it builds must line up with the selection set in document().
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = TargetedOfferAllocateAdapter.obj()

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    writer.name("programId")
    // programId is written unconditionally because the document declares it non-null.
    com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, programId)
    // Optional variables are only written when present.
    if (requestId is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("requestId")
      // Optional.Absent skips the key entirely, while Optional.Present(null) writes an explicit
      // JSON null, so a caller chooses between omitting requestId and sending null;
      // NullableAnyAdapter writes the wrapped value as given.
      com.apollographql.apollo3.api.OptionalAdapter(com.apollographql.apollo3.api.NullableAnyAdapter).toJson(writer,
          customScalarAdapters, requestId)
    }
    if (selectedAnswerId is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("selectedAnswerId")
      // Example: selectedAnswerId = Optional.Present(5) emits "selectedAnswerId": 5, and
      // Optional.Absent emits nothing for it.
      com.apollographql.apollo3.api.OptionalAdapter(com.apollographql.apollo3.api.NullableIntAdapter).toJson(writer,
          customScalarAdapters, selectedAnswerId)
    }
    if (challengeId is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("challengeId")
      com.apollographql.apollo3.api.OptionalAdapter(com.apollographql.apollo3.api.NullableIntAdapter).toJson(writer,
          customScalarAdapters, challengeId)
    }
  }

  /**
   * Top-level response wrapper around the root selection targetedOfferAllocate; equality and hash
   * delegate entirely to that one field.
   */
  class Data(
    val targetedOfferAllocate: TargetedOfferAllocate
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.targetedOfferAllocate != other.targetedOfferAllocate) return false

      return true
    }

    override fun hashCode() = run {
      var result = targetedOfferAllocate.hashCode()
      result
    }

    override fun toString() =
        "Data(targetedOfferAllocate=" +
            "$targetedOfferAllocate" +
            ")"
  }

  /**
   * Outcome of the allocation with all three fields nullable.
   */
  class TargetedOfferAllocate(
    val errorMessage: String?,
    val errorReason: TargetedOfferAllocationErrorReason?,
    val targetedOffer: TargetedOffer?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TargetedOfferAllocate) return false

      if (this.errorMessage != other.errorMessage) return false
      if (this.errorReason != other.errorReason) return false
      if (this.targetedOffer != other.targetedOffer) return false

      return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a result with every field null
     * hashes to (0*31+0)*31+0 = 0.
     */
    override fun hashCode() = run {
      var result = errorMessage.hashCode()
      result = 31 * result + errorReason.hashCode()
      result = 31 * result + targetedOffer.hashCode()
      result
    }

    override fun toString() =
        "TargetedOfferAllocate(errorMessage=" +
            "$errorMessage" +
            ", errorReason=" +
            "$errorReason" +
            ", targetedOffer=" +
            "$targetedOffer" +
            ")"
  }

  class TargetedOffer(
    val externalIds: ExternalIds
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TargetedOffer) return false

      if (this.externalIds != other.externalIds) return false

      return true
    }

    override fun hashCode() = run {
      var result = externalIds.hashCode()
      result
    }

    override fun toString() =
        "TargetedOffer(externalIds=" +
            "$externalIds" +
            ")"
  }

  /**
   * Only programId may be null here; offerId is typed Any, so its equality and hash rest on
   * whatever object the adapter produced for it.
   */
  class ExternalIds(
    val offerId: Any,
    val programId: Int?,
    val hqId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ExternalIds) return false

      if (this.offerId != other.offerId) return false
      if (this.programId != other.programId) return false
      if (this.hqId != other.hqId) return false

      return true
    }

    /**
     * Example: offerId hash 7, programId null and hqId hash 3 give (7*31+0)*31+3 = 6730.
     */
    override fun hashCode() = run {
      var result = offerId.hashCode()
      result = 31 * result + programId.hashCode()
      result = 31 * result + hqId.hashCode()
      result
    }

    override fun toString() =
        "ExternalIds(offerId=" +
            "$offerId" +
            ", programId=" +
            "$programId" +
            ", hqId=" +
            "$hqId" +
            ")"
  }

  /**
   * Two mutations are equal when all four arguments match; the Optional wrappers themselves are
   * compared, so Optional.Absent and Optional.Present(null) count as different requests.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllocateTargetedOfferMutation) return false

    if (this.programId != other.programId) return false
    if (this.requestId != other.requestId) return false
    if (this.selectedAnswerId != other.selectedAnswerId) return false
    if (this.challengeId != other.challengeId) return false

    return true
  }

  override fun hashCode() = run {
    var result = programId.hashCode()
    result = 31 * result + requestId.hashCode()
    result = 31 * result + selectedAnswerId.hashCode()
    result = 31 * result + challengeId.hashCode()
    result
  }

  override fun toString() =
      "AllocateTargetedOfferMutation(programId=" +
          "$programId" +
          ", requestId=" +
          "$requestId" +
          ", selectedAnswerId=" +
          "$selectedAnswerId" +
          ", challengeId=" +
          "$challengeId" +
          ")"

}
