package unnamed;

public final class m48 extends vm7 {
    public m48(jz2 fragment) {
        // The message includes the fragment's string form.
        super(fragment, "Attempting to set retain instance for fragment " + fragment);
    }
}
