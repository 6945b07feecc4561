package address.usecase

import repository.AddressRepository

/**
 * Holds an address repository and defines no members.
 */
public class AddressUseCaseOne(private val addressRepository: AddressRepository) {
}
