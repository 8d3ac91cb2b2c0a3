/*
 * Immutable record of an invitation: its state, title, subtitle, inviting member, member list and
 * playlist string. Equality compares all six fields, state by identity and the rest through yb4.m.
 * Hashing and the text form cover the same six fields. Only state is checked for null, and members
 * has no getter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BlendInvitation {
    private final BlendMember inviter;
    private final List<BlendMember> members;
    private final String playlist;
    private final String subtitle;
    private final BlendInvitationState state;
    private final String title;

    public BlendInvitation(BlendInvitationState state, String title, String subtitle, BlendMember inviter, ArrayList members, String playlist) {
        // state.getClass() throws NullPointerException for a null state at once; hashCode depends
        // on this because it calls state.hashCode() without a guard.
        state.getClass();
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.inviter = inviter;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through this object.
        this.members = members;
        this.playlist = playlist;
    }

    public final BlendMember getInviter() {
        return this.inviter;
    }

    public final String getPlaylist() {
        return this.playlist;
    }

    public final BlendInvitationState getState() {
        return this.state;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlendInvitation)) {
            return false;
        }
        BlendInvitation blendInvitation = (BlendInvitation) obj;
        return this.state == blendInvitation.state && yb4.m(this.title, blendInvitation.title) && yb4.m(this.subtitle, blendInvitation.subtitle) && yb4.m(this.inviter, blendInvitation.inviter) && yb4.m(this.members, blendInvitation.members) && yb4.m(this.playlist, blendInvitation.playlist);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, and null fields count as 0. Members goes
        // through HashUtils.combine with the running hash and 31. The playlist hash is then added
        // last with no further multiply.
        int stateHash = this.state.hashCode() * 31;
        String title = this.title;
        int titleHash = (stateHash + (title == null ? 0 : title.hashCode())) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        BlendMember inviter = this.inviter;
        int membersHash = HashUtils.combine((subtitleHash + (inviter == null ? 0 : inviter.hashCode())) * 31, 31, this.members);
        String playlist = this.playlist;
        return membersHash + (playlist != null ? playlist.hashCode() : 0);
    }

    @Override
    public final String toString() {
        BlendInvitationState state = this.state;
        String title = this.title;
        String subtitle = this.subtitle;
        BlendMember inviter = this.inviter;
        List<BlendMember> members = this.members;
        String playlist = this.playlist;
        StringBuilder sb = new StringBuilder("BlendInvitation(state=");
        sb.append(state);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", inviter=");
        sb.append(inviter);
        sb.append(", members=");
        sb.append(members);
        sb.append(", playlist=");
        sb.append(playlist);
        sb.append(")");
        return sb.toString();
    }
}
