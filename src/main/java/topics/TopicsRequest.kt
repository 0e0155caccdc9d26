/*
 * A value holder for a topics request. Equality and the hash both use adsSdkName and
 * shouldRecordObservation, so two requests that differ only in the flag are unequal.
 */
package topics

class TopicsRequest
constructor(
    /** The SDK name of the ads SDK of which the Topics are requested. */
    val adsSdkName: String,
    val shouldRecordObservation: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsRequest) {
            return false
        }
        return adsSdkName == other.adsSdkName &&
            shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var hashCode = adsSdkName.hashCode()
        // Java's Boolean hash is 1231 for true and 1237 for false, so a name hash h gives
        // 31*h+1231 or 31*h+1237.
        hashCode = 31 * hashCode + shouldRecordObservation.hashCode()
        return hashCode
    }

    override fun toString(): String {
        val result = StringBuilder()
        result.append("GetTopicsRequest: ")
        result.append("adsSdkName=$adsSdkName, ")
        result.append("shouldRecordObservation=$shouldRecordObservation")
        return result.toString()
    }
}
