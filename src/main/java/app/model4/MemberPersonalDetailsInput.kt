/*
 * Groups five optional personal-detail fields, each defaulting to Optional.Absent so a caller sets
 * only the ones it has. Equality, hash and text form cover all five in the same order.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

class MemberPersonalDetailsInput(
  val gender: Optional<Gender?> = Optional.Absent,
  val name: Optional<NameInput?> = Optional.Absent,
  val address: Optional<MemberAddressInput?> = Optional.Absent,
  val dateOfBirth: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<String?> = Optional.Absent
) {
  /**
   * An instance built with no arguments equals any other empty one, but not one where a field was
   * given as Optional.Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberPersonalDetailsInput) return false
    if (gender != other.gender) return false
    if (name != other.name) return false
    if (address != other.address) return false
    if (dateOfBirth != other.dateOfBirth) return false
    if (phoneNumber != other.phoneNumber) return false
    return true
  }

  override fun hashCode(): Int {
    var result = gender.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + address.hashCode()
    result = 31 * result + dateOfBirth.hashCode()
    result = 31 * result + phoneNumber.hashCode()
    return result
  }

  override fun toString(): String =
      "MemberPersonalDetailsInput(gender=$gender, name=$name, address=$address, dateOfBirth=$dateOfBirth, phoneNumber=$phoneNumber)"
}
