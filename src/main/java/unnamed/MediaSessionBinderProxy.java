/*
 * Client-side proxy that sends transaction 28 over the stored binder with the IMediaSession
 * interface token and reads a typed PlaybackStateCompat back from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.session.PlaybackStateCompat;

/** Proxy for the media session. */
public final class MediaSessionBinderProxy implements MediaSessionBinder {
    /**
     * Must be set before getPlaybackState is called; asBinder returns it unchanged.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() {
        try {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            PlaybackStateCompat _result;
            try {
                _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                this.binder.transact(28, _data, _reply, 0);
                // Rethrows any exception the remote side wrote into the reply before the result is
                // read.
                _reply.readException();

                _result = (PlaybackStateCompat) FloatUtils.readTypedObject(_reply, PlaybackStateCompat.CREATOR);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        } catch (Throwable thrown) {
            // Rethrows the checked exception from transact unwrapped, although this method
            // declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
