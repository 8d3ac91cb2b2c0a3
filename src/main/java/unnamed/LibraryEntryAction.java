/*
 * Runs one click action for a library entry, chosen by kind, and then calls onDone. Kind 0 shares
 * the entry's URI, name, subtitle and cover; 1 saves the URI; 2 unsaves it; and any other value
 * plays it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.music.spotui.data.entity.LibraryEntry;

public final class LibraryEntryAction implements Function0 {
    public final byte kind;
    public final LibraryEntry entry;
    public final Function0 onDone;

    public LibraryEntryAction(LibraryEntry libraryEntry, Function0 function0, byte b) {
        this.kind = b;
        this.entry = libraryEntry;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Analytics analytics = Analytics.INSTANCE;
                Analytics.share(new ShareTarget(this.entry.getUri(), this.entry.getName(), this.entry.getSubtitle(), this.entry.getCoverUri()));
                // onDone runs only after the action returns, so an exception thrown by share skips
                // it.
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                LibraryManager helper = LibraryManager.INSTANCE;
                // setSaved receives true here and false in case 2, each time with a null third
                // argument.
                LibraryManager.setSaved(this.entry.getUri(), true, null);
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                LibraryManager helper2 = LibraryManager.INSTANCE;
                LibraryManager.setSaved(this.entry.getUri(), false, null);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                PlaybackController controller = PlaybackController.INSTANCE;
                PlaybackController.playUri(this.entry.getUri(), false);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
