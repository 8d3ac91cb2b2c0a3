package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action that needs a Context; kind 1: the classic account sheet's account page entry; kind 26: the
 * metadata sources' reset (Settings > Sources) back to the default order with every source on. */
public final class ContextAction implements Function0 {
    /** The Spotify account page, opened in the browser. */
    static final String ACCOUNT_PAGE_URL = "https://www.spotify.com/account/overview/";

    private final Function0 onDismiss;
    private final Context context;
    private final byte kind;

    public ContextAction(Function0 onDismiss, Context context, byte kind) {
        this.onDismiss = onDismiss;
        this.context = context;
        this.kind = kind;
    }

    public ContextAction(byte kind, Context context, boolean unused) {
        this(null, context, kind);
    }

    static void openAccountPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ACCOUNT_PAGE_URL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public Object invoke() {
        if (kind == 26) {
            ProviderOrder.reset();
            return Unit.INSTANCE;
        }
        onDismiss.invoke();
        openAccountPage(context);
        return Unit.INSTANCE;
    }
}
