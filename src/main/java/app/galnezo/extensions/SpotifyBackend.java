package app.galnezo.extensions;

import unnamed.ApiHolder;

/**
 * What an action runs with: the API, and optionally the raw Spotify side and
 * the player media.
 */
public final class SpotifyBackend {
    private final ApiHolder api;
    private final PlayerMedia media;
    private final SpotifyRaw raw;

    /**
     * The arguments come as api, raw, media, which is not the field order, so keep call sites in
     * this order.
     */
    public SpotifyBackend(ApiHolder apiHolder, SpotifyRaw spotifyRaw, PlayerMedia playerMedia) {
        this.api = apiHolder;
        this.raw = spotifyRaw;
        this.media = playerMedia;
    }

    public final ApiHolder getApi() {
        return this.api;
    }

    public final PlayerMedia getMedia() {
        return this.media;
    }

    public final SpotifyRaw getRaw() {
        return this.raw;
    }
}
