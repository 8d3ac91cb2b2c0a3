/*
 * Lists provider kinds, each paired with a fixed integer code.
 */
package unnamed;

public enum ProviderType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    private final int value;

    ProviderType(int value) {
        this.value = value;
    }
}
