/*
 * Composable body for a song row's trailing area: an optional avatar for the playlist art, then an
 * optional move chip whose drag modifier is built from moveState and the song's row uid. Each
 * optional part opens its own replaceable group and closes it straight away, or opens an empty
 * group when the part is absent. This keeps the group structure the same whether or not the part
 * is shown.
 */
package unnamed;

import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

public final class PlaylistMoveChipContent implements Function2 {

    public final MemberInfo playlistArt;
    public final boolean showMoveChip;
    public final LyricsState moveState;
    public final SongsModel song;

    public PlaylistMoveChipContent(MemberInfo memberInfo, boolean showMoveChip, LyricsState lyricsState, SongsModel songsModel) {
        this.playlistArt = memberInfo;
        this.showMoveChip = showMoveChip;
        this.moveState = lyricsState;
        this.song = songsModel;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) p1).intValue();
        ComposerImpl composerImpl3 = (ComposerImpl) composer;
        // Bit 0 of the flags, and whether the low two bits differ from 2, are passed to
        // shouldExecute; when it returns false, the whole body is skipped with skipToGroupEnd.
        if (!composerImpl3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            composerImpl3.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        float f = 0.0f;
        if (this.playlistArt != null) {
            composerImpl3.startReplaceableGroup(526175602);
            AvatarComposable.Avatar(this.playlistArt.getImageUrl(), this.playlistArt.getName(), 22.0f, null, composerImpl3, 384);
        } else {
            composerImpl3.startReplaceableGroup(-868387080);
        }
        // Closes whichever group the if or the else branch opened.
        composerImpl3.endGroup(false);
        if (this.showMoveChip) {
            composerImpl3.startReplaceableGroup(-868320585);
            ImageVector icon = CollapsibleSection.getIcon();
            String label = RangeUtils.stringResource(composerImpl3, R.string.edit_playlist_items_move_chip);
            long tint = ColorValues.UNSPECIFIED;
            // The chip gets a start padding of 8 only when an avatar comes before it; otherwise
            // the padding is 0.
            if (this.playlistArt != null) {
                f = 8.0f;
            }
            Modifier padding = PaddingModifiers.padding(ModifierDefaults.Companion, f, 0.0f, 0.0f, 0.0f, 14);
            String uid = this.song.getRowUid();
            // A null row uid throws NullPointerException here.
            uid.getClass();
            // DragModifier and CoverLoader are given the same moveState and uid.
            Modifier dragLyricLineHandle = padding.then(new DragModifier(this.moveState, uid, null, new CoverLoader(this.moveState, uid), 4));
            Modifier defaultMinSize = SizeModifiers.height(dragLyricLineHandle, 28.0f);
            MoveChip.Chip(icon, label, defaultMinSize, tint, composerImpl3, 0, 0);
            composerImpl3.endGroup(false);
            return Unit.INSTANCE;
        }
        composerImpl3.startReplaceableGroup(-867889096);
        composerImpl3.endGroup(false);
        return Unit.INSTANCE;
    }
}
