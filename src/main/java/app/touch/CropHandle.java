/*
 * Lists ten touch targets: none, four edges, the whole area and four corners.
 */
package app.touch;

public enum CropHandle {
    NONE,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    ALL,
    LEFT_TOP,
    TOP_RIGHT,
    RIGHT_BOTTOM,
    BOTTOM_LEFT,
}
