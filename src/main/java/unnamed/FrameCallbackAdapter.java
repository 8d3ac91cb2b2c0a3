/*
 * Exposes the receiver's scheduleFrameEndCallback as a function reference, and takes its equality
 * and hash from that reference.
 */
package unnamed;

public final class FrameCallbackAdapter implements FrameRefProvider, ComposerProvider {
    public final FrameEndScheduler receiver;

    public FrameCallbackAdapter(FrameEndScheduler receiver) {
        this.receiver = receiver;
    }

    @Override
    public final LambdaBase getComposer() {
        // A new reference is built on every call, and equals and hashCode compare and hash these
        // references, so two adapters match when their references do.
        return new FunctionReferenceImpl(
                1,
                this.receiver,
                FrameEndScheduler.class,
                "scheduleFrameEndCallback",
                "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;",
                0
        );
    }

    @Override
    public final boolean equals(Object other) {
        // The other object needs both interfaces, not this exact class.
        if (other instanceof FrameRefProvider && other instanceof ComposerProvider) {
            return this.getComposer().equals(((ComposerProvider) other).getComposer());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getComposer().hashCode();
    }
}
