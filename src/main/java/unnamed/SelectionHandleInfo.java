/*
 * Immutable description of a selection handle: which handle, its position as a long offset, its
 * anchor and visibility, with value equality, hashing and a readable toString.
 */
package unnamed;


public final class SelectionHandleInfo {
    public final SelectionMode handle;
    public final long position;
    public final HandleAnchor anchor;
    public final boolean visible;

    public SelectionHandleInfo(SelectionMode handle, long position, HandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo other = (SelectionHandleInfo) obj;
        // position is compared through ComposeLibJava.offsetEquals rather than a plain long
        // comparison, and handle and anchor are compared by identity.
        return this.handle == other.handle && ComposeLibJava.offsetEquals(this.position, other.position) && this.anchor == other.anchor && this.visible == other.visible;
    }

    public final int hashCode() {
        long position = this.position;
        int handleHash = this.handle.hashCode() * 31;
        int positionHash = HashUtils.mixLong(position, handleHash, 31);
        // Folds handle, position, anchor and visible in that order, multiplying by 31 at each
        // step, the same fields equals compares.
        return Boolean.hashCode(this.visible) + ((this.anchor.hashCode() + positionHash) * 31);
    }

    public final String toString() {
        return "SelectionHandleInfo(handle=" + this.handle + ", position=" + ComposeLibJava.offsetToString(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ")";
    }
}
