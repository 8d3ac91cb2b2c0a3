package unnamed;

import androidx.navigation.NavController;

import com.music.spotui.data.entity.AccountModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The account sheet's "View profile" entry (AccountContent, both looks): closes the sheet and opens
 * the signed-in user's profile page (profile/<id>?name=<name>).
 */
public final class ViewProfileAction implements Function0 {
    private final Function0 onDismiss;
    private final NavController navigator;
    private final String profileId;
    private final AccountModel account;
    private final byte kind;

    public ViewProfileAction(Function0 onDismiss, NavController navigator, String profileId, AccountModel account, byte kind) {
        this.onDismiss = onDismiss;
        this.navigator = navigator;
        this.profileId = profileId;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onDismiss.invoke();
        navigator.navigate(SpotifyUiUtils.profileUri(profileId, account.getName()));
        return Unit.INSTANCE;
    }
}
