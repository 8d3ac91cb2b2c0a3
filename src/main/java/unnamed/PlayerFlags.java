package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** The change flags a restart block hands its composable again (the runtime's updateChangedFlags). */
public final class PlayerFlags {
    private PlayerFlags() {}

    public static int again(int changed) {
        return RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    }

    /** A composable lambda as the Function3 it is (Kotlin's cast would check a function arity it does not report). */
    @SuppressWarnings("unchecked")
    public static <A> kotlin.jvm.functions.Function3<A, androidx.compose.runtime.Composer, Integer, kotlin.Unit> content(Object lambda) {
        return (kotlin.jvm.functions.Function3<A, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) lambda;
    }

    public static int update(int changed) {
        return RecomposeScopeImplKt.updateChangedFlags(changed);
    }
}
