/*
 * ApiHolder implementation whose getters mostly return fields of the wrapped Session, so every
 * caller shares the session's objects. The two exceptions are getArtistApi, which returns a
 * SecureStorage built with this adapter and kind 6, and getRemoteApi, which returns a
 * SessionListener2 built with this adapter. Both are created once in the constructor and reused on
 * every call. serviceName is fixed to "spotify", while storage and onChange are only stored and
 * not read anywhere in this class.
 */
package unnamed;

public final class SpotifyServiceAdapter implements ApiHolder {
    public final Session session;
    public final Storage storage;
    public final r13 onChange;
    public final String serviceName;
    public final SessionListener2 sessionListener;
    public final SecureStorage contentSource;

    /**
     * The SwitchProvider argument is kept in a field typed r13, so only the r13 view of it is
     * available to later code.
     */
    public SpotifyServiceAdapter(Session session, Storage storage, SwitchProvider onChange) {
        this.session = session;
        this.storage = storage;
        this.onChange = onChange;
        this.serviceName = "spotify";
        // Both helpers receive this adapter while the constructor is still running, and each is
        // created before the later field in the sequence is assigned.
        this.sessionListener = new SessionListener2(this);
        this.contentSource = new SecureStorage(this, (byte)6);
    }

    @Override
    public final PlayerState getPlayerState() {
        // The session-backed getters read the Session field on each call instead of copying it at
        // construction time.
        return this.session.playerState;
    }

    @Override
    public final Deferred getDeferred() {
        Session session = this.session;
        return session.deferred;
    }

    @Override
    public final PagedRequestApi getPagedRequestApi() {
        Session session = this.session;
        return session.pagedRequestApi;
    }

    @Override
    public final ServiceExtras getExtras() {
        Session session = this.session;
        return session.extras;
    }

    @Override
    public final Retrier getRetrier() {
        Session session = this.session;
        return session.retrier;
    }

    @Override
    public final ShareOptions getShareOptions() {
        Session session = this.session;
        return session.shareOptions;
    }

    @Override
    public final RecentsRepository getRecentsRepository() {
        Session session = this.session;
        return session.recentsRepository;
    }

    @Override
    public final ArtistApi getArtistApi() {
        return this.contentSource;
    }

    @Override
    public final ProfileApi getProfileApi() {
        Session session = this.session;
        return session.profileApi;
    }

    @Override
    public final RemoteApi getRemoteApi() {
        return this.sessionListener;
    }

    @Override
    public final LibraryApi getLibraryApi() {
        return this.session.libraryApi;
    }

    @Override
    public final PlaylistApi getPlaylistApi() {
        Session session = this.session;
        return session.playlistApi;
    }

    @Override
    public final BlendSession getBlendSession() {
        return this.session.blendSession;
    }

    @Override
    public final SearchService getSearchService() {
        Session session = this.session;
        return session.searchService;
    }
}
