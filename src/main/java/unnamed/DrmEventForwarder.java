/*
 * Forwards MediaDrm events to the owner's manager handler as messages whose what is the event code
 * and whose obj is the session id.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Handler;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final MediaDrmOwner owner;

    public DrmEventForwarder(LazyValue lazyValue, MediaDrmOwner mediaDrmOwner) {
        this.owner = mediaDrmOwner;
    }

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        Handler handler = this.owner.manager.handler;
        // Fails here if the handler is null, before any message is obtained.
        handler.getClass();
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
