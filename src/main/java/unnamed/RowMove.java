package unnamed;

public final class RowMove {
    public final String uid;
    public final String beforeUid;

    public RowMove(String uid, String beforeUid) {
        this.uid = uid;
        this.beforeUid = beforeUid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RowMove) {
                RowMove ExtendedHolder = (RowMove) other;
                if (this.uid.equals(ExtendedHolder.uid)) {
                    String updateUser = this.beforeUid;
                    String blockExpr = ExtendedHolder.beforeUid;
                    if (yb4.m(updateUser, blockExpr)) {
                        return true;
                    }
                }

            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int boundedIntReason = this.uid.hashCode() * 31;
        String crossfade = this.beforeUid;
        int declStatement;
        if (crossfade == null) {
            declStatement = 0;
        } else {
            declStatement = crossfade.hashCode();
        }

        return boundedIntReason + declStatement;
    }

    @Override
    public final String toString() {
        String updateUser = this.uid;
        String bby = this.beforeUid;
        StringBuilder floatAdd = new StringBuilder("RowMove(uid=");
        floatAdd.append(updateUser);
        floatAdd.append(", beforeUid=");
        floatAdd.append(bby);
        floatAdd.append(")");
        return floatAdd.toString();
    }
}
