package unnamed;

/** A step of the web player's sign-in, run once the step before it is done; opcode says which. */
public final class SignInCallback implements Runnable {
    public final SignInController host;
    public final byte opcode;

    public SignInCallback(SignInController host, byte opcode) {
        this.host = host;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 2:
                // The new account's profile is active: its sign-in page opens.
                host.startSignIn();
                return;
            default:
                return;
        }
    }
}
