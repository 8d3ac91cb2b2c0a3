package unnamed;

import java.util.Comparator;

/**
 * Orders candidate LAN addresses for the pass server (kind 24): link-local addresses
 * (169.254.x.x) after every other private address; others keep their order.
 */
public final class AddressOrder implements Comparator<Object> {
    public final byte kind;

    public AddressOrder(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Boolean.compare(((String) a).startsWith("169.254."), ((String) b).startsWith("169.254."));
    }
}
