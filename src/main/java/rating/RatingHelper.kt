package rating

/**
 * The rating prompt as the chat message menu names it: the state of [RatingBottomSheetState]
 * ([clickedStar] its stage, [dialogShown] its pending answer), and [tryShowDialog] its refresh.
 */
object RatingHelper {
    var clickedStar: Int
        get() = RatingBottomSheetState.stage
        set(value) { RatingBottomSheetState.stage = value }

    var dialogShown: Boolean
        get() = RatingBottomSheetState.pending
        set(value) { RatingBottomSheetState.pending = value }

    @JvmStatic
    fun tryShowDialog() = RatingBottomSheetState.refresh()
}
