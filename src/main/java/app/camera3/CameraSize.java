/*
 * Immutable width and height pair, ordered by pixel area, with value equality on both dimensions
 * and a hash that mixes them.
 */
package app.camera3;

import app.config.FragmentUtils;

public class CameraSize implements Comparable {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(Object o) {
        CameraSize other = (CameraSize) o;
        // Compares by area only, so 1920x1080 and 1080x1920 compare as 0 even though equals
        // returns false for them.
        return this.width * this.height - other.width * other.height;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            return other instanceof CameraSize && this.width == ((CameraSize) other).width && this.height == ((CameraSize) other).height;
        }
    }

    @Override
    public final int hashCode() {
        int width = this.width;
        // Swaps the 16-bit halves of width and XORs the result with height; 640x480 gives (640 <<
        // 16) ^ 480.
        return (width >>> 16 | width << 16) ^ this.height;
    }

    @Override
    public final String toString() {
        return FragmentUtils.INSTANCE.appendIntString(new StringBuilder("Size{").append(this.width).append("x"), this.height, "}");
    }
}
