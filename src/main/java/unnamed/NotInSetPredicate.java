/*
 * Predicate over strings that returns true when the holder's items() does not contain the string;
 * both variant branches do the same lookup.
 */
package unnamed;

public final class NotInSetPredicate implements s13 {
    public final byte variant;
    public final ItemSetHolder holder;

    public NotInSetPredicate(ItemSetHolder holder, byte variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        byte variant = this.variant;
        ItemSetHolder holder = this.holder;
        String str = (String) obj;
        boolean contains;
        switch (variant) {
            case 0:
                // getClass rejects a null string with NullPointerException before the lookup, and
                // items() is read again on every call.
                str.getClass();
                contains = holder.items().contains(str);
                break;
            default:
                str.getClass();
                contains = holder.items().contains(str);
                break;
        }
        return !contains;
    }
}
