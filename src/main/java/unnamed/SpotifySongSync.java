/*
 * Deferred song action. Both kinds first run the supplied action, then ask ActionHandler4 to
 * resolve the song's Spotify track id and singer, passing a LikeAction bound to the navigator. The
 * kinds differ only in the LikeAction kind they create, 6 or 15.
 */
package unnamed;

import com.music.spotui.data.entity.SongsModel;

public final class SpotifySongSync implements Function0 {

    public SpotifySongSync(Function0 f, ActionHandler4 client,
                           SongsModel songsModel, Navigator navigator, byte op) {
        this.kind = op;
        this.action = f;
        this.client = client;
        this.song = songsModel;
        this.callback = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The supplied action runs before resolution is requested, so its effect happens
                // whatever resolve later does.
                action.invoke();
                String key = song.getSpotifyTrackId();
                String artistName = song.getSinger();
                LikeAction likeAction = new LikeAction(callback, (byte) 6);
                // getClass only forces a null check on client, because resolve is called
                // statically and would not otherwise touch it.
                client.getClass();
                ActionHandler4.resolve(key, artistName, likeAction);
                return Unit.a;
            }
            default: {
                action.invoke();
                String key = song.getSpotifyTrackId();
                String artistName = song.getSinger();
                LikeAction likeAction = new LikeAction(callback, (byte) 15);
                client.getClass();
                ActionHandler4.resolve(key, artistName, likeAction);
                return Unit.a;
            }
        }
    }

    public final Function0 action;
    public final ActionHandler4 client;
    public final SongsModel song;
    public final Navigator callback;
    public final byte kind;
}
