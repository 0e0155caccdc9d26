package app.camera3;

// Enum indicating camera focus mode
public enum FocusMode {
    /**
     * Only CONTINUOUS_FOCUS lets focus-move callbacks change focus state.
     */
    CONTINUOUS_FOCUS,
    TOUCH_FOCUS;
    FocusMode() {
    }
}
