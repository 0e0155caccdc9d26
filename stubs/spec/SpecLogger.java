// Stand-in for androidx.window.core's internal Logger (renamed into this package); window-core is not in the pom and keeps it internal. DEFAULT writes to android.util.Log.
package spec;

public interface SpecLogger {
    SpecLogger DEFAULT = (tag, message) -> android.util.Log.d(tag, message);

    void debug(String tag, String message);
}
