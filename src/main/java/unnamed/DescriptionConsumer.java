/*
 * Consumer that hands each description run, together with the shared items and options lists, to
 * one of two static helpers on the description helper class. Mode 0 uses d, and any other mode
 * uses b.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import org.schabi.newpipe.extractor.services.youtube.YoutubeDescriptionHelper;

public final class DescriptionConsumer implements Consumer {
    public final byte mode;
    public final List items;
    public final List options;

    public DescriptionConsumer(List items, List options, byte mode) {
        this.mode = mode;
        this.items = items;
        this.options = options;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        List options = this.options;
        // mode is fixed at construction, so one instance always calls the same helper.
        switch (i) {
            case 0:
                DescriptionRun run = (DescriptionRun) obj;
                YoutubeDescriptionHelper.d(this.items, options, run);
                return;

            default:
                DescriptionRun run2 = (DescriptionRun) obj;
                YoutubeDescriptionHelper.b(this.items, options, run2);
        }
    }
}
