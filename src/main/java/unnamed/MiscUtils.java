package unnamed;

import android.content.Context;
import android.widget.Toast;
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
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static void showToast(Context context, int resId, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getString(resId), duration).show();
    }
}
