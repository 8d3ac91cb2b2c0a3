/*
 * Maps one argument to one result, with the mapping chosen by kind, so a single class serves as
 * many small callbacks. Each case first casts the argument, so a wrong type throws
 * ClassCastException. Several cases only cast and return UnitResult.INSTANCE. The others extract a
 * text, an id or a cause, run a player or settings side effect, or set request fields. Every case
 * from 0 to 28 returns inside the switch, so only kinds outside that range reach the code after
 * it, which fills a ConfigBuilder with playback capability flags.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.view.View;

import com.music.spotui.data.entity.AlbumsModel;
import com.music.spotui.data.entity.ArtistTrackUi;
import com.music.spotui.data.entity.ArtistsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Single-argument callback whose mapping is picked by {@code kind}.
 */
public final class DataMapper
implements ValueAction {
    public final byte kind;

    public DataMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        switch (kind) {
            case 0: {
                FolderModel folderModel = (FolderModel) object;
                return unit;
            }
            case 1: {
                View view = (View) object;
                return unit;
            }
            case 2: {
                ListEntry entry = (ListEntry) object;
                // True unless the entry is a PlaceholderEntry; a null entry also gives true,
                // because instanceof is false for null.
                return true ^ entry instanceof PlaceholderEntry;
            }
            case 3: {
                ArtistCredit artistCredit = (ArtistCredit) object;
                return artistCredit.text();
            }
            case 4: {
                ArtistCredit artistCredit = (ArtistCredit) object;
                return artistCredit.text();
            }
            case 5: {
                ArtistCredit artistCredit = (ArtistCredit) object;
                return artistCredit.text();
            }
            case 6: {
                ArtistCredit artistCredit = (ArtistCredit) object;
                return AlbumContextLoader.artistName(artistCredit);
            }
            case 7: {
                PlaybackEvent playbackEvent = (PlaybackEvent) object;
                PageStateHolder pageStateHolder = PlayerSettings.state;
                // Resolves the event with the flag set to true and stores the resulting float into
                // PlayerSettings.level.
                float f = ScreenParts.resolve(playbackEvent, true).value;
                PlayerSettings.level.set(f);
                return unit;
            }
            case 8: {
                CanvasScope drawScope = (CanvasScope) object;
                return unit;
            }
            case 9: {
                File file = (File) object;
                // True only for an existing regular file; directories and missing paths give
                // false.
                return file.isFile();
            }
            case 10: {
                Extension extension = (Extension) object;
                return extension.getId();
            }
            case 11: {
                String string = (String) object;
                return unit;
            }
            case 12: {
                AlbumsModel albumsModel = (AlbumsModel) object;
                // Falls back to the album name when the Spotify id is blank, meaning empty or
                // whitespace only; for example, an id of "  " returns the name. Cases 13 to 15, 17
                // and 18 do the same.
                String string = albumsModel.getSpotifyId();
                return StringsKt.isBlank(string) ? albumsModel.getName() : string;
            }
            case 13: {
                AlbumsModel albumsModel = (AlbumsModel) object;
                String string = albumsModel.getSpotifyId();
                return StringsKt.isBlank(string) ? albumsModel.getName() : string;
            }
            case 14: {
                AlbumsModel albumsModel = (AlbumsModel) object;
                String string = albumsModel.getSpotifyId();
                return StringsKt.isBlank(string) ? albumsModel.getName() : string;
            }
            case 15: {
                AlbumsModel albumsModel = (AlbumsModel) object;
                String string = albumsModel.getSpotifyId();
                return StringsKt.isBlank(string) ? albumsModel.getName() : string;
            }
            case 16: {
                ArtistTrackUi artistTrackUi = (ArtistTrackUi) object;
                // The song's track id is returned unless it is blank, in which case the song title
                // is returned.
                String string = artistTrackUi.getSong().getSpotifyTrackId();
                return StringsKt.isBlank(string) ? artistTrackUi.getSong().getTitle() : string;
            }
            case 17: {
                AlbumsModel albumsModel = (AlbumsModel) object;
                String string = albumsModel.getSpotifyId();
                return StringsKt.isBlank(string) ? albumsModel.getName() : string;
            }
            case 18: {
                AlbumsModel albumsModel = (AlbumsModel) object;
                String string = albumsModel.getSpotifyId();
                return StringsKt.isBlank(string) ? albumsModel.getName() : string;
            }
            case 19: {
                ArtistsModel artistsModel = (ArtistsModel) object;
                // Returns the artist id, or the artist name when the id is blank.
                String string = artistsModel.getId();
                return StringsKt.isBlank(string) ? artistsModel.getName() : string;
            }
            case 20: {
                Throwable throwable = (Throwable) object;
                // Returns only the direct cause, which is null when no cause was set; case 21 is
                // identical.
                return throwable.getCause();
            }
            case 21: {
                Throwable throwable = (Throwable) object;
                return throwable.getCause();
            }
            case 22: {
                PlayerSession playerSession = (PlayerSession) object;
                SessionHelper.release(playerSession);
                return unit;
            }
            case 23: {
                PlayerSession playerSession = (PlayerSession) object;
                playerSession.prepare();
                return unit;
            }
            case 24: {
                RequestBuilder requestBuilder = (RequestBuilder) object;
                // the upper 32 bits of the packed size
                requestBuilder.set(AnchorKeys.first, (int) (requestBuilder.size().packedValue() >> 32));
                requestBuilder.set(AnchorKeys.second, 0.0f);
                return unit;
            }
            case 25: {
                ParcelSpec parcelSpec = (ParcelSpec) object;
                return unit;
            }
            case 26: {
                Long l = (Long) object;
                // Unboxing throws NullPointerException for a null Long; otherwise the same object
                // is returned unchanged.
                l.longValue();
                return l;
            }
            case 27: {
                ProgressInfo progressInfo = (ProgressInfo) object;
                return progressInfo.startValue();
            }
            case 28: {
                ProgressInfo progressInfo = (ProgressInfo) object;
                return progressInfo.endValue();
            }
        }
        // Reached only for kind values outside 0 to 28. Every flag written is true except
        // disable_connect, and play_token_lost_behavior is set to "pause".
        ConfigBuilder configBuilder = (ConfigBuilder) object;
        Boolean bl = true;
        JsonFields.putBoolean(configBuilder, "change_volume", bl);
        JsonFields.putBoolean(configBuilder, "enable_play_token", bl);
        JsonFields.putBoolean(configBuilder, "supports_file_media_type", bl);
        JsonFields.putString(configBuilder, "play_token_lost_behavior", "pause");
        JsonFields.putBoolean(configBuilder, "disable_connect", Boolean.FALSE);
        JsonFields.putBoolean(configBuilder, "audio_podcasts", bl);
        JsonFields.putBoolean(configBuilder, "video_playback", bl);
        // Each entry of PlaybackConfig.manifestFormats is wrapped as a JSON string in iteration
        // order and stored under manifest_formats; an empty source gives an empty list.
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = PlaybackConfig.manifestFormats.iterator();
        while (iterator.hasNext()) {
            JsonValue value = JsonValues.ofString((String) iterator.next());
            arrayList.add(value);
        }
        configBuilder.put("manifest_formats", new JsonList(arrayList));
        JsonFields.putBoolean(configBuilder, "supports_preferred_media_type", bl);
        JsonFields.putBoolean(configBuilder, "supports_playback_offsets", bl);
        JsonFields.putBoolean(configBuilder, "supports_playback_speed", bl);
        return unit;
    }
}
