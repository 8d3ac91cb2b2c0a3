/*
 * Value holder pairing an optional provider type with Android client details, compared and hashed
 * field by field so that equal pairs act as the same key.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase {
    public final AndroidClientInfo androidClientInfo;
    public final ProviderType clientType;

    public ClientInfo(ProviderType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfoBase) {
            ClientInfoBase that = (ClientInfoBase) o;
            ProviderType providerType = this.clientType;
            // A null clientType matches only another null clientType; androidClientInfo is then
            // compared through its own equals, so it must not be null.
            if (providerType != null ? providerType.equals(((ClientInfo) that).clientType) : ((ClientInfo) that).clientType == null) {
                if (this.androidClientInfo.equals(((ClientInfo) that).androidClientInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ProviderType providerType = this.clientType;
        int hashCode = providerType == null ? 0 : providerType.hashCode();
        // XORs the first hash with 1000003, then multiplies by 1000003 before XORing in the second
        // hash, so swapping the two field hashes gives a different result; a null clientType
        // contributes 0.
        int i = (hashCode ^ 1000003) * 1000003;
        int hashCode2 = this.androidClientInfo.hashCode();
        return i ^ hashCode2;
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
