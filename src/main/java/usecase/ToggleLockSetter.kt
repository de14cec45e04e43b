package usecase

import com.cyvirel.fantasy_base.dao.character.CharacterProfile

/**
 * An isCollect of 1 becomes 0; any other value becomes 1.
 */
val ToggleLockSetter: (CharacterProfile) -> Unit = {
    it.isCollect = if (it.isCollect == 1) 0 else 1
}
