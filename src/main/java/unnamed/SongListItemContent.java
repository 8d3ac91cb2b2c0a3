/*
 * Renders one song-list item inside a lazy list scope, with the kind byte choosing the layout.
 * Kind 0 draws a SongRow; any other kind draws a SongItem whose trailing content is a
 * SongRowContent lambda. Both branches read the song at the given index and mark it selected when
 * its id equals selectedId. Both also cache a ContextAction click handler in the composer's
 * remembered slots, rebuilding it only when the song or context instance changes. Kind 0
 * additionally caches a PlayAction built from the view model, page model, song and context under
 * the same rule.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.SongsModel;

import java.util.List;

public final class SongListItemContent implements Function4 {
    /**
     * 0 selects the SongRow branch; every other value takes the SongItem branch.
     */
    public final byte kind;
    public final List songs;
    public final int selectedId;
    public final Context context;
    public final PlaylistViewModel actions;
    public final ContextPageModel pageModel;

    public SongListItemContent(List list, int i, Context context, PlaylistViewModel playlistViewModel, ContextPageModel contextPageModel, byte b) {
        this.kind = b;
        this.songs = list;
        this.selectedId = i;
        this.context = context;
        this.actions = playlistViewModel;
        this.pageModel = contextPageModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Only when the caller left the bits under mask 6 zero does this record whether
                // the scope changed: 4 if changed, 2 if not. The mask 48 check does the same for
                // the index, using 32 and 16.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer).changed(composeScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
                }
                ComposerImpl impl = (ComposerImpl) composer;
                // The second argument is false when the masked flags equal 146. For example, scope
                // and index both unchanged (2 and 16) plus bit 128 gives 146.
                if (impl.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
                    // The index must lie within songs; List.get throws otherwise.
                    SongsModel songsModel = (SongsModel) this.songs.get(intValue);
                    impl.startReplaceableGroup(387751587);
                    boolean z = songsModel.getId() == this.selectedId;
                    // Non-short-circuit | makes every changedInstance call run on each pass
                    // instead of stopping at the first true one.
                    boolean z2 = impl.changedInstance(songsModel) | impl.changedInstance(this.context);
                    Object rememberedValue = impl.rememberedValue();
                    EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
                    // The handler is rebuilt when an input changed or the slot still holds the
                    // empty marker; otherwise the stored lambda is reused and the row receives the
                    // same instance.
                    if (z2 || rememberedValue == emptyComposerKey) {
                        rememberedValue = new ContextAction((byte) 1, this.context, songsModel);
                        impl.updateValue(rememberedValue);
                    }
                    Function0 clickAction = (Function0) rememberedValue;
                    // The play handler depends on four inputs, so a change to any of them rebuilds
                    // it.
                    boolean z3 = impl.changedInstance(this.actions) | impl.changedInstance(this.pageModel) | impl.changedInstance(songsModel) | impl.changedInstance(this.context);
                    Object rememberedValue2 = impl.rememberedValue();
                    if (z3 || rememberedValue2 == emptyComposerKey) {
                        rememberedValue2 = new PlayAction(this.actions, this.pageModel, songsModel, this.context, (byte) 0);
                        impl.updateValue(rememberedValue2);
                    }
                    SongRow.render(songsModel, z, clickAction, (Function0) rememberedValue2, ComposeScope.modifier(composeScope, null, 7), impl, SongsModel.$stable);
                    // Closes the replaceable group opened above, after all remembered slots of
                    // this item are used.
                    impl.endReplaceableGroup(false);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposeScope composeScope2 = (ComposeScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= ((ComposerImpl) composer2).changed(composeScope2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= ((ComposerImpl) composer2).changed(intValue3) ? 32 : 16;
                }
                ComposerImpl impl2 = (ComposerImpl) composer2;
                // Same flag rules as the kind 0 branch.
                if (impl2.shouldExecute(intValue4 & 1, (intValue4 & 147) != 146)) {
                    SongsModel songsModel2 = (SongsModel) this.songs.get(intValue3);
                    impl2.startReplaceableGroup(-77048313);
                    boolean z4 = songsModel2.getId() == this.selectedId;
                    // The item modifier comes from the scope here, not from ComposeScope.modifier
                    // as in the SongRow branch.
                    Modifier modifierFor = ScopeBuilders.modifierFor(composeScope2, impl2);
                    boolean changed = impl2.changedInstance(songsModel2) | impl2.changedInstance(this.context);
                    Object rememberedValue3 = impl2.rememberedValue();
                    EmptyComposerKey emptyComposerKey2 = ComposerEmptyKey.EMPTY;
                    if (changed || rememberedValue3 == emptyComposerKey2) {
                        rememberedValue3 = new ContextAction((byte) 2, this.context, songsModel2);
                        impl2.updateValue(rememberedValue3);
                    }
                    // The play action is not cached in this branch. The actions, page model, song
                    // and context instead go to SongRowContent, wrapped in a composable lambda
                    // passed as trailing content.
                    SongItems.SongItem(songsModel2, false, (Function0) rememberedValue3, null, modifierFor, z4, null, false, false, false, null, Constants.composableLambda(1775761315, new SongRowContent(this.actions, this.pageModel, songsModel2, this.context), impl2), impl2, SongsModel.$stable | 3120, 48, 1984);
                    impl2.endReplaceableGroup(false);
                } else {
                    impl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
