package unnamed;

/** The companion of AddressVersion; it has no members. */
public final class AddressVersionCompanion {
}
