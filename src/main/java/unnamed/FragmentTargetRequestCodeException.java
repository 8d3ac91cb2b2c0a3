/*
 * Exception raised when a fragment's target request code is read; it carries that fragment and a
 * message naming it.
 */
package unnamed;


public final class FragmentTargetRequestCodeException extends FragmentException {

    public FragmentTargetRequestCodeException(ResultCaller fragment) {
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
