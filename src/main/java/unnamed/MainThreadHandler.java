/*
 * At class load, wraps an asynchronous Handler for the main Looper in a HandlerContext. Any
 * throwable is caught and wrapped through ResultFailure.failure, and a Result.Failure yields null
 * in place of the context, so class initialization does not fail on it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import kotlin.Result;
import kotlinx.coroutines.android.HandlerContext;

public abstract class MainThreadHandler {
    public static final int index;
    private static volatile Choreographer choreographer;

    static {
        index = 0;
        Object result;
        try {
            result = new HandlerContext(createAsyncHandler(Looper.getMainLooper()), null);
        } catch (Throwable e) {
            result = ResultFailure.failure(e);
        }
        HandlerContext mainDispatcher = (HandlerContext) (result instanceof Result.Failure ? null : result);
    }

    public static final Handler createAsyncHandler(Looper looper) {
        try {
            Class[] parameterTypes = {Looper.class};
            // Handler.createAsync is looked up by reflection; a missing method or a failed call is
            // rethrown unchanged.
            Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
            handler.getClass();
            return (Handler) handler;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates as is, whether checked
        // or not.
        throw (T) thrown;
    }
}
