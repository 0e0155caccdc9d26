package measure

object ViewBindings {
    /**
     * The first side of an image of [imageFirst] x [imageSecond] fitted whole into a screen of
     * [screenFirst] x [screenSecond], keeping its ratio. Swapping both pairs gives the other side.
     */
    @JvmStatic
    fun calcScale(screenFirst: Int, screenSecond: Int, imageFirst: Int, imageSecond: Int): Int {
        if (imageFirst <= 0 || imageSecond <= 0) return 0
        return minOf(screenFirst.toLong(), imageFirst.toLong() * screenSecond / imageSecond).toInt()
    }
}
