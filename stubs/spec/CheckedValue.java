// Stand-in for androidx.window.core's internal SpecificationComputer (renamed into this package); window-core is not in the pom and keeps it internal. Holds the value, mode and logger.
package spec;

public final class CheckedValue<T> {
    public final T value;
    public final CheckMode verificationMode;
    public final SpecLogger logger;

    public CheckedValue(T value, CheckMode verificationMode, SpecLogger logger) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.logger = logger;
    }
}
