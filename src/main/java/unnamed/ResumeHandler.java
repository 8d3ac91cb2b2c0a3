package unnamed;

public final class ResumeHandler extends CancelHandler {
    public Callback continuation;
    public ValueAction onCancel;

    @Override
    public final void dispose() {
        this.onCancel = null;
        this.continuation = null;
    }

    @Override
    public final void invoke(Throwable th) {
        // Does nothing once dispose has cleared continuation; otherwise it resumes the
        // continuation with th as a failed result.
        Callback callback = this.continuation;
        if (callback != null) {
            callback.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
        }
    }
}
