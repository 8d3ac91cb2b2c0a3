/*
 * Bundles the activity's onboarding and player-visibility callbacks into one Function0, chosen by
 * kind. Kinds 0, 2, 3, 4 and 5 change activity state and return Unit. Kind 1 returns a Boolean TV
 * check, and any other kind returns whatever BackToAccountAction.canNavigateBack gives.
 */
package unnamed;

import android.app.UiModeManager;

import app.galnezo.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingAction implements Function0 {

    public final byte kind;
    public final MainActivity activity;

    public OnboardingAction(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        boolean result = true;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // On a tablet layout the full player is shown; otherwise only the mini player is
                // turned on.
                if (!activity.isTabletLayout()) {
                    activity.setMiniPlayerShown(true);
                } else {
                    activity.showPlayer();
                }
                return unit;
            case 1:
                // true when the device is a TV or has the leanback feature.
                Object uiService = activity.getSystemService("uimode");
                UiModeManager uiManager = uiService instanceof UiModeManager ? (UiModeManager) uiService : null;
                // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION; in that case result stays
                // true and the feature lookup is skipped.
                if (uiManager == null || uiManager.getCurrentModeType() != 4) {
                    result = activity.getPackageManager().hasSystemFeature("android.software.leanback");
                }
                return result;
            case 2:
                ThemeLookStore.markLookOffered(activity);
                activity.setShowLookOffer(false);
                // Whether the account counts as checked comes from SignInController.Q, after the
                // look offer has been recorded and hidden.
                boolean accountChecked = SignInController.Q(activity);
                activity.setAccountChecked(accountChecked);
                return unit;
            case 3:
                activity.setAccountChecked(false);
                return unit;
            case 4:
                activity.setMiniPlayerShown(false);
                return unit;
            case 5:
                // The seen flag goes to private preferences through apply, which writes
                // asynchronously, while the in-memory flag updates at once.
                activity.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("SetupAccountSeen", true).apply();
                activity.setSetupAccountSeen(true);
                activity.setMiniPlayerShown(false);
                PlayerChannel playerChannel = PlayerChannel.INSTANCE;
                String account = PlayerChannel.current();
                Log2 logger = Log2.INSTANCE;
                CrashReporter.logEvent("onboarding: music account ", account, " chosen before any sign-in");
                YtMusicManager ytMusic = YtMusicManager.INSTANCE;
                boolean ytAvailable = YtMusicManager.isAvailable();
                SignInRoute route = SignInRoute.APP;
                // getClass throws NullPointerException if no current account is set.
                account.getClass();
                // The route starts at APP. One account string maps to SPOTIFY_SIGN_IN; the other
                // maps to YTM_SIGN_IN only when YtMusicManager reports it unavailable. For
                // example, the second string with isAvailable false gives YTM_SIGN_IN, and the
                // player stays hidden, because only SPOTIFY_SIGN_IN shows it.
                if (account.equals("spotify")) {
                    route = SignInRoute.SPOTIFY_SIGN_IN;
                } else if (account.equals("ytmusic")) {
                    route = ytAvailable ? route : SignInRoute.YTM_SIGN_IN;
                }
                if (route == SignInRoute.SPOTIFY_SIGN_IN) {
                    activity.showPlayer();
                }
                return unit;
            default:
                return BackToAccountAction.canNavigateBack(activity);
        }
    }
}
