/*
 * Composable content for one latest-release album, with the variant chosen by $$id. Case 0 draws
 * an AlbumCard, and every other id draws a ReleaseCard with a heading from string resources and a
 * subtitle built from the album. Both variants keep one ClickHandler in the composer's slot. They
 * make a new one only when onClick, album or title changed, or when the slot still holds the empty
 * marker h21.a.
 */
package unnamed;

import app.revera.R;

import com.music.spotui.data.entity.AlbumsModel;

public final class LatestReleaseContent implements y13 {
    public final byte $$id;
    public final AlbumsModel album;
    public final Navigator onClick;
    public final String title;

    public LatestReleaseContent(byte $$id, Navigator onClick, AlbumsModel album, String title) {
        this.$$id = $$id;
        this.album = album;
        this.onClick = onClick;
        this.title = title;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        og0 empty = h21.a;
        String title = this.title;
        Navigator onClick = this.onClick;
        switch (this.$$id) {
            case 0: {
                i21 composer = (i21) object2;
                int changed = (Integer) object3;
                q23 impl = (q23) composer;
                // impl.S takes bit 0 of changed and whether bits 0x11 differ from 16; when it
                // returns false, impl.V() is called and nothing is drawn.
                if (impl.S(changed & 1, (changed & 0x11) != 16)) {
                    // The non-short-circuit | runs every impl.i / impl.g check each time, even
                    // after an earlier one reports a change.
                    boolean inputsChanged = impl.i(onClick) | impl.g(title);
                    AlbumsModel album = this.album;
                    boolean anyChanged = inputsChanged | impl.i(album);
                    Object clickHandler = impl.P();
                    // A handler is rebuilt and stored with l0 when any input changed or the slot
                    // is still h21.a; otherwise the remembered handler is reused.
                    if (anyChanged || clickHandler == empty) {
                        clickHandler = new ClickHandler(onClick, album, title);
                        impl.l0(clickHandler);
                    }
                    AlbumCards.AlbumCard(album, (r13) clickHandler, impl, AlbumsModel.$stable);
                } else {
                    impl.V();
                }
                return cu9.a;
            }
            default: {
                i21 composer = (i21) object2;
                int changed = (Integer) object3;
                q23 impl = (q23) composer;
                if (impl.S(changed & 1, (changed & 0x11) != 16)) {
                    // The heading is read inside the composition through t7a.a0, so it follows the
                    // current resources.
                    String heading = t7a.a0(impl, R.string.latest_release_title);
                    int stable = AlbumsModel.$stable;
                    AlbumsModel album = this.album;
                    String subtitle = PaddingModifiers.albumSubtitle(album, impl);
                    boolean anyChanged = impl.i(onClick) | impl.i(album) | impl.g(title);
                    Object clickHandler = impl.P();
                    if (anyChanged || clickHandler == empty) {
                        // This variant builds its handler with the byte 2 constructor instead of
                        // the three-argument one used in case 0.
                        clickHandler = new ClickHandler((byte) 2, onClick, album, title);
                        impl.l0(clickHandler);
                    }
                    AlbumListSection.ReleaseCard(album, heading, subtitle, (r13) clickHandler, impl, stable);
                } else {
                    impl.V();
                }
                return cu9.a;
            }
        }
    }
}
