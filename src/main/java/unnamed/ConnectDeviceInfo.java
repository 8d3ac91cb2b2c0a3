/*
 * Immutable value describing one device by id, name and type plus self and active flags, with
 * field-by-field equality, hashing and a ConnectDevice(...) string. The three strings must be
 * non-null.
 */
package unnamed;


public final class ConnectDeviceInfo {
    public final String id;
    public final String name;
    public final String type;
    public final boolean isSelf;
    public final boolean isActive;

    public ConnectDeviceInfo(String id, String name, String type, boolean isSelf, boolean isActive) {
        // Calling getClass on each string throws NullPointerException for a null argument before
        // any field is set.
        id.getClass();
        name.getClass();
        type.getClass();
        this.id = id;
        this.name = name;
        this.type = type;
        this.isSelf = isSelf;
        this.isActive = isActive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectDeviceInfo)) {
            return false;
        }
        ConnectDeviceInfo connectDeviceInfo = (ConnectDeviceInfo) obj;
        // Strings are compared through yb4.m and the two booleans with plain equality, so all five
        // fields must match.
        if (!yb4.m(this.id, connectDeviceInfo.id)) {
            return false;
        }
        if (!yb4.m(this.name, connectDeviceInfo.name)) {
            return false;
        }
        if (!yb4.m(this.type, connectDeviceInfo.type)) {
            return false;
        }
        if (this.isSelf != connectDeviceInfo.isSelf) {
            return false;
        }
        return this.isActive == connectDeviceInfo.isActive;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in after multiplying the running value by 31, ending with isActive,
        // so equal objects hash alike.
        int hash = HashUtils.d(HashUtils.b(HashUtils.b(this.id.hashCode() * 31, 31, this.name), 31, this.type), 31, this.isSelf);
        return Boolean.hashCode(this.isActive) + hash;
    }

    @Override
    public final String toString() {
        return HashUtils.o(")",
                CrashReporter.v("ConnectDevice(id=", this.id, ", name=", this.name, ", type=").append(this.type).append(", isSelf=").append(this.isSelf)
                .append(", isActive="), this.isActive);
    }
}
