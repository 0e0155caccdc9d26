/*
 * Builds the user LiveData, seeded with the stored user, or null when none can be read.
 */
package app.user

import androidx.lifecycle.MutableLiveData
import com.gardera.quizai.core.user.User

object UserLiveDataFactory : () -> MutableLiveData<User?> {
    /**
     * UserManager passes this factory to lazy, so it runs at most once.
     */
    override fun invoke(): MutableLiveData<User?> = MutableLiveData(UserManager.getUser())
}
