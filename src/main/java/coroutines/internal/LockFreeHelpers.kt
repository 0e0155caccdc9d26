/*
 * Static helpers, most of them retry loops around AtomicReferenceFieldUpdater.compareAndSet that
 * move a field from an expected value to a new state or marker. Each loop stops when the swap
 * succeeds or when another thread has changed the field. The try variants return which of these
 * happened, while the cas variants return silently either way. Small string, JSON and naming
 * helpers sit alongside, and the file-level Suppress lets the code reach members Kotlin normally
 * hides.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.internal

import channels.ChannelMarkers
import java.util.ServiceConfigurationError
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import markers.Constraints
import org.json.JSONObject
import runtime.CancelledState
import runtime.EmptyState
import runtime.ExceptionHandler
import runtime.Handle
import runtime.ListState
import runtime.PendingTask
import runtime.ResumedState
import runtime.StateMarkers
import sync.LinkNode
import sync.ResultSlot
import sync.SyncMarkers

object LockFreeHelpers {
  @JvmStatic
  fun combineHash(startIndex: Int, rStart: Int, hashCode: Int): Int =
	(startIndex.hashCode() + rStart) * hashCode

  @JvmStatic
  fun remainingLength(a: String?, rStart: String?, startIndex: Int): Int {
	// A null a throws NullPointerException with rStart used as the expression text; otherwise
	// "hello" with startIndex 2 gives 3, and a startIndex past the end gives a negative result.
	Intrinsics.checkNotNullExpressionValue(a, rStart)
	return a!!.length - startIndex
  }

  @JvmStatic
  fun substringRange(rStart: Int, length: Int, a: String, startIndex: Int): String {
	// The end is rStart + length, not startIndex + length. Example: "abcdef" with startIndex 1,
	// rStart 2 and length 3 ends at 5 and gives "bcde"; out-of-range bounds throw.
	return a.subSequence(startIndex, rStart + length).toString()
  }

  @JvmStatic
  fun loadExceptionHandlers(): Iterator<ExceptionHandler> {
	// Uses a fixed one-handler list instead of a service lookup. A failure building it is rethrown
	// as ServiceConfigurationError, the error type a ServiceLoader lookup raises.
	return try {
	  arrayOf<ExceptionHandler>(AndroidExceptionPreHandler()).asList().iterator()
	} catch (e: Throwable) {
	  throw ServiceConfigurationError(e.message, e)
	}
  }

  @JvmStatic
  fun createJsonPair(rEnd: String?, index: Int, second: String?, j: Int): JSONObject {
	val jsonObject = JSONObject()
	jsonObject.put(rEnd, index)
	jsonObject.put(second, j)
	return jsonObject
  }

  @JvmStatic
  fun casToEmptyState(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?, update: EmptyState?) {
	// The recheck compares by identity, like compareAndSet; if another thread has installed a
	// different value, the loop returns without writing.
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return
	  }
	} while (updater.get(holder) === expected)
  }

  @JvmStatic
  fun casToNode(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?, update: LinkNode?) {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return
	  }
	} while (updater.get(holder) === expected)
  }

  @JvmStatic
  fun casNullToHandle(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, update: Handle?) {
	// Leaves the field alone once it is non-null, so an existing handle is never replaced.
	do {
	  if (updater.compareAndSet(holder, null, update)) {
		return
	  }
	} while (updater.get(holder) == null)
  }

  @JvmStatic
  fun casNullToNode(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, update: LinkNode?) {
	do {
	  if (updater.compareAndSet(holder, null, update)) {
		return
	  }
	} while (updater.get(holder) == null)
  }

  @JvmStatic
  fun casNodeToNode(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: LinkNode?, update: LinkNode?) {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return
	  }
	} while (updater.get(holder) === expected)
  }

  /**
   * Any non-null element throws ClassCastException, and only null passes.
   */
  @JvmStatic
  fun requireNoElement(element: CoroutineContext.Element?) {
	if (element != null) {
	  throw ClassCastException()
	}
  }

  @JvmStatic
  fun trySetMarkerIfNull(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?): Boolean {
	// The marker is read once, so every attempt installs the same object; the result is false if
	// the field already held anything.
	val marker: Constraints? = StateMarkers.marker
	do {
	  if (updater.compareAndSet(holder, null, marker)) {
		return true
	  }
	} while (updater.get(holder) == null)
	return false
  }

  @JvmStatic
  fun trySetIfNull(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, update: Any?): Boolean {
	do {
	  if (updater.compareAndSet(holder, null, update)) {
		return true
	  }
	} while (updater.get(holder) == null)
	return false
  }

  /**
   * The general form of the typed try variants below. Example: a field holding A with expected A
   * becomes update and returns true, while a field that turned into B returns false.
   */
  @JvmStatic
  fun tryCompareAndSet(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?, update: Any?): Boolean {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryCasToResumedState(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?, update: ResumedState?): Boolean {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryCasToCancelledState(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?, update: CancelledState?): Boolean {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryCasToNode(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?, update: LinkNode?): Boolean {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryReplaceEmptyMarker(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, update: PendingTask?): Boolean {
	// Succeeds only while the field holds ChannelMarkers.emptyMarker.
	val emptyMarker: Constraints? = ChannelMarkers.emptyMarker
	do {
	  if (updater.compareAndSet(holder, emptyMarker, update)) {
		return true
	  }
	} while (updater.get(holder) === emptyMarker)
	return false
  }

  @JvmStatic
  fun tryPromoteToList(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: EmptyState?, update: ListState?): Boolean {
	do {
	  if (updater.compareAndSet(holder, expected, update)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryCasOnTask(updater: AtomicReferenceFieldUpdater<Any?, Any?>, task: PendingTask?, expected: Any?, update: Any?): Boolean {
	do {
	  if (updater.compareAndSet(task, expected, update)) {
		return true
	  }
	} while (updater.get(task) === expected)
	return false
  }

  @JvmStatic
  fun tryClearSlot(updater: AtomicReferenceFieldUpdater<Any?, Any?>, slot: ResultSlot?, expected: Any?): Boolean {
	do {
	  if (updater.compareAndSet(slot, expected, null)) {
		return true
	  }
	} while (updater.get(slot) === expected)
	return false
  }

  @JvmStatic
  fun tryFailSlot(updater: AtomicReferenceFieldUpdater<Any?, Any?>, slot: ResultSlot?, e: Throwable?): Boolean {
	val cancelledMarker: Constraints? = SyncMarkers.cancelledMarker
	do {
	  if (updater.compareAndSet(slot, cancelledMarker, e)) {
		return true
	  }
	} while (updater.get(slot) === cancelledMarker)
	return false
  }

  @JvmStatic
  fun tryCasToNull(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?): Boolean {
	do {
	  if (updater.compareAndSet(holder, expected, null)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryCasToClosedMarker(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?): Boolean {
	val closedMarker: Constraints? = ChannelMarkers.closedMarker
	do {
	  if (updater.compareAndSet(holder, expected, closedMarker)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun tryCasToEmptyMarker(updater: AtomicReferenceFieldUpdater<Any?, Any?>, holder: Any?, expected: Any?): Boolean {
	val emptyMarker: Constraints? = ChannelMarkers.emptyMarker
	do {
	  if (updater.compareAndSet(holder, expected, emptyMarker)) {
		return true
	  }
	} while (updater.get(holder) === expected)
	return false
  }

  @JvmStatic
  fun stateName(state: Int): String {
	if (state != 1) {
	  if (state != 2) {
		if (state != 3) {
		  return "null"
		}
		return "NONE"
	  }
	  return "TRANSFORMED"
	}
	return "SOURCE"
  }

}
