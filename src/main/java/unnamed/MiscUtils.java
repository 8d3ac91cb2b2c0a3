package unnamed;

import android.content.Context;
import kotlin.ResultKt;

/** A dropped runCatching failure, a string builder start, a toast of a string resource. */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    /** a + b + c + d + e, to be continued. */
    public static StringBuilder concatBuilder(String a, String b, String c, String d, String e) {
        return CrashReporter.builder(a, b, c, d, e);
    }

    public static void showToast(Context context, int resId, Context toastContext, int duration) {
        CrashReporter.showToast(context, resId, toastContext, duration);
    }
}
