package usecase

import com.cyvirel.fantasy_base.dao.character.CharacterProfile

/**
 * A lockState of 1 becomes 0; any other value becomes 1.
 */
val ToggleLockSetter: (CharacterProfile) -> Unit = {
    it.lockState = if (it.lockState == 1) 0 else 1
}
