package unnamed;

import android.media.session.MediaSessionManager;
import android.text.TextUtils;

public final class MediaRemoteUser {
    public UserInfoDelegate delegate;

    /**
     * Identity of a remote media-session caller. The constructor rejects a null or empty package
     * name, then wraps the package, pid and uid in a UserInfoDelegate, which alone decides equals
     * and hashCode.
     */
    public MediaRemoteUser(String packageName, int pid, int uid) {
        if (packageName == null) {
            Preconditions.fail0("package shouldn't be null");
            // If the failure call returns, throw null still raises a NullPointerException, so
            // construction never continues past a null name.
            throw null;
        }
        // TextUtils.isEmpty also treats a zero-length name as empty, so "" is rejected here.
        if (TextUtils.isEmpty(packageName)) {
            ArgumentChecks.fail("packageName should be nonempty");
            throw null;
        }
        UserInfoDelegate mediadelegate = new UserInfoDelegate(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
        this.delegate = mediadelegate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaRemoteUser)) return false;

        return this.delegate.equals(((MediaRemoteUser) o).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    /**
     * Leaves delegate null. equals and hashCode both dereference it, so it must be assigned before
     * either is used.
     */
    public MediaRemoteUser() {}
}
