/*
 * Renders an account menu as a composable lambda. The kind byte picks one of two layouts; invoke
 * takes the composer and change flags as its second and third arguments and ignores the first.
 * Both layouts emit one column: a header row with an avatar beside the name, email and plan, then
 * a divider, up to three menu entries, a second divider and a spacer. Each entry's click action is
 * built from the captured onDismiss, navigator and account, and is cached in a composer slot. Node
 * starts, group starts and their end calls must stay paired in the order shown, because the
 * composer matches slots by position.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.PersonKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.revera.R;

import com.music.spotui.data.entity.AccountModel;

import java.util.Locale;

public final class AccountContent implements TriFunction {
    /**
     * Selects the layout: 0 takes the first branch of invoke, and every other value takes the
     * second.
     */
    public final byte kind;
    public final Function0 onDismiss;
    public final Navigator navigator;
    public final AccountModel account;

    public AccountContent(Function0 onDismiss, Navigator navigator, AccountModel account, byte kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.navigator = navigator;
        this.account = account;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            // Layout 0 styles its text through AppTheme typography and draws the avatar with a
            // helper that is given an initial letter to show.
            case 0: {
                Function0 onDismiss = this.onDismiss;
                Navigator navigator = this.navigator;
                AccountModel account = this.account;
                ComposerImpl composerImpl = (ComposerImpl) obj2;
                int changed = (Integer) obj3;
                // Marks a slot that has never been written. The remembered-action checks below
                // compare against it, so the first composition always builds each action.
                EmptyMarker empty = ComposerEmptyKey.empty;
                // z is false only when bit 4 is set and bit 0 is clear. For example, changed = 16
                // gives 16 & 17 = 16, so z is false; changed = 17 or 0 gives z = true.
                // shouldExecute weighs z together with bit 0 to choose between composing the body
                // and skipToGroupEnd.
                boolean z = (changed & 17) != 16;
                if (composerImpl.shouldExecute(changed & 1, z)) {
                    ModifierDefaults modifierDefaults = ModifierDefaults.instance;
                    Modifier rootModifier = ModifierHelpers.decorate(modifierDefaults);
                    VerticalArrangement arrangementTop = FloatUtils.arrangementTop;
                    HorizontalAlignment alignStart = DeviceRef.alignStart;
                    // The root column's measure policy, key hash, locals and materialized modifier
                    // are all read before the node is started, and then written into it just
                    // after.
                    LayoutResult columnPolicy = LayoutFactory.column(arrangementTop, alignStart, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeLocals locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier rootMaterialized = ComposeMeasure.materialize(composerImpl, rootModifier);
                    NodeFactory nodeFactory = ComposerLocals.nodeFactory;
                    // On the first composition (inserting) a new layout node is built from
                    // nodeFactory. On a recomposition the node already in this slot is reused, and
                    // only its values are written again.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ModifierKey modifierKey = DeviceRef.setMeasurePolicy;
                    // The four values go to the node under the DeviceRef setter keys; the row and
                    // text columns below reuse the same four keys.
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey, columnPolicy);
                    ModifierKey modifierKey2 = DeviceRef.setLocalMap;
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey2, locals);
                    Integer valueOf = keyHash;
                    ModifierKey modifierKey3 = DeviceRef.setCompositeKeyHash;
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey3, valueOf);
                    ComposeSetters.updateSemanticsKeys(composerImpl);
                    ModifierKey modifierKey4 = DeviceRef.setModifier;
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey4, rootMaterialized);
                    VerticalAlignment centerVertically = DeviceRef.centerVertically;
                    Modifier fullWidth = SizeModifiers.fillWidth(modifierDefaults, 1.0F);
                    float horizontalPadding = AppTheme.horizontalPadding;
                    // Header padding is AppTheme.horizontalPadding on both sides, 4 on top and 16
                    // below, across the full width.
                    Modifier headerModifier = PaddingModifiers.padding(fullWidth, horizontalPadding, 4.0F, horizontalPadding, 16.0F);
                    RowPolicy rowPolicy = RowLayout.row(FloatUtils.arrangementStart, centerVertically, composerImpl, 48);
                    int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeLocals rowLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposeMeasure.materialize(composerImpl, headerModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey, rowPolicy);
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey2, rowLocals);
                    // For nested nodes the key hash is written through
                    // ErrorMapper.updateCompositeKeyHash, not through the direct setter used for
                    // the root.
                    ErrorMapper.updateCompositeKeyHash(rowKeyHash, composerImpl, modifierKey3, composerImpl);
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey4, rowMaterialized);
                    String imageUrl = account.getImageUrl();
                    // The initial is the first character of the trimmed name, upper-cased with
                    // Locale.ROOT so the result does not depend on the device language. For
                    // example, "  émile " trims to "émile" and gives "É". A name that is empty
                    // after trimming gives null, which leads to the bullet fallback.
                    Character firstChar = StringHelpers.firstCharOrNull(StringHelpers.trim(account.getName()).toString());
                    String initial;
                    if (firstChar != null) {
                        String valueOf2 = String.valueOf(firstChar.charValue());
                        initial = valueOf2.toUpperCase(Locale.ROOT);
                    } else {
                        initial = "•";
                    }
                    // The avatar is drawn at size 56 from the image URL and the initial, and is
                    // labelled with the account title string.
                    FloatUtils.avatar(imageUrl, initial, RangeUtils.stringResource(composerImpl, R.string.account_title), null, 56.0F, composerImpl, 199680, 16);
                    // 14 of start padding separates the text column from the avatar.
                    Modifier textColumnModifier = PaddingModifiers.paddingWithDefaults(modifierDefaults, 14.0F, 0.0F, 0.0F, 0.0F, 14);
                    LayoutResult textColumnPolicy = LayoutFactory.column(arrangementTop, alignStart, composerImpl, 0);
                    int textKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeLocals textLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier textMaterialized = ComposeMeasure.materialize(composerImpl, textColumnModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey, textColumnPolicy);
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey2, textLocals);
                    ErrorMapper.updateCompositeKeyHash(textKeyHash, composerImpl, modifierKey3, composerImpl);
                    ComposeSetters.updateRememberedValue(composerImpl, modifierKey4, textMaterialized);
                    // A replace group wraps the name lookup because its fallback calls
                    // stringResource with the composer. A blank name such as "   " is replaced by
                    // the account screen string.
                    composerImpl.startReplaceGroup(-1958662535);
                    String name2 = account.getName();
                    if (StringHelpers.isBlank(name2)) {
                        name2 = RangeUtils.stringResource(composerImpl, R.string.immersive_screens_account);
                    }
                    composerImpl.end(false);
                    ComposeJava.text(name2, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, AppTheme.typography().title, 110590, composerImpl, 0, 0);
                    // The email and plan lines appear only when non-blank. Each outcome opens its
                    // own keyed group, even the empty one, so switching between shown and hidden
                    // swaps one group for another instead of moving the slots that follow.
                    if (!StringHelpers.isBlank(account.getEmail())) {
                        composerImpl.startReplaceGroup(-588685943);
                        ComposeJava.text(account.getEmail(), null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, AppTheme.typography().body, 110590, composerImpl, 0, 0);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-588573785);
                        composerImpl.end(false);
                    }
                    if (!StringHelpers.isBlank(account.getPlan())) {
                        composerImpl.startReplaceGroup(-588518357);
                        // The plan uses the label style, copied with the theme accent as its color
                        // and zero or null for the other arguments.
                        ComposeJava.text(account.getPlan(), null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ComposeJava.copyStyle(AppTheme.typography().label, AppTheme.accentColor(), 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214), 131070, composerImpl, 0, 0);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-588399193);
                        composerImpl.end(false);
                    }
                    // Closes the text column and then the header row. The root column stays open
                    // until the last end(true).
                    composerImpl.end(true);
                    composerImpl.end(true);
                    long dividerColor = AppTheme.dividerColor;
                    CopyLinkIcons.divider(null, 0.0F, dividerColor, composerImpl, 0, 3);
                    MutableStateFlow configState = PlayerConfigCache.configFlow;
                    String str = PlayerConfigCache.cachedValue;
                    // The view-profile entry exists only while PlayerConfigCache.cachedValue is
                    // non-null. The two branch keys differ, so switching state replaces the group
                    // instead of reusing its slots.
                    if (str == null) {
                        composerImpl.startReplaceGroup(2053063490);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(2053063491);
                        String viewProfile = RangeUtils.stringResource(composerImpl, R.string.view_profile);
                        // changed compares by equality and changedInstance by identity. The action
                        // is rebuilt if any of its four captured inputs differ or the slot is
                        // still empty; otherwise the stored instance is reused, so the menu item
                        // keeps the same callback object across recompositions.
                        boolean g = composerImpl.changed(onDismiss) | composerImpl.changedInstance(navigator) | composerImpl.changed(str) | composerImpl.changedInstance(account);
                        Object remembered = composerImpl.rememberedValue();
                        if (g || remembered == empty) {
                            // The trailing byte is passed on to ViewProfileAction: this layout
                            // passes 0 and the other layout passes 1.
                            ViewProfileAction action = new ViewProfileAction(onDismiss, navigator, str, account, (byte) 0);
                            composerImpl.updateRememberedValue(action);
                            remembered = action;
                        }
                        CopyLinkIcons.menuItem(viewProfile, (Function0) remembered, composerImpl, 0);
                        composerImpl.end(false);
                    }
                    String settings = RangeUtils.stringResource(composerImpl, R.string.settings_title);
                    // The settings action captures only onDismiss and navigator, so only those two
                    // are checked.
                    boolean g2 = composerImpl.changed(onDismiss) | composerImpl.changedInstance(navigator);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (g2 || remembered2 == empty) {
                        remembered2 = new SettingsAction(onDismiss, navigator, (byte) 0);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    CopyLinkIcons.menuItem(settings, (Function0) remembered2, composerImpl, 0);
                    // Two spaces and an arrow are appended to the label, so a string "Account"
                    // would read "Account  ↗".
                    String concat = RangeUtils.stringResource(composerImpl, R.string.immersive_screens_account_page).concat("  ↗");
                    // This entry's action captures only onDismiss, so a new onDismiss is the only
                    // thing that rebuilds it.
                    boolean g3 = composerImpl.changed(onDismiss);
                    Object remembered3 = composerImpl.rememberedValue();
                    if (g3 || remembered3 == empty) {
                        remembered3 = new CallbackAction(onDismiss, (byte) 19);
                        composerImpl.updateRememberedValue(remembered3);
                    }
                    CopyLinkIcons.menuItem(concat, (Function0) remembered3, composerImpl, 0);
                    CopyLinkIcons.divider(null, 0.0F, dividerColor, composerImpl, 0, 3);
                    // An 8-high spacer follows the last divider, and then end(true) closes the
                    // root column.
                    NowPlayingUtils.addSpacer(composerImpl, SizeModifiers.height(modifierDefaults, 8.0F));
                    composerImpl.end(true);
                } else {
                    // When the flags allow skipping, the composer jumps past this whole group and
                    // keeps what it emitted before.
                    composerImpl.skipToGroupEnd();
                }
                // Unit is returned because the lambda is called as a Kotlin function type.
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here. This layout draws its avatar inline in a round box
            // and gives its text explicit sp sizes and colors.
            default: {
                Function0 onDismiss = this.onDismiss;
                Navigator navigator = this.navigator;
                AccountModel account = this.account;
                ComposerImpl composerImpl2 = (ComposerImpl) obj2;
                int changed = (Integer) obj3;
                EmptyMarker empty = ComposerEmptyKey.empty;
                boolean z2 = (changed & 17) != 16;
                int skipBit = changed & 1;
                if (composerImpl2.shouldExecute(skipBit, z2)) {
                    ModifierDefaults modifierDefaults = ModifierDefaults.instance;
                    Modifier rootModifier = ModifierHelpers.decorate(modifierDefaults);
                    VerticalArrangement arrangementTop = FloatUtils.arrangementTop;
                    HorizontalAlignment alignStart = DeviceRef.alignStart;
                    LayoutResult columnPolicy = LayoutFactory.column(arrangementTop, alignStart, composerImpl2, 0);
                    int keyHash = Long.hashCode(composerImpl2.compoundKeyHash);
                    ComposeLocals locals = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier rootMaterialized = ComposeMeasure.materialize(composerImpl2, rootModifier);
                    NodeFactory nodeFactory = ComposerLocals.nodeFactory;
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ModifierKey modifierKey5 = DeviceRef.setMeasurePolicy;
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey5, columnPolicy);
                    ModifierKey modifierKey6 = DeviceRef.setLocalMap;
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey6, locals);
                    Integer valueOf3 = keyHash;
                    ModifierKey modifierKey7 = DeviceRef.setCompositeKeyHash;
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey7, valueOf3);
                    ComposeSetters.updateSemanticsKeys(composerImpl2);
                    ModifierKey modifierKey8 = DeviceRef.setModifier;
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey8, rootMaterialized);
                    VerticalAlignment centerVertically = DeviceRef.centerVertically;
                    Modifier headerModifier = PaddingModifiers.padding(SizeModifiers.fillWidth(modifierDefaults, 1.0F), 16.0F, 4.0F, 16.0F, 16.0F);
                    RowPolicy rowPolicy = RowLayout.row(FloatUtils.arrangementStart, centerVertically, composerImpl2, 48);
                    int rowKeyHash = Long.hashCode(composerImpl2.compoundKeyHash);
                    ComposeLocals rowLocals = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposeMeasure.materialize(composerImpl2, headerModifier);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey5, rowPolicy);
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey6, rowLocals);
                    ErrorMapper.updateCompositeKeyHash(rowKeyHash, composerImpl2, modifierKey7, composerImpl2);
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey8, rowMaterialized);
                    // The avatar box is sized 56 and clipped to a circle, then filled with a fixed
                    // ARGB color. The background shape is a rectangle, but because the clip comes
                    // first the filled area stays round.
                    Modifier avatarClip = ClipModifiers.clip(SizeModifiers.size(modifierDefaults, 56.0F), Shapes.circle);
                    int colorIndex = AppColors.colorIndex;
                    Modifier avatarModifier = BackgroundModifiers.background(avatarClip, Colors.fromArgb(4282006074L), FloatUtils.rectangleShape);
                    // The box policy centers its one child, which is either the cover image or the
                    // icon.
                    BoxPolicy boxPolicy = BoxLayout.measurePolicy(DeviceRef.center, false);
                    int boxKeyHash = Long.hashCode(composerImpl2.compoundKeyHash);
                    ComposeLocals boxLocals = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposeMeasure.materialize(composerImpl2, avatarModifier);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey5, boxPolicy);
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey6, boxLocals);
                    ErrorMapper.updateCompositeKeyHash(boxKeyHash, composerImpl2, modifierKey7, composerImpl2);
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey8, boxMaterialized);
                    // A non-blank image URL draws the cover at 56. Otherwise the rounded person
                    // icon is drawn at 30, tinted with the primary text color, in the center of
                    // the circle.
                    if (!StringHelpers.isBlank(account.getImageUrl())) {
                        composerImpl2.startReplaceGroup(663111972);
                        SpotifyUiUtils.drawCoverImage(account.getImageUrl(), 56.0F, composerImpl2, 48);
                        composerImpl2.end(false);
                    } else {
                        composerImpl2.startReplaceGroup(-918299874);
                        ImageVector placeholder = PersonKt.getPerson(Icons.Rounded.INSTANCE);
                        long tint = AppColors.primaryText;
                        IconComposable.icon(placeholder, null, SizeModifiers.size(modifierDefaults, 30.0F), tint, composerImpl2, 432, 0);
                        composerImpl2.end(false);
                    }
                    // The avatar box closes before the spacer, so the spacer and the text column
                    // sit beside the box inside the row.
                    composerImpl2.end(true);
                    // A 14-wide spacer separates the avatar from the text; layout 0 uses padding
                    // for this gap instead.
                    NowPlayingUtils.addSpacer(composerImpl2, SizeModifiers.width(modifierDefaults, 14.0F));
                    LayoutResult textColumnPolicy = LayoutFactory.column(arrangementTop, alignStart, composerImpl2, 0);
                    int textKeyHash = Long.hashCode(composerImpl2.compoundKeyHash);
                    ComposeLocals textLocals = composerImpl2.getCurrentCompositionLocalMap();
                    // The text column uses the plain modifier, with no padding.
                    Modifier textMaterialized = ComposeMeasure.materialize(composerImpl2, modifierDefaults);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey5, textColumnPolicy);
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey6, textLocals);
                    ErrorMapper.updateCompositeKeyHash(textKeyHash, composerImpl2, modifierKey7, composerImpl2);
                    ComposeSetters.updateRememberedValue(composerImpl2, modifierKey8, textMaterialized);
                    composerImpl2.startReplaceGroup(1932412063);
                    String name3 = account.getName();
                    if (StringHelpers.isBlank(name3)) {
                        name3 = RangeUtils.stringResource(composerImpl2, R.string.spotify_user);
                    }
                    composerImpl2.end(false);
                    // The name is set at 18 sp, bold, in the primary text color; a blank name
                    // falls back to the generic user string.
                    TextComposable.text(name3, null, AppColors.primaryText, null, ComposeDimens.sp(18), null, FontWeights.bold, null, 0L, null, 0L, 2, false, 1, 0, null,
                            null, composerImpl2, 1597440, 24960, 241578);
                    // Here each branch only opens its group, and a single end after the if/else
                    // closes whichever one was opened, so both paths still open exactly one group.
                    if (!StringHelpers.isBlank(account.getEmail())) {
                        composerImpl2.startReplaceGroup(-224552243);
                        TextComposable.text(account.getEmail(), null, AppColors.secondaryText, null, ComposeDimens.sp(13), null, null, null, 0L, null, 0L, 2, false,
                                1, 0, null, null, composerImpl2, 24576, 24960, 241642);
                    } else {
                        composerImpl2.startReplaceGroup(-224453260);
                    }
                    composerImpl2.end(false);
                    if (!StringHelpers.isBlank(account.getPlan())) {
                        composerImpl2.startReplaceGroup(1932424012);
                        // The plan is inserted as the one format argument of a string resource,
                        // instead of being shown as is like in layout 0.
                        TextComposable.text(RangeUtils.stringResourceFormat(R.string.spotify_plan, new Object[]{account.getPlan()}, composerImpl2), null, AppColors.accent(), null,
                                ComposeDimens.sp(12), null, FontWeights.medium, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 1597440,
                                0, 262058);
                    } else {
                        composerImpl2.startReplaceGroup(-224276684);
                    }
                    composerImpl2.end(false);
                    composerImpl2.end(true);
                    composerImpl2.end(true);
                    // Dividers in this layout use a fixed ARGB color instead of the theme divider
                    // color.
                    CopyLinkIcons.divider(null, 0.0F, Colors.fromArgb(4280953386L), composerImpl2, 0, 3);
                    // The Android Context is read from LocalContext through the composer so the
                    // account-page action can capture it.
                    Context context = (Context) composerImpl2.consume(AndroidCompositionLocals_androidKt.LocalContext);
                    MutableStateFlow configState = PlayerConfigCache.configFlow;
                    String str2 = PlayerConfigCache.cachedValue;
                    if (str2 == null) {
                        composerImpl2.startReplaceGroup(2104288028);
                        composerImpl2.end(false);
                    } else {
                        composerImpl2.startReplaceGroup(2104288029);
                        // Follows the same caching pattern as layout 0, but the entries render
                        // through drawTitledText and ViewProfileAction receives byte 1.
                        String viewProfile = RangeUtils.stringResource(composerImpl2, R.string.view_profile);
                        boolean g4 = composerImpl2.changed(onDismiss) | composerImpl2.changedInstance(navigator) | composerImpl2.changed(str2) | composerImpl2.changedInstance(account);
                        Object remembered4 = composerImpl2.rememberedValue();
                        if (g4 || remembered4 == empty) {
                            ViewProfileAction action = new ViewProfileAction(onDismiss, navigator, str2, account, (byte) 1);
                            composerImpl2.updateRememberedValue(action);
                            remembered4 = action;
                        }
                        SpotifyUiUtils.drawTitledText(viewProfile, 0L, (Function0) remembered4, composerImpl2, 0);
                        composerImpl2.end(false);
                    }
                    String settings = RangeUtils.stringResource(composerImpl2, R.string.settings_title);
                    boolean g5 = composerImpl2.changed(onDismiss) | composerImpl2.changedInstance(navigator);
                    Object remembered5 = composerImpl2.rememberedValue();
                    if (g5 || remembered5 == empty) {
                        // SettingsAction receives byte 2 here, compared with 0 in layout 0.
                        remembered5 = new SettingsAction(onDismiss, navigator, (byte) 2);
                        composerImpl2.updateRememberedValue(remembered5);
                    }
                    SpotifyUiUtils.drawTitledText(settings, 0L, (Function0) remembered5, composerImpl2, 0);
                    String concat2 = RangeUtils.stringResource(composerImpl2, R.string.account_page_title).concat("  ↗");
                    // The account-page action captures the Context instead of navigator, so it is
                    // rebuilt when onDismiss or the Context instance changes.
                    boolean g6 = composerImpl2.changed(onDismiss) | composerImpl2.changedInstance(context);
                    Object remembered6 = composerImpl2.rememberedValue();
                    if (g6 || remembered6 == empty) {
                        remembered6 = new ContextAction(onDismiss, context, (byte) 1);
                        composerImpl2.updateRememberedValue(remembered6);
                    }
                    SpotifyUiUtils.drawTitledText(concat2, 0L, (Function0) remembered6, composerImpl2, 0);
                    CopyLinkIcons.divider(null, 0.0F, Colors.fromArgb(4280953386L), composerImpl2, 0, 3);
                    NowPlayingUtils.addSpacer(composerImpl2, SizeModifiers.height(modifierDefaults, 8.0F));
                    composerImpl2.end(true);
                } else {
                    // When skipping is allowed, the composer keeps the previous output for this
                    // whole group.
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
