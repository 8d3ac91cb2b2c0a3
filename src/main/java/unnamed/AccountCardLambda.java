/*
 * Replays the account card: Compose calls invoke with a composer, and it draws the card again from
 * the account, navigator and dismiss callback it captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import com.music.spotui.data.entity.AccountModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawAccountCard: recomposes it with the arguments it was called with. */
public final class AccountCardLambda implements Function2 {
    private final AccountModel accountModel;
    private final NavController navigator;
    private final Function0 onDismiss;
    /**
     * The changed bitmask of the first call, reused on every restart.
     */
    private final int changed;
    private final byte kind;

    public AccountCardLambda(AccountModel accountModel, NavController navigator, Function0 onDismiss, int changed, byte kind) {
        this.accountModel = accountModel;
        this.navigator = navigator;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // OR-ing in bit 0 marks the call as forced before updateChangedFlags adjusts the bitmask;
        // the force argument itself is not read.
        SpotifyUiUtils.drawAccountCard(accountModel, navigator, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
