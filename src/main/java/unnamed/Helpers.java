package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.ResultKt;

/** Dropped runCatching failures, a name with a suffix, a linear step, a path start. */
public final class Helpers {
    private Helpers() {
    }

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object toFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** (to - from) * fraction + start */
    public static float interpolate(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }

    /** A new path starting at (x, y). */
    public static PathBuilder pathFrom(float x, float y) {
        return ResultFailure.startPath(x, y);
    }

    /** Sets a node's composite key hash through the setter when it differs from the remembered one. */
    public static void setKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        ResultFailure.setHashed(hash, composer, setter, target);
    }

    public static void applyKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        ResultFailure.setHashed(hash, composer, setter, target);
    }

    /** A new interaction source, remembered in the composition. */
    public static MutableInteractionSource newInteractionSource(Composer composer) {
        return ResultFailure.rememberInteractionSource(composer);
    }
}
