/*
 * Rebuilds objects from a Parcel for Android's Parcelable machinery, with one Creator class
 * serving many types: the kind number given at construction picks which type createFromParcel
 * builds and which element type newArray allocates. Both methods use the same kind-to-type
 * mapping, so one kind value gives matching objects and arrays. Most kinds hand the Parcel to the
 * type's own Parcel constructor. The rest read fields inline, and each of those branches must read
 * values in exactly the order and types the matching writer wrote them.
 */
package androidx.activity.result

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableParcelable
import androidx.databinding.ObservableShort
import androidx.navigation.NavBackStackEntryState
import androidx.versionedparcelable.ParcelImpl

import shared.data.model.values.StringValue
import shared.data.model.items.MessageItem

import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.internal.l1_2
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler

import util.MapUtils

/**
 * kind is fixed per instance, and any value without a branch, whether negative or above 28, is
 * treated as ShareFeedContent.
 */
class a_2(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            0 -> ActivityResult(source)
            1 -> IntentSenderRequest(source)
            // Any stored int other than 1 reads as false, so 0 and 2 both give false.
            2 -> ObservableBoolean(source.readInt() == 1)
            3 -> ObservableByte().also { obj -> obj.n = source.readByte() }
            // Chars and shorts travel as ints; toShort keeps only the low 16 bits, so 70000
            // becomes 4464.
            4 -> ObservableChar().also { obj -> obj.n = source.readInt().toChar() }
            5 -> ObservableDouble().also { obj -> obj.n = source.readDouble() }
            6 -> ObservableFloat().also { obj -> obj.n = source.readFloat() }
            7 -> ObservableInt().also { obj -> obj.n = source.readInt() }
            8 -> ObservableLong().also { obj -> obj.n = source.readLong() }
            // The nested Parcelable is resolved with this Creator class's class loader.
            9 -> ObservableParcelable(source.readParcelable<Parcelable>(a_2::class.java.classLoader))
            10 -> ObservableShort().also { obj -> obj.n = source.readInt().toShort() }
            11 -> NavBackStackEntryState(source)
            12 -> ParcelImpl(source)
            13 -> StringValue().also { obj ->
                obj.text = source.readString()
                // readString comes before readValue to match the write order, and readValue uses
                // the model class's loader to rebuild the stored object.
                obj.value = source.readValue(StringValue::class.java.classLoader)
            }
            14 -> MessageItem().also { item ->
                item.text = source.readString()
                item.value = source.readValue(MessageItem::class.java.classLoader)
            }
            15 -> AuthenticationToken(source)
            16 -> AuthenticationTokenClaims(source)
            17 -> AuthenticationTokenHeader(source)
            // Three ints and four strings come from the parcel; the last three arguments are fixed
            // as null, null and false rather than read.
            18 -> FacebookRequestError(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                null,
                null,
                false,
            )
            19 -> ParcelableResourceWithMimeType<Parcelable>(source)
            20 -> com.facebook.Profile(source)
            21 -> WrappedParcelable(source)
            22 -> com.facebook.login.CustomTabLoginMethodHandler(source)
            23 -> com.facebook.login.DeviceAuthMethodHandler(source)
            24 -> com.facebook.login.GetTokenLoginMethodHandler(source)
            25 -> com.facebook.login.InstagramAppLoginMethodHandler(source)
            26 -> com.facebook.login.KatanaProxyLoginMethodHandler(source)
            27 -> LoginClient().also { client ->
                client.u = -1
                val parcelables = source.readParcelableArray(LoginMethodHandler::class.java.classLoader)
                    ?: arrayOf<Parcelable>()
                val temp = ArrayList<LoginMethodHandler>()
                for (parcelable in parcelables) {
                    // Entries that are not LoginMethodHandler are dropped, and each kept handler's
                    // u is pointed back at this client before the array is stored.
                    val handler = parcelable as? LoginMethodHandler ?: continue
                    handler.u = client
                    temp.add(handler)
                }
                client.n = temp.toTypedArray()
                client.u = source.readInt()
                client.z = source.readParcelable(LoginClient.Request::class.java.classLoader)
                val map1 = l1_2.R(source)
                // Each result of l1_2.R stays null when null and is otherwise converted by
                // MapUtils.toMutableMap; the two reads fill A and then B, in the order they were
                // written.
                client.A = if (map1 == null) null else MapUtils.toMutableMap(map1)
                val map2 = l1_2.R(source)
                client.B = if (map2 == null) null else MapUtils.toMutableMap(map2)
            }
            28 -> com.facebook.login.WebViewLoginMethodHandler(source)
            else -> com.facebook.share.internal.ShareFeedContent(source)
        }
    }

    /**
     * Allocates an all-null array of the concrete type for kind. The cast succeeds because JVM
     * arrays are covariant, but storing an object of another type into the result throws
     * ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ActivityResult>(size)
            1 -> arrayOfNulls<IntentSenderRequest>(size)
            2 -> arrayOfNulls<ObservableBoolean>(size)
            3 -> arrayOfNulls<ObservableByte>(size)
            4 -> arrayOfNulls<ObservableChar>(size)
            5 -> arrayOfNulls<ObservableDouble>(size)
            6 -> arrayOfNulls<ObservableFloat>(size)
            7 -> arrayOfNulls<ObservableInt>(size)
            8 -> arrayOfNulls<ObservableLong>(size)
            9 -> arrayOfNulls<ObservableParcelable<*>>(size)
            10 -> arrayOfNulls<ObservableShort>(size)
            11 -> arrayOfNulls<NavBackStackEntryState>(size)
            12 -> arrayOfNulls<ParcelImpl>(size)
            13 -> arrayOfNulls<StringValue>(size)
            14 -> arrayOfNulls<MessageItem>(size)
            15 -> arrayOfNulls<AuthenticationToken>(size)
            16 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            17 -> arrayOfNulls<AuthenticationTokenHeader>(size)
            18 -> arrayOfNulls<FacebookRequestError>(size)
            19 -> arrayOfNulls<ParcelableResourceWithMimeType<*>>(size)
            20 -> arrayOfNulls<com.facebook.Profile>(size)
            21 -> arrayOfNulls<WrappedParcelable>(size)
            22 -> arrayOfNulls<com.facebook.login.CustomTabLoginMethodHandler>(size)
            23 -> arrayOfNulls<com.facebook.login.DeviceAuthMethodHandler>(size)
            24 -> arrayOfNulls<com.facebook.login.GetTokenLoginMethodHandler>(size)
            25 -> arrayOfNulls<com.facebook.login.InstagramAppLoginMethodHandler>(size)
            26 -> arrayOfNulls<com.facebook.login.KatanaProxyLoginMethodHandler>(size)
            27 -> arrayOfNulls<LoginClient>(size)
            28 -> arrayOfNulls<com.facebook.login.WebViewLoginMethodHandler>(size)
            else -> arrayOfNulls<com.facebook.share.internal.ShareFeedContent>(size)
        } as Array<Any?>
    }
}
