package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Changes to the kept accounts (SignInController.accountStore). Kind 1: the active account signs out. */
public final class AccountUpdate implements Function1<AccountState2, AccountState2> {
    public final SignInController controller;
    public final byte kind;

    public AccountUpdate(SignInController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public AccountState2 invoke(AccountState2 state) {
        // Signed out: the active account is no longer kept and none is active.
        List<AccountEntry> entries = new ArrayList<>();
        for (AccountEntry e : state.entries) {
            if (!e.id.equals(state.activeId)) entries.add(e);
        }
        return new AccountState2(entries, "");
    }
}
