package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.ResultKt;

/**
 * The failed Result value of a caught Throwable, a boolean preference kept as a state (read once
 * here; the writers set the state and the preference together), and small toString, drawing and
 * path steps.
 */
public final class ResultFailure {
    private ResultFailure() {
    }

    // A caught Throwable becomes the failed Result value.

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object create(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object failure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object fromThrowable(Throwable th) {
        return ResultKt.createFailure(th);
    }

    // A state holding a boolean preference of the given file, starting from its stored value.

    public static MutableState persistedState(int mode, String file, String key, boolean defaultValue) {
        boolean stored = ServiceLocator.getContext().getSharedPreferences(file, mode).getBoolean(key, defaultValue);
        return SnapshotStateKt.mutableStateOf(Boolean.valueOf(stored), SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableState booleanState(int mode, String file, String key, boolean defaultValue) {
        return persistedState(mode, file, key, defaultValue);
    }

    public static MutableState booleanPreference(int mode, String file, String key, boolean defaultValue) {
        return persistedState(mode, file, key, defaultValue);
    }

    public static MutableState create(int mode, String file, String key, boolean defaultValue) {
        return persistedState(mode, file, key, defaultValue);
    }

    /** prefix + value + suffix */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** (a * x + b) * scale */
    public static float interpolate(float x, float a, float b, float scale) {
        return (a * x + b) * scale;
    }

    /** A new path starting at (x, y). */
    public static PathBuilder startPath(float x, float y) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        return path;
    }
}
