package syrania

/**
 * Membership card text of the Mine tab (MineViewModel4Points.memberInfo). timestamp 0 marks the
 * initial placeholder, which MineLambda kind 2 does not show.
 */
data class StatusText(
    var title: String = "",
    var buttonText: String = "",
    val timestamp: Long = 0L,
)
