package unnamed;

import java.security.SecureRandom;

/** The random source for secrets and ids (the watch link's secret and id). */
public class RandomSource {
    public static final SecureRandom random = new SecureRandom();
}
