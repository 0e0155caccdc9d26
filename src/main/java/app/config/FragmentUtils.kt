/*
 * Groups standalone helpers that share no state: string and StringBuilder concatenation, integer
 * scaling, small map builders, Kotlin property-reference registration, a Firebase performance
 * timer step, and the mapping between fragment view states and View visibility. The fragment-state
 * helpers share one coding, 1 removed, 2 visible, 3 gone, 4 invisible. computeState and
 * visibilityToState read a View into that code, applyVisibility writes a code back onto a View,
 * and finalStateName and lifecycleImpactName turn codes into text.
 */
package app.config

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.perf.util.Timer
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil

object FragmentUtils {
    /**
     * Divides first, so truncation happens before scaling, e.g. scaleDivide(7, 2, 3, 1) = 7/2 = 3,
     * then 3*3 = 9, then 9+1 = 10.
     */
    fun scaleDivide(x: Int, numerator: Int, denominator: Int, bias: Int): Int {
        return x / numerator * denominator + bias
    }

    /**
     * An offset of 1 gives the last element; an offset of 0, or one larger than the list size,
     * throws IndexOutOfBoundsException.
     */
    fun getFromEnd(fragments: kotlin.collections.List<Any?>, offset: Int): Any? {
        return fragments.get(fragments.size - offset)
    }

    fun concatIntString(x: Int, suffix: kotlin.String): kotlin.String {
        return x.toString() + suffix
    }

    fun concatStringInt(prefix: kotlin.String, x: Int): kotlin.String {
        return StringBuilder(prefix).append(x).toString()
    }

    fun concatWithInt(prefix: kotlin.String, x: Int, suffix: kotlin.String): kotlin.String {
        return StringBuilder(prefix).append(x).append(suffix).toString()
    }

    fun concatMixed(a: kotlin.String, x: Int, b: kotlin.String, y: Int, c: kotlin.String): kotlin.String {
        return StringBuilder(a).append(x).append(b).append(y).append(c).toString()
    }

    fun concatFragment(prefix: kotlin.String, x: Fragment, suffix: kotlin.String): kotlin.String {
        return StringBuilder(prefix).append(x).append(suffix).toString()
    }

    fun concatStrings(a: kotlin.String, b: kotlin.String): kotlin.String {
        return a + b
    }

    fun concat3Strings(a: kotlin.String, b: kotlin.String, c: kotlin.String): kotlin.String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    /**
     * The append builders in this file change the caller's builder in place, so the returned
     * string also holds whatever it contained before.
     */
    fun appendIntString(sb: StringBuilder, x: Int, suffix: kotlin.String): kotlin.String {
        sb.append(x).append(suffix)
        return sb.toString()
    }

    fun appendLongString(sb: StringBuilder, x: Long, suffix: kotlin.String): kotlin.String {
        sb.append(x).append(suffix)
        return sb.toString()
    }

    fun appendTwoStrings(sb: StringBuilder, a: kotlin.String, b: kotlin.String): kotlin.String {
        sb.append(a).append(b)
        return sb.toString()
    }

    fun appendBoolString(sb: StringBuilder, x: Boolean, suffix: kotlin.String): kotlin.String {
        sb.append(x).append(suffix)
        return sb.toString()
    }

    fun toLowerLocalized(
        locale: Locale,
        localeMessage: kotlin.String,
        text: kotlin.String,
        targetLocale: Locale,
        resultMessage: kotlin.String
    ): kotlin.String {
        // Only locale is checked here; the lowercasing uses targetLocale, and a null value fails
        // with the given message as a NullPointerException.
        Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
        // The result depends on targetLocale, e.g. a Turkish locale turns "I" into a dotless "ı".
        val lower = text.lowercase(targetLocale)
        Intrinsics.checkNotNullExpressionValue(lower, resultMessage)
        return lower
    }

    fun newBuilder(name: kotlin.String): StringBuilder {
        return StringBuilder().append(name)
    }

    fun newBuilderIntString(name: kotlin.String, x: Int, suffix: kotlin.String): StringBuilder {
        return StringBuilder(name).append(x).append(suffix)
    }

    fun newBuilderTwo(name: kotlin.String, suffix: kotlin.String): StringBuilder {
        return StringBuilder(name).append(suffix)
    }

    fun newBuilderThree(name: kotlin.String, b: kotlin.String, c: kotlin.String): StringBuilder {
        return StringBuilder(name).append(b).append(c)
    }

    fun mapOf2(key: kotlin.String, value: kotlin.String): HashMap<kotlin.String, kotlin.String> {
        val map = HashMap<kotlin.String, kotlin.String>()
        map.put(key, value)
        return map
    }

    /**
     * If key1 equals key2, the second put overwrites the first and the map holds one entry with
     * value2.
     */
    fun mapOf4(key1: kotlin.String, value1: kotlin.String, key2: kotlin.String, value2: kotlin.String): HashMap<kotlin.String, kotlin.String> {
        val map = HashMap<kotlin.String, kotlin.String>()
        map.put(key1, value1)
        map.put(key2, value2)
        return map
    }

    /**
     * Builds the reference with flags 0, passes it through Reflection.property1 and returns the
     * instance built here, not the value property1 returns.
     */
    fun createAndRegister(type: Class<*>, signature: kotlin.String, descriptor: kotlin.String): PropertyReference1Impl {
        val result = PropertyReference1Impl(type, signature, descriptor, 0)
        Reflection.property1(result)
        return result
    }

    /**
     * The first value comes before the map in the parameter list, so callers must keep this order.
     */
    fun putIntPair(value1: Int, map: HashMap<kotlin.String?, Int?>, key1: kotlin.String, value2: Int, key2: kotlin.String) {
        map.put(key1, value1)
        map.put(key2, value2)
    }

    /**
     * Only trace1 receives the elapsed microseconds; trace2, which may be the same builder, is
     * passed on to NetworkRequestMetricBuilderUtil.logError.
     */
    fun recordTimerAndEnd(timer: Timer, trace1: NetworkRequestMetricBuilder, trace2: NetworkRequestMetricBuilder) {
        trace1.setTimeToResponseCompletedMicros(timer.getDurationMicros())
        NetworkRequestMetricBuilderUtil.logError(trace2)
    }

    // finalState 从 1 开始：1 移除，2 可见，3 GONE，4 不可见；0 为空值
    fun applyVisibility(finalState: Int, view: View) {
        // Code 0 stands for an absent state and fails as a null dereference would.
        if (finalState == 0) {
            throw NullPointerException()
        }
        // A view with no parent is left as it is; otherwise it is detached from its container.
        if (finalState == 1) {
            val container: ViewGroup? = view.getParent() as ViewGroup?
            if (container != null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    view.toString()
                    container.toString()
                }
                container.removeView(view)
            }
        } else if (finalState == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Objects.toString(view)
            }
            view.setVisibility(View.VISIBLE)
        } else if (finalState == 4) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Objects.toString(view)
            }
            view.setVisibility(View.INVISIBLE)
        } else if (finalState == 3) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Objects.toString(view)
            }
            view.setVisibility(View.GONE)
        }
    }

    /**
     * VISIBLE maps to 2, INVISIBLE to 4 and GONE to 3; any other int fails, e.g. 5 gives "Unknown
     * visibility 5".
     */
    fun visibilityToState(visibility: Int): Int {
        when (visibility) {
            View.VISIBLE -> return 2
            View.INVISIBLE -> return 4
            View.GONE -> return 3
            else -> throw kotlin.IllegalArgumentException(concatStringInt("Unknown visibility ", visibility))
        }
    }

    fun computeState(view: View): Int {
        // A fully transparent view that is still VISIBLE counts as invisible, e.g. alpha 0f with
        // VISIBLE gives 4, while alpha 0f with GONE still gives 3.
        return if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            4
        } else visibilityToState(view.getVisibility())
    }

    fun appendMixed(sb: StringBuilder, x: Int, a: kotlin.String, y: Int, b: kotlin.String) {
        sb.append(x)
        sb.append(a)
        sb.append(y)
        sb.append(b)
    }

    /**
     * The timestamp stays in sb as well, and target gets a copy of everything sb holds.
     */
    fun appendTimestamp(sb: StringBuilder, target: StringBuilder) {
        sb.append(System.currentTimeMillis())
        target.append(sb.toString())
    }

    /**
     * Multiplies before dividing, unlike scaleDivide: scaleMultiply(7, 2, 3, 1) = 14/3 = 4, then
     * 4+1 = 5; x*multiplier wraps around on Int overflow.
     */
    fun scaleMultiply(x: Int, multiplier: Int, divisor: Int, bias: Int): Int {
        return x * multiplier / divisor + bias
    }

    fun concatPlain3(a: kotlin.String, b: kotlin.String, c: kotlin.String): kotlin.String {
        return a + b + c
    }

    /**
     * Codes outside 1 to 3 give the four-letter string "null", not a null reference.
     */
    fun lifecycleImpactName(value: Int): kotlin.String {
        return when (value) {
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
            else -> "null"
        }
    }

    fun finalStateName(value: Int): kotlin.String {
        return when (value) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

    /**
     * Null passes through, and any non-null value throws ClassCastException.
     */
    fun throwIfNotNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }
}
