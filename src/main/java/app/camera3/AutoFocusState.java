package app.camera3;

// Enum indicating autofocus state
public enum AutoFocusState {
    /**
     * AutoFocusMoveListener moves continuous focus between UNFOCUSED and FOCUSED.
     */
    UNFOCUSED,
    FOCUSING,
    FOCUSED;
    AutoFocusState() {
    }
}
