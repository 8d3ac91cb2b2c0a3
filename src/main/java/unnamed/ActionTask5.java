/*
 * Bundles one of several deferred actions into a no-argument callback. A kind byte picks the
 * action and two stored objects supply its operands. Kinds 0 to 6 set state, copy a clip's text,
 * navigate with a query built from an album, play a playlist or forward a selection to a callback,
 * and any other kind builds a podcast selection. Kind 2 comes from the connection-and-reader
 * constructor and reads HTTP/2 frames until the stream ends, then reports the outcome to the
 * connection. Each call returns Unit.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.AlbumsModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.PodcastModel;

import java.io.IOException;

public final class ActionTask5 implements Function0 {
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * The first argument is stored as argument and the second as target, so for kind 3 pass the
     * Navigator first and the album second. invoke casts both by kind, so a mismatched pair fails
     * with ClassCastException.
     */
    public ActionTask5(Object obj, Object tgt, byte kind) {
        this.kind = kind;
        this.argument = obj;
        this.target = tgt;
    }

    public ActionTask5(Http2Connection connection, FrameReader reader) {
        this.kind = 2;
        this.target = connection;
        this.argument = reader;
    }

    @Override
    public final Object invoke() {
        byte k = this.kind;
        Unit initValue = Unit.INSTANCE;
        Object connection = this.target;
        Object reader = this.argument;

        switch (k) {
            case 3:
                Navigator navigator = (Navigator) reader;
                AlbumsModel album3 = (AlbumsModel) connection;
                String query = SpotifyUiUtils.buildQuery(album3.getName(), album3.getArtists(), album3.getSpotifyId());
                Navigator.navigate(navigator, query);
                return initValue;

            case 4:
                String playlist = (String) connection;
                MusicPlayerControls bt = (MusicPlayerControls) reader;
                bt.play(playlist);
                return initValue;

            case 6:
                MutableState selectedPl = (MutableState) connection;
                LibraryEntry llp = (LibraryEntry) reader;
                selectedPl.setValue(llp);
                return initValue;

            case 1:
                MutableStateHolder h1 = ClipboardHelper.instance;
                Context ctx1 = (Context) reader;
                Clip clip1 = (Clip) connection;
                ClipboardHelper.copyToClipboard(ctx1, clip1.text);
                return initValue;

            case 0:
                MutableState fileState = (MutableState) connection;
                Object lastEmittedFile_00 = reader;
                OfflineCache c0 = OfflineCache.instance;
                fileState.setValue(OfflineCache.toLibraryFile((LibraryFile) lastEmittedFile_00));
                return initValue;

            case 5:
                ValueAction onSelectionChanged = (ValueAction) reader;
                SelectionEvent selection = (SelectionEvent) connection;
                onSelectionChanged.invoke(selection);
                return initValue;

            // Any kind outside 0 to 6 lands here: the podcast's id and name are wrapped in a
            // PodcastSelection and handed to the callback.
            default:
                PodcastModel pdc = (PodcastModel) connection;
                ValueAction onPodcastSelected = (ValueAction) reader;
                PodcastSelection podcastSelection = new PodcastSelection(pdc.getId(), pdc.getName());
                onPodcastSelected.invoke(podcastSelection);
                return initValue;

            // The mandatory SETTINGS preface is read first, then frames until nextFrame returns
            // false. A clean end reports NO_ERROR with CANCEL, and an IOException reports
            // PROTOCOL_ERROR for both codes together with the exception. This task itself is
            // passed to the reader on every nextFrame call.
            case 2:
                Http2Connection conn2 = (Http2Connection) connection;
                FrameReader fReader = (FrameReader) reader;
                ErrorCode low = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                IOException ex = null;
                try {
                    if (!fReader.nextFrame(true, this)) {
                        String eMsg = "Required SETTINGS preface not received";
                        throw new IOException(eMsg);
                    }
                    boolean readingFrame = true;
                    do {
                        readingFrame = fReader.nextFrame(false, this);
                    } while (readingFrame);
                    low = ErrorCode.NO_ERROR;
                    streamCode = ErrorCode.CANCEL;
                } catch (IOException e2) {
                    low = ErrorCode.PROTOCOL_ERROR;
                    streamCode = ErrorCode.PROTOCOL_ERROR;
                    ex = e2;
                } catch (Throwable t2) {
                    conn2.b(low, streamCode, ex);
                    Util.closeQuietly(fReader);
                    throw t2;
                }
                // The normal path and the IOException path both end here, passing the codes to the
                // connection before the reader is closed.
                conn2.b(low, streamCode, ex);
                Util.closeQuietly(fReader);
                return initValue;
        }
    }
}
