package address.usecase

import repository.AddressRepository

/**
 * Holds an address repository and defines no members.
 */
public class AddressUseCaseTwo(private val addressRepository: AddressRepository) {
}
