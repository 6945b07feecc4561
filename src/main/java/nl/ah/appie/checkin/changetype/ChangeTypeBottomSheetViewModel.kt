/*
 * Holds the change-type repository, check-in cache and user repository for a change-type bottom
 * sheet, with no behaviour of its own.
 */
package nl.ah.appie.checkin.changetype

import androidx.lifecycle.ViewModel

import br.CheckInCache
import br.UserRepository

import cr.ChangeTypeRepository

class ChangeTypeBottomSheetViewModel(
    val changeTypeRepository: ChangeTypeRepository,
    val checkInCache: CheckInCache,
    val userRepository: UserRepository
) : ViewModel()
