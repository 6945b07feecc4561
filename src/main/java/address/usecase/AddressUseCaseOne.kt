package address.usecase

import repository.AddressRepository

/**
 * Holds an address repository, which its reader reaches as repository.
 */
public class AddressUseCaseOne(val repository: AddressRepository) {
}
