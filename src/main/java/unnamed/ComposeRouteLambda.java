/*
 * Adapts stored screen arguments to Compose's two-argument content callback, which receives a
 * Composer and a changed-flags Integer. Kinds 0 and 1 forward a context, two lists, a Navigator,
 * title, subtitle, flags and an action to the library-list drawer. The second constructor fixes
 * kind 2 and forwards a context page model and its callbacks to the context-menu renderer. The
 * incoming Integer is type-checked but its value is ignored, and the change flags are recomputed
 * from a constant or from the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.music.spotui.data.entity.ContextPageModel;

import java.util.List;

public final class ComposeRouteLambda implements Function2 {
    public final byte kind;
    public final Object context;
    public final Object state;
    public final Object list;
    public final Object tracks;
    public final Object title;
    public final Object subtitle;
    public final Function0 action;
    public final int flags;

    /**
     * Fields are filled by position, not by name: lst goes to state, tr to list and nav to tracks.
     * invoke reads them back in that same order, so any reordering must change both places
     * together.
     */
    public ComposeRouteLambda(GhContext ctx, List lst, List tr, Navigator nav, String title, int flags, String sub, Function0 act, int unused, byte kind) {
        this.kind = kind;
        this.context = ctx;
        this.state = lst;
        this.list = tr;
        this.tracks = nav;
        this.title = title;
        this.flags = flags;
        this.subtitle = sub;
        this.action = act;
    }

    /**
     * Here state, list, tracks, title and subtitle hold the dir, layout, group-block, selector and
     * finish callbacks, and the default branch of invoke casts them back to exactly those types.
     */
    public ComposeRouteLambda(ContextPageModel ctx, Function0 primaryAction, Function0 dir, Function2 arrLayout, Function0 groupBlock, ValueAction selector, Function0 finishAction, int flags) {
        this.kind = 2;
        this.context = ctx;
        this.action = primaryAction;
        this.state = dir;
        this.list = arrLayout;
        this.tracks = groupBlock;
        this.title = selector;
        this.subtitle = finishAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object c, Object d) {
        byte k = this.kind;
        Unit u = Unit.INSTANCE;
        Object subtitle = this.subtitle;
        Object title = this.title;
        Object tracks = this.tracks;
        Object list = this.list;
        Object state = this.state;
        Object context = this.context;

        switch (k) {
            case 0: {
                GhContext gh = (GhContext) context;
                List lst = (List) state;
                List tr = (List) list;
                Navigator nav = (Navigator) tracks;
                String titleArg = (String) title;
                String sub = (String) subtitle;
                Composer comp = (Composer) c;
                ((Integer) d).getClass();
                int lIndex = AppHelpers.updateChangedFlags(7);
                SpotifyUiUtils.drawLibraryList(gh, lst, tr, nav, titleArg, this.flags, sub, this.action, comp, lIndex);
                return u;
            }
            case 1: {
                GhContext gh = (GhContext) context;
                List lst = (List) state;
                List tr = (List) list;
                Navigator nav = (Navigator) tracks;
                String titleArg = (String) title;
                String sub = (String) subtitle;
                Composer comp = (Composer) c;
                ((Integer) d).getClass();
                int lIndex = AppHelpers.updateChangedFlags(7);
                SpotifyUiUtils.drawLibraryList(gh, lst, tr, nav, titleArg, this.flags, sub, this.action, comp, lIndex);
                return u;
            }
            default: {
                ContextPageModel model = (ContextPageModel) context;
                Function0 dir = (Function0) state;
                Function2 arrLayout = (Function2) list;
                Function0 groupBlock = (Function0) tracks;
                ValueAction selector = (ValueAction) title;
                Function0 finishAction = (Function0) subtitle;
                Composer comp = (Composer) c;
                ((Integer) d).getClass();
                // Kinds 0 and 1 always pass updateChangedFlags(7), but this branch sets the lowest
                // bit on the stored flags, e.g. flags 6 become 7 before the call.
                int lIndex3 = AppHelpers.updateChangedFlags(this.flags | 1);
                ContextMenuItem.render(model, this.action, dir, arrLayout, groupBlock, selector, finishAction, comp, lIndex3);
                return u;
            }
        }
    }
}
