/*
 * Acts as a composable lambda that takes a Composer and an Integer of change flags and emits one
 * of four pieces of UI, chosen by caseIndex. The six Object slots hold different types per case,
 * and invoke casts them back, so what a constructor stores must match the branch its caseIndex
 * selects. Case 0 draws a playlist header column: a title, an optional description, then either a
 * member strip with a dialog or an owner row, then an optional meta row. Cases 1 and 2 forward
 * their slots to other composables, and the default branch shows a link header unless it is
 * hidden.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;

import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;

import java.util.Iterator;
import java.util.List;

public final class PlaylistHeaderContent implements Function2 {
    /**
     * Branch selector for invoke: 0 from the first constructor, 3 from the third, and any byte
     * from the second. Every value other than 0, 1 and 2 takes the default branch.
     */
    public final byte caseIndex;
    /**
     * Shared slots whose meaning depends on caseIndex. For example, contextPage is a
     * ContextPageModel in case 0, a PageModel in case 1, a title string in case 2 and an
     * ActionHandler4 in the default branch. A mismatch fails with ClassCastException inside
     * invoke.
     */
    public final Object contextPage;
    public final Object playlistState;
    public final Object navigator;
    public final boolean canNavigate;
    public final Object context;
    public final Object onAction;

    /**
     * Case 0 constructor; its typed parameters make the casts in branch 0 succeed.
     */
    public PlaylistHeaderContent(ContextPageModel contextPageModel, PlaylistViewModel playlistViewModel, Navigator navigator, boolean canNavigate, Context context, MutableState2 onAction) {
        this.caseIndex = (byte) 0;
        this.contextPage = contextPageModel;
        this.playlistState = playlistViewModel;
        this.navigator = navigator;
        this.canNavigate = canNavigate;
        this.context = context;
        this.onAction = onAction;
    }

    /**
     * General constructor used for cases 1 and 2. unusedFlags is not kept, and context comes
     * before onAction in the parameter list, with canNavigate after both.
     */
    public PlaylistHeaderContent(Object contextPage, Object playlistState, Object navigator, Object context, Object onAction, boolean canNavigate, int unusedFlags, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.contextPage = contextPage;
        this.playlistState = playlistState;
        this.navigator = navigator;
        this.context = context;
        this.onAction = onAction;
        this.canNavigate = canNavigate;
    }

    /**
     * Fixes caseIndex at 3 and parks its arguments in shared slots: actionHandler in contextPage,
     * hiddenState in playlistState and pageStateHolder in context, exactly where the default
     * branch reads them.
     */
    public PlaylistHeaderContent(Navigator navigator, MutableState2 onAction, ActionHandler4 actionHandler, boolean canNavigate, MutableState2 hiddenState, PageStateHolder pageStateHolder) {
        this.caseIndex = (byte) 3;
        this.navigator = navigator;
        this.onAction = onAction;
        this.contextPage = actionHandler;
        this.canNavigate = canNavigate;
        this.playlistState = hiddenState;
        this.context = pageStateHolder;
    }

    /**
     * first must be a Composer, and specifically a ComposerImpl in case 0 and the default branch;
     * second must be a non-null Integer. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                ModifierKey setModifier = DeviceRef.setModifier;
                ModifierKey setCompositeKeyHash = DeviceRef.setCompositeKeyHash;
                ModifierKey setLocals = DeviceRef.setLocals;
                ModifierKey setMeasurePolicy = DeviceRef.setMeasurePolicy;
                EmptyModifier modifier = EmptyModifier.INSTANCE;
                ContextPageModel contextPageModel = (ContextPageModel) this.contextPage;
                PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.playlistState;
                Navigator navigator = (Navigator) this.navigator;
                boolean canNavigate = this.canNavigate;
                Context context = (Context) this.context;
                MutableState2 onAction = (MutableState2) this.onAction;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                BiasAlignment topStart = DeviceRef.topStart;
                HorizontalArrangement rowArrangement = FloatUtils.rowArrangement;
                VerticalAlignment centerVertically = DeviceRef.centerVertically;
                EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
                NodeFactory nodeFactory = ComposerLocals.nodeFactory;
                // notSkipping is false only when the low two bits of changed equal 2. For example,
                // changed 6 gives 6 & 3 = 2, so shouldExecute may skip. The lowest bit is passed
                // as forceBit.
                boolean notSkipping = (changed & 3) != 2;
                int forceBit = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceBit, notSkipping)) {
                    Modifier padded = PaddingModifiers.paddingSymmetric(16.0f, 0.0f, 2, modifier);
                    // The column's measure policy, key hash, locals and resolved modifier are all
                    // computed before the node starts, then written into it right after.
                    LayoutResult columnPolicy = LayoutFactory.create(FloatUtils.columnArrangement, DeviceRef.start, composerImpl, 0);
                    // compositionKey is folded to an int with Long.hashCode and stored on the node
                    // through setHashed.
                    int hashCode = Long.hashCode(composerImpl.compositionKey);
                    ComposeLocals currentLocals = composerImpl.currentLocals();
                    Modifier resolve = ComposeMeasure.resolve(composerImpl, padded);
                    ComposeProfiler.companion.getClass();
                    composerImpl.startReusableNode();
                    // The first composition creates the node from nodeFactory, and later passes
                    // reuse the existing one, so the four setters below run either way.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeSetters.setKeyed(composerImpl, setMeasurePolicy, columnPolicy);
                    ComposeSetters.setKeyed(composerImpl, setLocals, currentLocals);
                    ResultFailure.setHashed(hashCode, composerImpl, setCompositeKeyHash, composerImpl);
                    ComposeSetters.setKeyed(composerImpl, setModifier, resolve);
                    // The page name is always drawn, even when blank; only the lines after it
                    // depend on the data.
                    String name = contextPageModel.getName();
                    long titleSize = FontSizes.sp(26);
                    long lineHeight = FontSizes.sp(18);
                    FontWeight titleWeight = FontWeight.titleWeight;
                    HeaderTitles.title(name, null, 0L, titleSize, lineHeight, titleWeight, null, composerImpl, 1797120, 134);
                    // The description appears only when it has non-whitespace text; it is
                    // linkified with the current color scheme and drawn at 0.7 alpha of textColor
                    // and 14 sp. The else branch opens and closes an empty group with its own key,
                    // keeping the group structure stable whichever branch runs.
                    if (!StringsKt.isBlank(contextPageModel.getDescription())) {
                        AppHelpers.spacedGroup(composerImpl, -690994749, modifier, 8.0f, composerImpl);
                        TextComposables.annotatedText(LinkedText.linkify(contextPageModel.getDescription(), ColorScheme.current(), composerImpl, 0), null, ColorUtils.withAlpha(0.7f, ColorScheme.textColor), FontSizes.sp(14), null,
                                null, 0L, null, 0L, 2, false, 3, 0, null, null, null, composerImpl, 24576, 24960, 503786);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(-690684346);
                        composerImpl.endGroup(false);
                    }
                    // The member list read from queueFlow picks one of three layouts. More than
                    // one member gives the member strip and dialog; otherwise a non-blank owner
                    // name gives the owner row; otherwise nothing is shown.
                    List list = (List) playlistViewModel.queueFlow.getValue();
                    if (list.size() > 1) {
                        composerImpl.startReplaceableGroup(-690514063);
                        NowPlayingUtils.addSpacer(composerImpl, ModifierDefaults.height(modifier, 10.0f));
                        // Each rememberedValue call reads the next remembered slot in this group,
                        // so these calls must keep the same order in every composition.
                        // dialogVisible starts false and is created once.
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (rememberedValue == empty) {
                            rememberedValue = ExplicitState.create(Boolean.FALSE);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        MutableState2 dialogVisible = (MutableState2) rememberedValue;
                        // The dialog is composed only while dialogVisible is true, and two of its
                        // callbacks capture that same state object.
                        if ((Boolean) dialogVisible.getValue()) {
                            composerImpl.startReplaceableGroup(254827764);
                            PageStateHolder pageStateHolder = PlayerConfigCache.configFlow;
                            String str = PlayerConfigCache.cachedValue;
                            boolean canLeave = contextPageModel.getCanLeave();
                            // The navigation action is rebuilt when the view model, page model or
                            // context instance changes. The bitwise | evaluates all three
                            // changedInstance calls, so each one records its argument.
                            boolean changedArgs = composerImpl.changedInstance(playlistViewModel) | composerImpl.changedInstance(contextPageModel) | composerImpl.changedInstance(context);
                            Object rememberedValue2 = composerImpl.rememberedValue();
                            if (changedArgs || rememberedValue2 == empty) {
                                rememberedValue2 = new PlaylistNavigationAction(playlistViewModel, contextPageModel, context, (byte) 0);
                                composerImpl.updateRememberedValue(rememberedValue2);
                            }
                            Function2 function2 = (Function2) rememberedValue2;
                            Object rememberedValue3 = composerImpl.rememberedValue();
                            // Created only on the first composition; the first callback captures
                            // dialogVisible and onAction, and the second captures dialogVisible.
                            if (rememberedValue3 == empty) {
                                rememberedValue3 = new ItemActionCallback(dialogVisible, onAction, (byte) 1);
                                composerImpl.updateRememberedValue(rememberedValue3);
                            }
                            Function0 function0 = (Function0) rememberedValue3;
                            Object rememberedValue4 = composerImpl.rememberedValue();
                            if (rememberedValue4 == empty) {
                                rememberedValue4 = new ItemClickCallback(dialogVisible, (byte) 9);
                                composerImpl.updateRememberedValue(rememberedValue4);
                            }
                            // The dialog gets the full member list, not just the first four, along
                            // with the cached config value and the page's canLeave flag.
                            PlaylistDialogs.show(list, navigator, canNavigate, str, canLeave, function2, function0, (Function0) rememberedValue4, composerImpl, 14155776);
                            composerImpl.endGroup(false);
                        } else {
                            composerImpl.startReplaceableGroup(-689451290);
                            composerImpl.endGroup(false);
                        }
                        // The strip's click callback is created once and also captures
                        // dialogVisible.
                        Object rememberedValue5 = composerImpl.rememberedValue();
                        if (rememberedValue5 == empty) {
                            rememberedValue5 = new ItemClickCallback(dialogVisible, (byte) 10);
                            composerImpl.updateRememberedValue(rememberedValue5);
                        }
                        Modifier clickableModifier = ClickableModifier.clickable(modifier, 0.96f, null, (Function0) rememberedValue5, 6);
                        // Row node for the strip, built with the same compute, start,
                        // create-or-reuse and set sequence as the column.
                        RowMeasurePolicy rowPolicy = RememberedValueFactory.rememberValue(rowArrangement, centerVertically, composerImpl, 48);
                        int hashCode2 = Long.hashCode(composerImpl.compositionKey);
                        ComposeLocals currentLocals2 = composerImpl.currentLocals();
                        Modifier resolve2 = ComposeMeasure.resolve(composerImpl, clickableModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeSetters.setKeyed(composerImpl, setMeasurePolicy, rowPolicy);
                        ComposeSetters.setKeyed(composerImpl, setLocals, currentLocals2);
                        ResultFailure.setHashed(hashCode2, composerImpl, setCompositeKeyHash, composerImpl);
                        ComposeSetters.setKeyed(composerImpl, setModifier, resolve2);
                        // Overlapping avatars of up to four members, each shifted by 16
                        int size = list.size();
                        if (size > 4) {
                            size = 4;
                        }
                        // Box width fits 24 for the first avatar plus 16 for each further one. For
                        // example, 3 members give size 2 and width 56, while 7 members cap at 4,
                        // then give 3 and width 72. The list has at least two members here, so the
                        // width is at least 40.
                        size--;
                        Modifier height = ModifierDefaults.height(ModifierDefaults.width(modifier, size * 16 + 24), 24.0f);
                        BoxPolicy stackPolicy = RowLayout.boxPolicy(topStart, false);
                        int hashCode3 = Long.hashCode(composerImpl.compositionKey);
                        ComposeLocals currentLocals3 = composerImpl.currentLocals();
                        Modifier resolve3 = ComposeMeasure.resolve(composerImpl, height);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeSetters.setKeyed(composerImpl, setMeasurePolicy, stackPolicy);
                        ComposeSetters.setKeyed(composerImpl, setLocals, currentLocals3);
                        ResultFailure.setHashed(hashCode3, composerImpl, setCompositeKeyHash, composerImpl);
                        ComposeSetters.setKeyed(composerImpl, setModifier, resolve3);
                        composerImpl.startReplaceableGroup(-869524870);
                        // Only the first four members get avatars. index starts at 0, so the first
                        // avatar is unshifted, and the negative check fires only after int
                        // overflow.
                        Iterator iterator = ListUtils3.take(list, 4).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            MemberInfo memberInfo = (MemberInfo) next;
                            Modifier clip = ClipModifier.clip(ModifierDefaults.size(PaddingModifiers.paddingAll(modifier, index * 16, 0.0f, 0.0f, 0.0f, 14), 24.0f), CornerSizeFactory.DEFAULT_RADIUS);
                            int unspecified = ColorScheme.unspecified;
                            // Each avatar is clipped to 24 with the default corner radius, filled
                            // with a fixed color, then padded by 1. That leaves 22 on each axis,
                            // the size passed to AvatarComposable.
                            Modifier avatarModifier = PaddingModifiers.padding(BackgroundModifier.background(clip, ColorValues.fromArgb(4279374354L), FloatUtils.rectangleShape), 1.0f);
                            BoxPolicy avatarPolicy = RowLayout.boxPolicy(topStart, false);
                            int hashCode4 = Long.hashCode(composerImpl.compositionKey);
                            ComposeLocals currentLocals4 = composerImpl.currentLocals();
                            Modifier resolve4 = ComposeMeasure.resolve(composerImpl, avatarModifier);
                            ComposeProfiler.companion.getClass();
                            composerImpl.startReusableNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeFactory);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeSetters.setKeyed(composerImpl, setMeasurePolicy, avatarPolicy);
                            ComposeSetters.setKeyed(composerImpl, setLocals, currentLocals4);
                            ResultFailure.setHashed(hashCode4, composerImpl, setCompositeKeyHash, composerImpl);
                            ComposeSetters.setKeyed(composerImpl, setModifier, resolve4);
                            AvatarComposable.show(memberInfo.avatarUrl(), memberInfo.name(), 22.0f, null, composerImpl, 384);
                            // Closes this avatar's node; each pass must close the node it opened,
                            // or the group tree goes out of step.
                            composerImpl.endGroup(true);
                            index = nextIndex;
                        }
                        // Ends the loop's replaceable group, then the box node holding the
                        // avatars.
                        composerImpl.endGroup(false);
                        composerImpl.endGroup(true);
                        NowPlayingUtils.addSpacer(composerImpl, ModifierDefaults.width(modifier, 8.0f));
                        String str2;
                        // The list has more than one member here, so this branch means exactly
                        // two, whose names are joined with ", " through ModelMapper. With three or
                        // more, the first member's name and the count of the rest fill
                        // playlist_members_more; for example, 5 members give the first name and 4.
                        if (list.size() <= 2) {
                            composerImpl.startReplaceableGroup(-1063847036);
                            Object rememberedValue6 = composerImpl.rememberedValue();
                            if (rememberedValue6 == empty) {
                                rememberedValue6 = new ModelMapper((byte) 2);
                                composerImpl.updateRememberedValue(rememberedValue6);
                            }
                            str2 = ListUtils3.joinToString(list, ", ", null, null, (ValueAction) rememberedValue6, 30);
                            composerImpl.endGroup(false);
                        } else {
                            Object[] objArr = new Object[2];
                            composerImpl.startReplaceableGroup(-1063844682);
                            objArr[0] = ((MemberInfo) ListUtils3.first(list)).name();
                            objArr[1] = list.size() - 1;
                            str2 = RangeUtils.format(R.string.playlist_members_more, objArr, composerImpl);
                            composerImpl.endGroup(false);
                        }
                        TextComposables.text(str2, null, ColorScheme.textColor, null, FontSizes.sp(14), null, FontWeight.titleWeight, null, 0L, null, 0L, 2, false, 1, 0,
                                null, null, composerImpl, 1597440, 24960, 241578);
                        // Closes the row node, then the group opened for this branch.
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                    } else if (!StringsKt.isBlank(contextPageModel.getOwnerName())) {
                        // spacedGroup receives this branch's group key and a gap of 10, compared
                        // with 8 before the description.
                        AppHelpers.spacedGroup(composerImpl, -688091041, modifier, 10.0f, composerImpl);
                        boolean changedOwner = composerImpl.changedInstance(contextPageModel) | composerImpl.changedInstance(navigator);
                        Object rememberedValue7 = composerImpl.rememberedValue();
                        if (changedOwner || rememberedValue7 == empty) {
                            rememberedValue7 = new OwnerLinkAction((byte) 0, navigator, contextPageModel);
                            composerImpl.updateRememberedValue(rememberedValue7);
                        }
                        Modifier clickableModifier2 = ClickableModifier.clickable(modifier, 0.96f, null, (Function0) rememberedValue7, 6);
                        RowMeasurePolicy ownerRowPolicy = RememberedValueFactory.rememberValue(rowArrangement, centerVertically, composerImpl, 48);
                        int hashCode5 = Long.hashCode(composerImpl.compositionKey);
                        ComposeLocals currentLocals5 = composerImpl.currentLocals();
                        Modifier resolve5 = ComposeMeasure.resolve(composerImpl, clickableModifier2);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeSetters.setKeyed(composerImpl, setMeasurePolicy, ownerRowPolicy);
                        ComposeSetters.setKeyed(composerImpl, setLocals, currentLocals5);
                        ResultFailure.setHashed(hashCode5, composerImpl, setCompositeKeyHash, composerImpl);
                        ComposeSetters.setKeyed(composerImpl, setModifier, resolve5);
                        // The owner avatar, and an 8 gap after it, appear only for a non-blank
                        // avatar value; otherwise only the name is shown.
                        if (!StringsKt.isBlank(contextPageModel.getOwnerAvatar())) {
                            composerImpl.startReplaceableGroup(275333126);
                            String ownerAvatar = contextPageModel.getOwnerAvatar();
                            EmptyComposerKey contentScale = AsyncImageComposable.contentScale;
                            PlayerComposablesKt.asyncImage(ownerAvatar, "", ClipModifier.clip(ModifierDefaults.size(modifier, 24.0f), CornerSizeFactory.DEFAULT_RADIUS), null, contentScale, 0.0f, null, null, null,
                                    null, composerImpl, 24624, 1000);
                            ResultFailure.spacer(modifier, 8.0f, composerImpl, false);
                        } else {
                            composerImpl.startReplaceableGroup(275793445);
                            composerImpl.endGroup(false);
                        }
                        TextComposables.text(contextPageModel.getOwnerName(), null, ColorScheme.textColor, null, FontSizes.sp(14), null, titleWeight, null, 0L, null, 0L, 2,
                                false, 1, 0, null, null, composerImpl, 1597440, 24960, 241578);
                        // Closes the owner row node and its branch group.
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(-686208442);
                        composerImpl.endGroup(false);
                    }
                    // The meta row is skipped only when the meta line is blank and the page is not
                    // explicit. So an explicit page with a blank meta line still gets the row.
                    if (StringsKt.isBlank(contextPageModel.getMetaLine()) && !contextPageModel.getExplicit()) {
                        composerImpl.startReplaceableGroup(-685623162);
                        composerImpl.endGroup(false);
                    } else {
                        AppHelpers.spacedGroup(composerImpl, -686124804, modifier, 8.0f, composerImpl);
                        RowMeasurePolicy metaRowPolicy = RememberedValueFactory.rememberValue(rowArrangement, centerVertically, composerImpl, 48);
                        int hashCode6 = Long.hashCode(composerImpl.compositionKey);
                        ComposeLocals currentLocals6 = composerImpl.currentLocals();
                        // This row uses the plain modifier, so unlike the member and owner rows it
                        // is not clickable.
                        Modifier resolve6 = ComposeMeasure.resolve(composerImpl, modifier);
                        ComposeProfiler.companion.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeSetters.setKeyed(composerImpl, setMeasurePolicy, metaRowPolicy);
                        ComposeSetters.setKeyed(composerImpl, setLocals, currentLocals6);
                        ResultFailure.setHashed(hashCode6, composerImpl, setCompositeKeyHash, composerImpl);
                        ComposeSetters.setKeyed(composerImpl, setModifier, resolve6);
                        // The explicit badge needs both the explicit flag and a type equal to
                        // "album"; an explicit page of another type shows only the text.
                        if (contextPageModel.getExplicit() && StringUtils3.areEqual(contextPageModel.getType(), "album")) {
                            composerImpl.startReplaceableGroup(1568762661);
                            SpacerDivider.explicitBadge(null, composerImpl, 0);
                            ResultFailure.spacer(modifier, 6.0f, composerImpl, false);
                        } else {
                            composerImpl.startReplaceableGroup(1568908733);
                            composerImpl.endGroup(false);
                        }
                        // Meta text is drawn at 0.7 alpha of textColor and 13 sp, smaller than the
                        // 14 sp lines above.
                        TextComposables.text(contextPageModel.getMetaLine(), null, ColorUtils.withAlpha(0.7f, ColorScheme.textColor), null, FontSizes.sp(13), null, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 262122);
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                    }
                    // Closes the column node opened at the start of this branch.
                    composerImpl.endGroup(true);
                } else {
                    // With no relevant change, the composer skips this whole group and keeps its
                    // previous output.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Reads the slots in the order the general constructor stored them and forwards
                // them. The flags argument is only null-checked, and ChangedFlags.update(1) is
                // passed in its place.
                PageModel pageModel = (PageModel) this.contextPage;
                PageModel pageModel2 = (PageModel) this.playlistState;
                ListCallback callback = (ListCallback) this.navigator;
                String title = (String) this.context;
                String subtitle = (String) this.onAction;
                boolean flag = this.canNavigate;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                BackdropComposables.backdrop(pageModel, pageModel2, callback, title, subtitle, flag, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Same forwarding as case 1, here to CollapsibleSection.section, with the slots
                // read as title, subtitle, label, click callback and modifier.
                String title = (String) this.contextPage;
                String subtitle = (String) this.playlistState;
                String trackCountLabel = (String) this.navigator;
                Function0 onClick = (Function0) this.context;
                Modifier modifier = (Modifier) this.onAction;
                boolean flag = this.canNavigate;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                CollapsibleSection.section(title, subtitle, trackCountLabel, onClick, modifier, flag, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default: {
                // Reached for caseIndex 3 from the third constructor, and for any other value
                // outside 0 to 2.
                Navigator navigator = (Navigator) this.navigator;
                MutableState2 onAction = (MutableState2) this.onAction;
                ActionHandler4 actionHandler = (ActionHandler4) this.contextPage;
                boolean canNavigate = this.canNavigate;
                ReadableState hiddenState = (MutableState2) this.playlistState;
                PageStateHolder pageStateHolder = (PageStateHolder) this.context;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                boolean notSkipping = (changed & 3) != 2;
                // Same skip test as case 0.
                int forceBit = 1 & changed;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceBit, notSkipping)) {
                    // While hiddenState holds true, only an empty group is emitted; otherwise the
                    // link header and a gap below it are shown.
                    if (!((Boolean) hiddenState.getValue())) {
                        composerImpl.startReplaceableGroup(536650963);
                        // The StateCallback is rebuilt whenever onAction changes, so it never
                        // holds an outdated state object.
                        boolean changedState = composerImpl.changed(onAction);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changedState || rememberedValue == ComposerEmptyKey.EMPTY) {
                            rememberedValue = new StateCallback(onAction, (byte) 18);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        // The header reads the current LinkState from pageStateHolder and the
                        // current text of actionHandler.state on each composition.
                        SpacerDivider.linkHeader(navigator, (Function0) rememberedValue, (LinkState) pageStateHolder.getValue(), (String) actionHandler.state.text.getValue(), composerImpl, LinkState.stability << 6);
                        // The gap below the header is 4 when canNavigate is true and 14 otherwise.
                        NowPlayingUtils.addSpacer(composerImpl, ModifierDefaults.height(EmptyModifier.INSTANCE, canNavigate ? 4.0f : 14.0f));
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(537044973);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
