/*
 * Serves two Compose callbacks, chosen by kind. For kind 29 it fills a row's semantics from its
 * title and long-press action. For any other kind it receives a switch's new Boolean and turns the
 * named source on or off through ProviderOrder.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A metadata source row's switch (NowPlayingUtils.drawMetadata, kind 4): switches the source on or
 * off. Kind 29 is NowPlayingUtils.drawLyrics' semantics: the row reads as its title and offers its
 * long press.
 */
public final class LayoutHelper implements Function1 {
    private final Context context;
    private final String engine;
    private final Function0 onLongClick;
    private final byte kind;

    public LayoutHelper(Context context, String engine, byte kind) {
        this.context = context;
        this.engine = engine;
        this.onLongClick = null;
        this.kind = kind;
    }

    /**
     * In this form engine holds the row's title, and context stays null.
     */
    public LayoutHelper(String title, Function0 onLongClick, byte kind) {
        this.context = null;
        this.engine = title;
        this.onLongClick = onLongClick;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        // Only kind 29 reads arg as semantics. Every other kind casts arg to Boolean.
        if (kind == 29) {
            SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) arg;
            SemanticsPropertiesKt.setContentDescription(semantics, engine);
            // The long-press action runs the stored callback and returns true to report the press
            // as handled. Its label is left null.
            SemanticsPropertiesKt.onLongClick(semantics, null, () -> {
                onLongClick.invoke();
                return true;
            });
            return Unit.INSTANCE;
        }
        ProviderOrder.setOn(engine, (Boolean) arg);
        return Unit.INSTANCE;
    }
}
