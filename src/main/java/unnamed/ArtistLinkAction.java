/*
 * Navigates to one entry of an artist overview when invoked. The byte selector chooses between a
 * related artist and an album the artist appears on, and the index picks the list element. The URI
 * is built from that element's fields and handed to the navigator.
 */
package unnamed;

import kotlin.Unit;
import com.music.spotui.data.entity.AlbumsModel;
import com.music.spotui.data.entity.ArtistOverviewModel;
import com.music.spotui.data.entity.ArtistsModel;

public final class ArtistLinkAction implements Invokable {
    /**
     * Selects the target list: 0 means related artists, and any other value means the appears-on
     * albums.
     */
    public final byte $id$;
    public final int $idx;
    public final Navigator presenter;
    public final ArtistOverviewModel viewData;

    public ArtistLinkAction(Navigator presenter, ArtistOverviewModel artistOverviewModel, int i, byte b) {
        this.$id$ = b;
        this.presenter = presenter;
        this.viewData = artistOverviewModel;
        this.$idx = i;
    }

    /**
     * Looks the element up once per field it reads, so the list is read again for each field. It
     * always returns Unit because callers only need the side effect.
     */
    @Override
    public final Object invoke() {
        byte b = this.$id$;
        Unit unit = Unit.INSTANCE;
        int i = this.$idx;
        ArtistOverviewModel artistOverviewModel = this.viewData;
        Navigator presenter = this.presenter;
        switch (b) {
            case 0:
                // The artist URI is built from the name and id of the related artist at the stored
                // index.
                Navigator.navigateToUri(presenter, SpotifyUiUtils.artistUri(((ArtistsModel) artistOverviewModel.getRelatedArtists().get(i)).getName(), ((ArtistsModel) artistOverviewModel.getRelatedArtists().get(i)).getId()));
                return unit;
            default:
                // The album URI needs the name, the artist list and the Spotify id of the album at
                // the stored index.
                Navigator.navigateToUri(presenter, SpotifyUiUtils.albumUri(((AlbumsModel) artistOverviewModel.getAppearsOn().get(i)).getName(), ((AlbumsModel) artistOverviewModel.getAppearsOn().get(i)).getArtists(), ((AlbumsModel) artistOverviewModel.getAppearsOn().get(i)).getSpotifyId()));
                return unit;
        }
    }
}
