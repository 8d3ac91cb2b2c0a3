package unnamed;

import java.text.Collator;

/** The collator that song lists sort by: one a thread (a Collator is not safe to share), in the default locale, ignoring case. */
public final class CollatorHolder {
    public static final ThreadLocal<Collator> current = ThreadLocal.withInitial(() -> {
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);
        return collator;
    });

    private CollatorHolder() {
    }
}
