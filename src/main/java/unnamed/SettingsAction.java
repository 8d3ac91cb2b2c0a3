package unnamed;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The account sheet's "Settings" entry (AccountContent, both looks): closes the sheet and opens the settings route. */
public final class SettingsAction implements Function0 {
    private final Function0 onDismiss;
    private final NavController navigator;
    private final byte kind;

    public SettingsAction(Function0 onDismiss, NavController navigator, byte kind) {
        this.onDismiss = onDismiss;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onDismiss.invoke();
        navigator.navigate("settings");
        return Unit.INSTANCE;
    }
}
