/*
 * Three shared callbacks that accept a number and do nothing. kind only tells the instances apart
 * and does not change behaviour.
 */
package app.camera

class IntNoOpCallback(val kind: Int) : Function1<Number, Unit> {

    override fun invoke(p1: Number) {
        // intentionally empty
    }

    companion object {
        @JvmField
        val noOpFirst = IntNoOpCallback(0)

        @JvmField
        val noOpSecond = IntNoOpCallback(1)

        @JvmField
        val noOpThird = IntNoOpCallback(2)
    }
}
