package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.PersonKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.revera.R;

import com.music.spotui.data.entity.AccountModel;

import java.util.Locale;

/**
 * Renders the account sheet. kind picks the layout: 0 uses theme metrics and typography from
 * SharedMetricsHolder with an initial-letter avatar. Any other value uses fixed sizes and colors
 * with an image or placeholder avatar. Both show a header, then the profile, settings and
 * account-page entries between two dividers.
 */
public final class AccountContent implements Function3 {
    public final byte kind;
    public final Function0 onDismiss;
    public final NavController navigator;
    public final AccountModel account;

    /**
     * onDismiss, navigator and account are captured by the remembered menu actions built during
     * composition.
     */
    public AccountContent(Function0 onDismiss, NavController navigator, AccountModel account, byte kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.navigator = navigator;
        this.account = account;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Function0 onDismiss = this.onDismiss;
                NavController navigator = this.navigator;
                AccountModel account = this.account;
                Composer composerImpl = (Composer) obj2;
                int changed = (Integer) obj3;
                Object empty = Composer.Companion.getEmpty();
                // The body is skipped only when bits 0 and 4 of changed read exactly 16; bit 0 is
                // also passed to shouldExecute on its own.
                boolean z = (changed & 17) != 16;
                if (composerImpl.shouldExecute(z, changed & 1)) {
                    Modifier modifierDefaults = Modifier.Companion;
                    Modifier rootModifier = ModifierHelpers.decorate(modifierDefaults);
                    Arrangement.Vertical arrangementTop = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal alignStart = Alignment.Companion.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rootModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Every layout node follows the same order: start it, create it on first
                    // insertion or reuse the existing one, then write measure policy, locals, key
                    // hash and modifier. The node stays open until its matching end(true).
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 modifierKey = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeJava.set(composerImpl, modifierKey, columnPolicy);
                    Function2 modifierKey2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeJava.set(composerImpl, modifierKey2, locals);
                    Integer valueOf = keyHash;
                    Function2 modifierKey3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeJava.set(composerImpl, modifierKey3, valueOf);
                    ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
                    Function2 modifierKey4 = ComposeUiNode.Companion.getSetModifier();
                    ComposeJava.set(composerImpl, modifierKey4, rootMaterialized);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    Modifier fullWidth = SizeKt.fillMaxWidth(modifierDefaults, 1.0F);
                    float horizontalPadding = AppTheme.horizontalPadding;
                    Modifier headerModifier = ComposeJava.padding(fullWidth, horizontalPadding, 4.0F, horizontalPadding, 16.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
                    int rowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, headerModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeJava.set(composerImpl, modifierKey, rowPolicy);
                    ComposeJava.set(composerImpl, modifierKey2, rowLocals);
                    ComposeJava.set(composerImpl, modifierKey3, rowKeyHash);
                    ComposeJava.set(composerImpl, modifierKey4, rowMaterialized);
                    String imageUrl = account.getImageUrl();
                    // Avatar initial: the trimmed name's first char, uppercased with Locale.ROOT
                    // so the device locale can't change the letter. For example, "  anna" gives
                    // "A". An empty or all-space name gives "•".
                    Character firstChar = StringsKt.firstOrNull((CharSequence) StringsKt.trim((CharSequence) account.getName()).toString());
                    String initial;
                    if (firstChar != null) {
                        String valueOf2 = String.valueOf(firstChar.charValue());
                        initial = valueOf2.toUpperCase(Locale.ROOT);
                    } else {
                        initial = "•";
                    }
                    FloatUtils.avatar(imageUrl, initial, StringResources_androidKt.stringResource(R.string.account_title, composerImpl, 0), null, 56.0F, composerImpl, 199680, 16);
                    Modifier textColumnModifier = ComposeJava.padding(modifierDefaults, 14.0F, 0.0F, 0.0F, 0.0F);
                    MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composerImpl, 0);
                    int textKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap textLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier textMaterialized = ComposedModifierKt.materializeModifier(composerImpl, textColumnModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeJava.set(composerImpl, modifierKey, textColumnPolicy);
                    ComposeJava.set(composerImpl, modifierKey2, textLocals);
                    ComposeJava.set(composerImpl, modifierKey3, textKeyHash);
                    ComposeJava.set(composerImpl, modifierKey4, textMaterialized);
                    composerImpl.startReplaceGroup(-1958662535);
                    String name2 = account.getName();
                    // A blank name falls back to a string resource, so the title is never empty.
                    if (StringsKt.isBlank(name2)) {
                        name2 = StringResources_androidKt.stringResource(R.string.immersive_screens_account, composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup();
                    ComposeJava.text(name2, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, AppTheme.typography().title, 110590, composerImpl, 0, 0);
                    // Email and plan rows appear only when non-blank. Each empty else branch still
                    // opens and closes a group with its own key, so every branch has a distinct
                    // group and start/end calls stay paired.
                    if (!StringsKt.isBlank(account.getEmail())) {
                        composerImpl.startReplaceGroup(-588685943);
                        ComposeJava.text(account.getEmail(), null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, AppTheme.typography().body, 110590, composerImpl, 0, 0);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-588573785);
                        composerImpl.endReplaceGroup();
                    }
                    if (!StringsKt.isBlank(account.getPlan())) {
                        composerImpl.startReplaceGroup(-588518357);
                        ComposeJava.text(account.getPlan(), null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ComposeJava.copyStyle(AppTheme.typography().label, AppTheme.accentColor(), 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214), 131070, composerImpl, 0, 0);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-588399193);
                        composerImpl.endReplaceGroup();
                    }
                    // Closes the text column, then the header row; the root column stays open for
                    // the menu.
                    composerImpl.endNode();
                    composerImpl.endNode();
                    long dividerColor = AppTheme.dividerColor;
                    ComposeJava.divider(null, 0.0F, dividerColor, 3, composerImpl, 0);
                    MutableStateFlow configState = PlayerConfigCache.configFlow;
                    String str = PlayerConfigCache.cachedValue;
                    // The view-profile entry exists only while PlayerConfigCache.cachedValue is
                    // non-null. The two branch keys differ, so switching state replaces the group
                    // instead of reusing its slots.
                    if (str == null) {
                        composerImpl.startReplaceGroup(2053063490);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(2053063491);
                        String viewProfile = StringResources_androidKt.stringResource(R.string.view_profile, composerImpl, 0);
                        // Non-short-circuit | makes every changed() check run on each pass. The
                        // action is rebuilt when any captured value differs or the slot is still
                        // empty; otherwise the same instance is reused.
                        boolean g = composerImpl.changed(onDismiss) | composerImpl.changedInstance(navigator) | composerImpl.changed(str) | composerImpl.changedInstance(account);
                        Object remembered = composerImpl.rememberedValue();
                        if (g || remembered == empty) {
                            ViewProfileAction action = new ViewProfileAction(onDismiss, navigator, str, account, (byte) 0);
                            composerImpl.updateRememberedValue(action);
                            remembered = action;
                        }
                        CopyLinkIcons.menuItem(viewProfile, (Function0) remembered, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    }
                    String settings = StringResources_androidKt.stringResource(R.string.settings_title, composerImpl, 0);
                    // Only onDismiss and navigator are captured, so only they trigger a rebuild.
                    boolean g2 = composerImpl.changed(onDismiss) | composerImpl.changedInstance(navigator);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (g2 || remembered2 == empty) {
                        remembered2 = new SettingsAction(onDismiss, navigator, (byte) 0);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    CopyLinkIcons.menuItem(settings, (Function0) remembered2, composerImpl, 0);
                    String concat = StringResources_androidKt.stringResource(R.string.immersive_screens_account_page, composerImpl, 0).concat("  ↗");
                    // Only onDismiss is captured here.
                    boolean g3 = composerImpl.changed(onDismiss);
                    Object remembered3 = composerImpl.rememberedValue();
                    if (g3 || remembered3 == empty) {
                        remembered3 = new CallbackAction(onDismiss, (byte) 19);
                        composerImpl.updateRememberedValue(remembered3);
                    }
                    CopyLinkIcons.menuItem(concat, (Function0) remembered3, composerImpl, 0);
                    ComposeJava.divider(null, 0.0F, dividerColor, 3, composerImpl, 0);
                    SpacerKt.Spacer(ComposeJava.height(modifierDefaults, 8.0F), composerImpl, 0);
                    // Closes the root column; three nodes were started and three end(true) calls
                    // close them.
                    composerImpl.endNode();
                } else {
                    // Nothing in the body runs, so no remembered action is read or replaced.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 onDismiss = this.onDismiss;
                NavController navigator = this.navigator;
                AccountModel account = this.account;
                Composer composerImpl2 = (Composer) obj2;
                int changed = (Integer) obj3;
                Object empty = Composer.Companion.getEmpty();
                // Same skip rule as kind 0.
                boolean z2 = (changed & 17) != 16;
                int skipBit = changed & 1;
                if (composerImpl2.shouldExecute(z2, skipBit)) {
                    Modifier modifierDefaults = Modifier.Companion;
                    Modifier rootModifier = ModifierHelpers.decorate(modifierDefaults);
                    Arrangement.Vertical arrangementTop = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal alignStart = Alignment.Companion.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composerImpl2, 0);
                    int keyHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composerImpl2, rootModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    Function2 modifierKey5 = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeJava.set(composerImpl2, modifierKey5, columnPolicy);
                    Function2 modifierKey6 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeJava.set(composerImpl2, modifierKey6, locals);
                    Integer valueOf3 = keyHash;
                    Function2 modifierKey7 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeJava.set(composerImpl2, modifierKey7, valueOf3);
                    ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl2);
                    Function2 modifierKey8 = ComposeUiNode.Companion.getSetModifier();
                    ComposeJava.set(composerImpl2, modifierKey8, rootMaterialized);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // Fixed 16 padding here in place of the theme padding used by kind 0.
                    Modifier headerModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifierDefaults, 1.0F), 16.0F, 4.0F, 16.0F, 16.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl2, 48);
                    int rowKeyHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl2, headerModifier);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeJava.set(composerImpl2, modifierKey5, rowPolicy);
                    ComposeJava.set(composerImpl2, modifierKey6, rowLocals);
                    ComposeJava.set(composerImpl2, modifierKey7, rowKeyHash);
                    ComposeJava.set(composerImpl2, modifierKey8, rowMaterialized);
                    // Avatar box: a 56 square clipped to a circle with a fixed background color,
                    // its content centered.
                    Modifier avatarClip = ClipKt.clip(ComposeJava.size(modifierDefaults, 56.0F), RoundedCornerShapeKt.getCircleShape());
                    int colorIndex = AppColors.colorIndex;
                    Modifier avatarModifier = ComposeJava.background(avatarClip, ColorKt.Color(4282006074L), RectangleShapeKt.getRectangleShape());
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int boxKeyHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl2, avatarModifier);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeJava.set(composerImpl2, modifierKey5, boxPolicy);
                    ComposeJava.set(composerImpl2, modifierKey6, boxLocals);
                    ComposeJava.set(composerImpl2, modifierKey7, boxKeyHash);
                    ComposeJava.set(composerImpl2, modifierKey8, boxMaterialized);
                    // A non-blank image URL shows the image at the same 56 size. Otherwise a 30
                    // placeholder icon tinted primaryText sits centered in the circle.
                    if (!StringsKt.isBlank(account.getImageUrl())) {
                        composerImpl2.startReplaceGroup(663111972);
                        SpotifyUiUtils.drawCoverImage(account.getImageUrl(), 56.0F, composerImpl2, 48);
                        composerImpl2.endReplaceGroup();
                    } else {
                        composerImpl2.startReplaceGroup(-918299874);
                        ImageVector placeholder = PersonKt.getPerson(Icons.Rounded.INSTANCE);
                        long tint = AppColors.primaryText;
                        ComposeJava.icon(placeholder, null, ComposeJava.size(modifierDefaults, 30.0F), tint, 0, composerImpl2, 0);
                        composerImpl2.endReplaceGroup();
                    }
                    // Closes the avatar box first, so the spacer and text column become its
                    // siblings in the row.
                    composerImpl2.endNode();
                    SpacerKt.Spacer(ComposeJava.width(modifierDefaults, 14.0F), composerImpl2, 0);
                    MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composerImpl2, 0);
                    int textKeyHash = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
                    CompositionLocalMap textLocals = composerImpl2.getCurrentCompositionLocalMap();
                    // No padding modifier on this column; the 14 spacer before it supplies the gap
                    // kind 0 gets from padding.
                    Modifier textMaterialized = ComposedModifierKt.materializeModifier(composerImpl2, modifierDefaults);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeJava.set(composerImpl2, modifierKey5, textColumnPolicy);
                    ComposeJava.set(composerImpl2, modifierKey6, textLocals);
                    ComposeJava.set(composerImpl2, modifierKey7, textKeyHash);
                    ComposeJava.set(composerImpl2, modifierKey8, textMaterialized);
                    composerImpl2.startReplaceGroup(1932412063);
                    String name3 = account.getName();
                    if (StringsKt.isBlank(name3)) {
                        // Fallback uses a different string resource than kind 0.
                        name3 = StringResources_androidKt.stringResource(R.string.spotify_user, composerImpl2, 0);
                    }
                    composerImpl2.endReplaceGroup();
                    ComposeJava.text(name3, null, AppColors.primaryText, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, 0L, 2, false, 1, 0, null, null, 241578, composerImpl2, 0, 0);
                    // Here a single end(false) after the if/else closes whichever group was
                    // opened; each branch opens exactly one.
                    if (!StringsKt.isBlank(account.getEmail())) {
                        composerImpl2.startReplaceGroup(-224552243);
                        ComposeJava.text(account.getEmail(), null, AppColors.secondaryText, null, TextUnitKt.getSp(13), null, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, 241642, composerImpl2, 0, 0);
                    } else {
                        composerImpl2.startReplaceGroup(-224453260);
                    }
                    composerImpl2.endReplaceGroup();
                    if (!StringsKt.isBlank(account.getPlan())) {
                        composerImpl2.startReplaceGroup(1932424012);
                        // The plan is inserted into a formatted string resource rather than shown
                        // raw.
                        ComposeJava.text(StringResources_androidKt.stringResource(R.string.spotify_plan, new Object[]{account.getPlan()}, composerImpl2, 0), null, AppColors.accent(), null, TextUnitKt.getSp(12), null, FontWeight.Companion.getMedium(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 262058, composerImpl2, 0, 0);
                    } else {
                        composerImpl2.startReplaceGroup(-224276684);
                    }
                    composerImpl2.endReplaceGroup();
                    // Closes the text column, then the header row.
                    composerImpl2.endNode();
                    composerImpl2.endNode();
                    ComposeJava.divider(null, 0.0F, ColorKt.Color(4280953386L), 3, composerImpl2, 0);
                    // Context comes from the composition for the account-page action; a different
                    // Context rebuilds that action.
                    Context context = (Context) composerImpl2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    MutableStateFlow configState = PlayerConfigCache.configFlow;
                    String str2 = PlayerConfigCache.cachedValue;
                    // Same profileId rule as kind 0, with its own group keys and the menuRow
                    // helper.
                    if (str2 == null) {
                        composerImpl2.startReplaceGroup(2104288028);
                        composerImpl2.endReplaceGroup();
                    } else {
                        composerImpl2.startReplaceGroup(2104288029);
                        String viewProfile = StringResources_androidKt.stringResource(R.string.view_profile, composerImpl2, 0);
                        boolean g4 = composerImpl2.changed(onDismiss) | composerImpl2.changedInstance(navigator) | composerImpl2.changed(str2) | composerImpl2.changedInstance(account);
                        Object remembered4 = composerImpl2.rememberedValue();
                        if (g4 || remembered4 == empty) {
                            ViewProfileAction action = new ViewProfileAction(onDismiss, navigator, str2, account, (byte) 1);
                            composerImpl2.updateRememberedValue(action);
                            remembered4 = action;
                        }
                        SpotifyUiUtils.drawTitledText(viewProfile, 0L, (Function0) remembered4, composerImpl2, 0);
                        composerImpl2.endReplaceGroup();
                    }
                    String settings = StringResources_androidKt.stringResource(R.string.settings_title, composerImpl2, 0);
                    boolean g5 = composerImpl2.changed(onDismiss) | composerImpl2.changedInstance(navigator);
                    Object remembered5 = composerImpl2.rememberedValue();
                    if (g5 || remembered5 == empty) {
                        remembered5 = new SettingsAction(onDismiss, navigator, (byte) 2);
                        composerImpl2.updateRememberedValue(remembered5);
                    }
                    SpotifyUiUtils.drawTitledText(settings, 0L, (Function0) remembered5, composerImpl2, 0);
                    String concat2 = StringResources_androidKt.stringResource(R.string.account_page_title, composerImpl2, 0).concat("  ↗");
                    boolean g6 = composerImpl2.changed(onDismiss) | composerImpl2.changedInstance(context);
                    Object remembered6 = composerImpl2.rememberedValue();
                    if (g6 || remembered6 == empty) {
                        remembered6 = new ContextAction(onDismiss, context, (byte) 1);
                        composerImpl2.updateRememberedValue(remembered6);
                    }
                    SpotifyUiUtils.drawTitledText(concat2, 0L, (Function0) remembered6, composerImpl2, 0);
                    ComposeJava.divider(null, 0.0F, ColorKt.Color(4280953386L), 3, composerImpl2, 0);
                    SpacerKt.Spacer(ComposeJava.height(modifierDefaults, 8.0F), composerImpl2, 0);
                    // Closes the root column; four nodes were started and four end(true) calls
                    // close them.
                    composerImpl2.endNode();
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
