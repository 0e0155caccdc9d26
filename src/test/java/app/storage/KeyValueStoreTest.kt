package app.storage

import com.gardera.quizai.core.user.UserInfoPreference
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun storedStringIsReadBackAndRemovalRestoresTheDefault() {
        val uss = UserInfoPreference.KEY_PASSPORT_USS
        val store = KeyValueStore.getStore(uss.nameSpace)
        val key = KeyValueStore.getKey(uss)

        assertEquals("KEY_PASSPORT_USS", key)
        assertFalse(store.containsKey(key))
        assertEquals("", KeyValueStore.getString(uss))

        store.encode(key, "session-1")
        assertTrue(store.containsKey(key))
        assertEquals("session-1", KeyValueStore.getString(uss))

        KeyValueStore.remove(uss)
        assertFalse(store.containsKey(key))
        assertEquals("", KeyValueStore.getString(uss))
        assertNull(KeyValueStore.getString(UserInfoPreference.KEY_USER_INFO))
    }
}
