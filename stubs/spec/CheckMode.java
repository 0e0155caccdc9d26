// Stand-in for androidx.window.core's internal VerificationMode (renamed into this package); window-core is not in the pom and keeps it internal.
package spec;

public enum CheckMode {
    STRICT,
    LOG,
    QUIET
}
