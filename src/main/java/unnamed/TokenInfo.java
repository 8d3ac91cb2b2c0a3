/*
 * Immutable record of a token string, its expiresAt value as a long and a validity flag.
 */
package unnamed;

public final class TokenInfo {
    public final long expiresAt;

    public final String token;

    public final boolean valid;

    public TokenInfo(String token, long expiresAt, boolean valid) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.valid = valid;
    }
}
