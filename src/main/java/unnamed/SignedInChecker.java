/*
 * Function reference for signedIn on ObservableState: a URL counts as signed in when
 * ObservableState.userFor returns a user name for it, and a null name means signed out.
 */
package unnamed;

public final class SignedInChecker extends FunctionReferenceImpl implements ValueAction {

    public SignedInChecker(Object owner) {
        super(1, owner, ObservableState.class, "signedIn", "signedIn(Ljava/lang/String;)Z", 0);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((String) value);
    }

    public final Boolean invoke(String url) {
        String username = ObservableState.userFor(url);
        return username != null;
    }
}
