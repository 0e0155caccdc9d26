package photo

/**
 * Costs in milliseconds of the steps of one photo search (capture, crop, stream, verification,
 * OCR, first reply), gathered for the PHOTO_SEARCH_FINISHED report.
 */
object BitmapDecoder {
    @JvmStatic
    var captureCost = 0L
    @JvmStatic
    var cropCost = 0L
    @JvmStatic
    var sseCost = 0L
    @JvmStatic
    var verifyCost = 0L
    @JvmStatic
    var ocrCost = 0L
    @JvmStatic
    var firstReplyCost = 0L
}
