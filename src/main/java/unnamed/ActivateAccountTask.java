package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** An account change of the web player, run on the main handler; opcode says which. */
public final class ActivateAccountTask implements Runnable {
    public final SignInController host;
    public final String accountId;
    public final Runnable then;
    public final byte opcode;

    public ActivateAccountTask(SignInController host, String accountId, Runnable then, byte opcode) {
        this.host = host;
        this.accountId = accountId;
        this.then = then;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 9:
                // Adding an account: accountId (the one active so far) stays kept on the phone, and a
                // new, empty profile becomes the active one for the next sign-in.
                if (!accountId.isEmpty()) {
                    host.accountStore.update(state -> {
                        for (AccountEntry e : state.entries) {
                            if (e.id.equals(accountId)) return state;
                        }
                        List<AccountEntry> entries = new ArrayList<>(state.entries);
                        entries.add(new AccountEntry(accountId, null));
                        return new AccountState2(entries, state.activeId);
                    });
                }
                host.ensureProfileActive(UUID.randomUUID().toString());
                then.run();
                return;
            default:
                return;
        }
    }
}
