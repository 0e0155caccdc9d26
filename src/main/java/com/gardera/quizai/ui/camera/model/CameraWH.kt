/*
 * Carries camera view and surface sizes plus a guide-line rectangle, and can be passed as either
 * Java Serializable or Parcelable; the parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.gardera.quizai.ui.camera.model

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CameraWH(val cameraViewWidth: Int = 0,
                    val cameraViewHeight: Int = 0,
                    val surfaceWidth: Int = 0,
                    val surfaceHeight: Int = 0,
                    val guideLineRect: RectF? = RectF()) : Serializable, Parcelable {
    /**
     * Reads four ints, then the rectangle, in exactly the order writeToParcel writes them;
     * reordering either side would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(RectF::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cameraViewWidth)
        parcel.writeInt(cameraViewHeight)
        parcel.writeInt(surfaceWidth)
        parcel.writeInt(surfaceHeight)
        // guideLineRect may be null; writeParcelable records the null, so the reading constructor
        // then yields a null rectangle.
        parcel.writeParcelable(guideLineRect, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CameraWH(cameraViewWidth=$cameraViewWidth, cameraViewHeight=$cameraViewHeight, " +
                "surfaceWidth=$surfaceWidth, surfaceHeight=$surfaceHeight, guideLineRect=$guideLineRect)"
    }

    /**
     * Named CREATOR because Android's Parcel machinery looks up that static field to rebuild
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CameraWH> {
        override fun createFromParcel(parcel: Parcel): CameraWH {
            return CameraWH(parcel)
        }

        override fun newArray(size: Int): Array<CameraWH?> {
            return arrayOfNulls(size)
        }
    }


}
