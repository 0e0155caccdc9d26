package app.user

import androidx.lifecycle.e0_2
import com.gardera.quizai.core.user.User

object UserLiveDataFactory : () -> e0_2<User?> {
    /**
     * Seeds the holder with the stored user as read at first access.
     */
    override fun invoke(): e0_2<User?> = e0_2(UserManager.getUser())
}
