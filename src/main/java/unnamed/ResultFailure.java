package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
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

    /** Composes content with its changed flags, then ends the node (true) or the group (false). */
    public static void invokeContent(int changed, Function2 content, Composer composer, boolean node) {
        CrashReporter.invokeComposable(changed, content, composer, node);
    }

    public static void content(int changed, Function2 content, Composer composer, boolean node) {
        CrashReporter.invokeComposable(changed, content, composer, node);
    }

    /** Sets a node's composite key hash through the setter when it differs from the remembered one. */
    public static void setHashed(int hash, Composer composer, Function2 setter, Composer target) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
            composer.updateRememberedValue(Integer.valueOf(hash));
            target.apply(Integer.valueOf(hash), setter);
        }
    }

    public static void setKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        setHashed(hash, composer, setter, target);
    }

    public static void setInt(int hash, Composer composer, Function2 setter, Composer target) {
        setHashed(hash, composer, setter, target);
    }

    public static void applyKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        setHashed(hash, composer, setter, target);
    }

    /** A spacer of the given width (dp), then the end of the group (false) or the node (true). */
    public static void spacer(Modifier modifier, float width, Composer composer, boolean node) {
        SpacerKt.Spacer(ComposeJava.width(modifier, width), composer, 0);
        end(composer, node);
    }

    public static void widthSpacer(Modifier modifier, float width, Composer composer, boolean node) {
        spacer(modifier, width, composer, node);
    }

    public static void spacerAndEnd(Modifier modifier, float width, Composer composer, boolean node) {
        spacer(modifier, width, composer, node);
    }

    /** Ends three levels in order: each a node (true) or a group (false). */
    public static void endNodes(Composer composer, boolean first, boolean second, boolean third) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
    }

    private static void end(Composer composer, boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    /** A new interaction source, remembered in the composition. */
    public static MutableInteractionSource rememberInteractionSource(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }

    /** A new interaction source, remembered in the composition. */
    public static MutableInteractionSource newInteractionSource(Composer composer) {
        return rememberInteractionSource(composer);
    }

    /** A new interaction source, remembered in the composition. */
    public static MutableInteractionSource createInteractionSource(Composer composer) {
        return rememberInteractionSource(composer);
    }

    /** A string resource read inside its own group; then the group (false) or node (true) ends. */
    public static String stringWithKey(Composer composer, int key, int resId, Composer target, boolean node) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, target, 0);
        end(composer, node);
        return text;
    }

    /** A string resource read inside its own group; then the group (false) or node (true) ends. */
    public static String groupedString(Composer composer, int key, int resId, Composer target, boolean node) {
        return stringWithKey(composer, key, resId, target, node);
    }
}
