/*
 * Three ways an image can be fitted: no fitting, always fit to the screen, or fit only when larger
 * than the screen.
 */
package app.imagezoom;

public enum FitMode {
    NONE,
    FIT_TO_SCREEN,
    FIT_IF_BIGGER
}
