package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public abstract class MainThreadHandler {
    public static final int index;
    private static volatile Choreographer choreographer;

    static {
        index = 0;
        Object result;
        try {
            result = Result.constructor_impl(new CoroutineDispatcher2(createAsyncHandler(Looper.getMainLooper())));
        } catch (Throwable e) {
            result = ResultFailure.failure(e);
        }
        CoroutineDispatcher2 mainDispatcher = (CoroutineDispatcher2) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Handler createAsyncHandler(Looper looper) {
        try {
            Class[] parameterTypes = {Looper.class};
            // Handler.createAsync is looked up reflectively. On platforms without it, the lookup
            // throws, and that error reaches the caller unchecked.
            Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
            handler.getClass();
            return (Handler) handler;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
