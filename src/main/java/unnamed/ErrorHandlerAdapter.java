/*
 * Function reference that passes a Throwable to its ErrorHandler receiver's handle method,
 * returning Unit through the generic one-argument invoke.
 */
package unnamed;

public final class ErrorHandlerAdapter extends FunctionReferenceImpl implements ValueAction {
    public final void invoke(Throwable p0) {
        ((ErrorHandler) this.receiver).handle(p0);
    }

    public ErrorHandlerAdapter(Object obj) {
        super(1, obj, ErrorHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
