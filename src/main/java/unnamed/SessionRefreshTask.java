/*
 * Delivers a refresh outcome to one waiting request: kind 0 reports the owner's failure, and any
 * other kind hands over the owner's result. Both paths first run the request's verifier and then
 * lock the request before the owner. They act only if the request is still among the owner's
 * callbacks, and they call finish on the owner whether or not it is.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionRefreshTask implements Runnable {

    public SessionRefreshTask(RefreshOwner owner, RefreshRequest request, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
            RefreshRequest req = this.request;
            req.verifier.check();
            synchronized (req.lock) {
                synchronized (owner) {
                    // Membership is tested with a freshly built SessionEntry, so a match depends
                    // on SessionEntry equality; a request no longer registered gets nothing.
                    if (((ArrayList) owner.callbacks.entries).contains(new SessionEntry(request, CopyLinkIcons.shared))) {
                        RefreshOwner o = owner;
                        RefreshRequest r = request;
                        o.getClass();
                        try {
                            r.fail(o.failure, 5);
                        } catch (Throwable th) {
                            // An error thrown by the request is wrapped in RefreshException and
                            // leaves run before owner.finish is reached.
                            throw new RefreshException(th);
                        }
                    }
                    owner.finish();
                }
            }
            break;
        }
            default: {
            RefreshRequest req = this.request;
            req.verifier.check();
            synchronized (req.lock) {
                synchronized (owner) {
                    if (((ArrayList) owner.callbacks.entries).contains(new SessionEntry(request, CopyLinkIcons.shared))) {
                        // The result is retained before the request receives it together with the
                        // owner's origin.
                        owner.result.retain();
                        RefreshOwner o = owner;
                        RefreshRequest r = request;
                        o.getClass();
                        try {
                            r.complete(o.result, o.origin);
                        } catch (Throwable th) {
                            throw new RefreshException(th);
                        }
                        // Only the success path detaches the request from the owner; the failure
                        // path leaves it registered.
                        owner.detach(request);
                    }
                    owner.finish();
                }
            }
        }
        }
    }

    public final byte kind;
    public final RefreshOwner owner;
    public final RefreshRequest request;
}
