/*
 * Zero-argument callback that packs up to three captured objects and a kind byte. invoke switches
 * on kind, casts the three slots to the types that branch expects and runs one action, such as
 * answering a prompt, dismissing or starting an update, queueing or playing tracks, sharing text
 * or changing a setting. Each typed constructor fixes the kind and places its arguments in
 * particular slots. A kind paired with slots of the wrong types fails with ClassCastException.
 * Kinds with no case of their own fall to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.galnezo.extensions.Block;
import app.galnezo.extensions.Category;
import app.galnezo.extensions.Surface;
import app.revera.R;

import com.music.spotui.cli.CliReceiver;
import com.music.spotui.data.entity.ContextPageModel;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SuspendActionRunner implements r13 {
    /**
     * Chooses the branch in invoke. The slot each argument lands in must match the casts that
     * branch makes.
     */
    public final byte kind;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Generic constructor: the caller picks the kind, and first, second and third are stored in
     * that order.
     */
    public SuspendActionRunner(Object first, Object second, Object third, Object extra, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 2 slots: context, release, dialog state.
     */
    public SuspendActionRunner(Context context, ReleaseInfo release, ik6 dialogState) {
        this.kind = (byte) 2;
        AppUpdater appUpdater = AppUpdater.instance;
        this.first = context;
        this.second = release;
        this.third = dialogState;
    }

    /**
     * Kind 3 slots: scope, context, release.
     */
    public SuspendActionRunner(bc1 scope, Context context, ReleaseInfo release) {
        this.kind = (byte) 3;
        AppUpdater appUpdater = AppUpdater.instance;
        this.first = scope;
        this.second = context;
        this.third = release;
    }

    /**
     * Kind 28 puts the callback in first and the registry in second, the reverse of the parameter
     * order, because branch 28 reads them from those slots.
     */
    public SuspendActionRunner(DeviceRegistry2 registry, r13 callback, t26 navController) {
        this.kind = (byte) 28;
        this.second = registry;
        this.first = callback;
        this.third = navController;
    }

    /**
     * Kind 19 puts the item in second and the dialog state in third.
     */
    public SuspendActionRunner(Context context, hx5 dialogState, TimedItem item) {
        this.kind = (byte) 19;
        this.first = context;
        this.third = dialogState;
        this.second = item;
    }

    /**
     * Kind 29 has no case of its own, so it reaches default. The slots are callback, input, text.
     */
    public SuspendActionRunner(InputHandler input, String text, r13 callback) {
        this.kind = (byte) 29;
        this.second = input;
        this.third = text;
        this.first = callback;
    }

    /**
     * Kind 17 slots: context, preset, dialog state.
     */
    public SuspendActionRunner(ReverbPreset preset, hx5 dialogState, Context context) {
        this.kind = (byte) 17;
        AudioEffects audioEffects = AudioEffects.INSTANCE;
        this.first = context;
        this.second = preset;
        this.third = dialogState;
    }

    public SuspendActionRunner(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Most branches return cu9.a. Branches 7, 8, 9, 11 and 12 return their own result instead.
     */
    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        cu9 unit = cu9.a;
        switch (this.kind) {
            case 0 -> {
                r13 callback = (r13) first;
                Prompt prompt = (Prompt) second;
                ((hx5) third).setValue(null);
                callback.invoke();
                x29 state = PromptManager.state;
                PromptManager.confirm(ServiceLocator.getContext(), prompt.id);
                return unit;
            }
            case 1 -> {
                Context context = (Context) first;
                Prompt prompt = (Prompt) second;
                ((hx5) third).setValue(null);
                x29 state = PromptManager.state;
                PromptManager.decline(context, prompt.id);
                return unit;
            }
            case 2 -> {
                AppUpdater updater = AppUpdater.instance;
                Context context = (Context) first;
                ReleaseInfo release = (ReleaseInfo) second;
                ik6 dialogState = (ik6) third;
                x29 state = AppUpdater.state;
                state.getClass();
                // Resets the updater state to IdleUpdateState, records the release version under
                // "dismissed" in the "updates" preferences (written asynchronously by apply), then
                // clears the dialog state.
                state.l(null, IdleUpdateState.INSTANCE);
                x99 prefsState = UpdatePrefs.state;
                context.getClass();
                context.getSharedPreferences("updates", 0).edit().putString("dismissed", release.version).apply();
                dialogState.setValue(null);
                return unit;
            }
            case 3 -> {
                bc1 scope = (bc1) first;
                AppUpdater updater = AppUpdater.instance;
                Context context = (Context) second;
                ReleaseInfo release = (ReleaseInfo) third;
                // Hands a new StartUpdateTask to hw9.Q with the captured scope, and returns cu9.a
                // right after.
                hw9.Q(scope, null, null, new StartUpdateTask(updater, context, release, null), 3);
                return unit;
            }
            case 4 -> {
                ManagedHolder holder = (ManagedHolder) first;
                HeaderData data = (HeaderData) second;
                kf7 generation = (kf7) third;
                // Releases the holder first. It then decrements the counter in a compare-and-set
                // loop that retries whenever another thread changed the value in between.
                holder.release();
                AtomicInteger counter = (VersionedCounter) data.counter;
                int element = generation.element;
                int current;
                // Decrements only while bits 27..30 still hold the captured generation
                do {
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == element ? current - 1 : current));
                return unit;
            }
            case 5 -> {
                vk9 visibilityState = (vk9) first;
                bc1 scope = (bc1) second;
                hx5 shownState = (hx5) third;
                yk9 stateImpl = (yk9) visibilityState;
                // Acts only when b() is true: it hands a DismissTask to hw9.Q and sets the shown
                // state to false right away.
                if (stateImpl.b()) {
                    hw9.Q(scope, null, null, new DismissTask(stateImpl, null), 3);
                    shownState.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 6 -> {
                q88 sheet = (q88) first;
                gq2 start = (gq2) second;
                gq2 end = (gq2) third;
                // Stores the two gq2 values into the sheet's f and g fields and touches nothing
                // else.
                sheet.f = start;
                sheet.g = end;
                return unit;
            }
            case 7 -> {
                q88 sheet = (q88) first;
                bc1 scope = (bc1) second;
                q88 target = (q88) third;
                // Starts yd0 on the target only when the sheet's c function accepts Expanded. The
                // branch returns Boolean.TRUE either way.
                if ((Boolean) sheet.c.invoke(r88.Expanded)) {
                    hw9.Q(scope, null, null, new yd0(target, null), 3);
                }
                return Boolean.TRUE;
            }
            case 8 -> {
                bg0 node = (bg0) first;
                // bg0.v1 may give no rectangle, and in that case the branch returns null.
                ce7 rect = bg0.v1(node, (d66) second, (d9) third);
                Object result = null;
                if (rect != null) {
                    w51 coordinator = node.A;
                    // When H equals -1, the message goes to l84.c, but the code still goes on to
                    // compute the result.
                    if (ab4.a(coordinator.H, -1L)) {
                        l84.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // The XOR flips the top bit of each 32-bit half of the offset from z1 before j
                    // applies it to the rectangle.
                    result = rect.j(coordinator.z1(rect, coordinator.w1(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 9 -> {
                yo0 pinner = (yo0) first;
                List list = (List) second;
                String host = (String) third;
                ye cleaner = pinner.b;
                if (cleaner != null) {
                    // A cleaner, when present, may replace the chain for this host. With no
                    // cleaner, the given list is used as is.
                    list = cleaner.q(host, list);
                }
                ArrayList result = new ArrayList<>(mw0.q(list, 10));
                // Each entry is cast to X509Certificate, so any other certificate type throws
                // ClassCastException, and a null entry fails at getClass.
                for (Certificate certificate : (List<Certificate>) list) {
                    certificate.getClass();
                    result.add((X509Certificate) certificate);
                }
                return result;
            }
            case 10 -> {
                ContextPageModel contextPageModel = (ContextPageModel) first;
                JamEvent event = (JamEvent) second;
                List list = (List) third;
                FetchScope fetchScope = CliReceiver.scope;
                if (contextPageModel != null) {
                    PlaybackController controller = PlaybackController.INSTANCE;
                    // The playback context is set only when a page model is present. The track
                    // plays either way.
                    PlaybackController.setPlaybackContext(contextPageModel.getUri(), contextPageModel.getName());
                }
                PlaybackController controller = PlaybackController.INSTANCE;
                // The event must be a JamJoinId. Its id and source pick the track, and the
                // captured list is passed along with it.
                JamJoinId jamJoinId = (JamJoinId) event;
                PlaybackController.playTrack(controller, jamJoinId.id, null, jamJoinId.source, null, null, list, false, false, 474);
                return unit;
            }
            case 11 -> {
                yo0 pinner = (yo0) first;
                b83 source = (b83) second;
                ba address = (ba) third;
                ye cleaner = pinner.b;
                // Unlike branch 9, a cleaner is required here, and a null one throws at getClass.
                // The host comes from address.h.d and the chain from source.a().
                cleaner.getClass();
                List certificates = source.a();
                return cleaner.q(address.h.d, certificates);
            }
            case 12 -> {
                return v51$a.d((w51) first, (wu9) second, (eg0) third);
            }
            case 13 -> {
                r13 callback = (r13) first;
                t26 navController = (t26) second;
                MemberInfo member = (MemberInfo) third;
                // Runs the callback before navigating to the route built from the member's type
                // and id.
                callback.invoke();
                t26.c(navController, bi4.Y(member.getType(), member.getId()));
                return unit;
            }
            case 14 -> {
                String source = (String) first;
                Block.Button button = (Block.Button) second;
                String argument = (String) third;
                ExtensionActions actions = ExtensionActions.INSTANCE;
                // Performs the button's action for the given source on the PLAYER surface, passing
                // the argument string.
                ExtensionActions.perform(source, Surface.PLAYER, button.getAction(), argument);
                return unit;
            }
            case 15 -> {
                r13 callback = (r13) first;
                LifecycleHandle handle = (LifecycleHandle) second;
                ContextOptions options = (ContextOptions) third;
                // Order is callback, then close the options, then release the handle. A failure in
                // close goes to la1.B instead of propagating, so the handle is still released. A
                // null handle is skipped.
                callback.invoke();
                try {
                    pm7.constructor_impl(ContextOptions.close(options));
                } catch (Throwable e) {
                    la1.B(e);
                }
                if (handle != null) {
                    ((LifecycleHandleImpl) handle).release();
                }
                return unit;
            }
            case 16 -> {
                q23 composer = (q23) first;
                ep0 changes = (ep0) second;
                cc8 reader = (cc8) third;
                // Swaps in the given changes and reader, clears groups, scopes and the writer
                // flag, then runs composer.G(null, null). Nested finally blocks restore every
                // saved value in reverse order, so even a throw leaves the composer and writer as
                // they were.
                j21 writer = composer.M;
                ep0 previousChanges = writer.b;
                try {
                    writer.b = changes;
                    cc8 previousReader = composer.G;
                    int[] previousGroups = composer.o;
                    yv5 previousScopes = composer.v;
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = reader;
                        boolean previousFlag = writer.e;
                        try {
                            writer.e = false;
                            composer.G(null, null);
                        } finally {
                            writer.e = previousFlag;
                        }
                    } finally {
                        composer.G = previousReader;
                        composer.o = previousGroups;
                        composer.v = previousScopes;
                    }
                } finally {
                    writer.b = previousChanges;
                }
                return unit;
            }
            case 17 -> {
                AudioEffects audioEffects = AudioEffects.INSTANCE;
                Context context = (Context) first;
                ReverbPreset preset = (ReverbPreset) second;
                hx5 dialogState = (hx5) third;
                // Applies the preset, then closes the dialog by setting it to false.
                AudioEffects.selectReverb(context, preset);
                dialogState.setValue(Boolean.FALSE);
                return unit;
            }
            case 18 -> {
                Category category = (Category) first;
                Category currentCategory = (Category) second;
                ((hx5) third).setValue(category != currentCategory && category != null ? category.getKey() : null);
                return unit;
            }
            case 19 -> {
                Context context = (Context) first;
                hx5 dialogState = (hx5) third;
                TimedItem item = (TimedItem) second;
                // Closes the dialog first, then builds the share text: the title line followed by
                // one numbered line per entry, counting from 1.
                dialogState.setValue(Boolean.FALSE);
                StringBuilder builder = new StringBuilder();
                builder.append(item.title);
                builder.append('\n');
                int index = 0;
                for (Object element : item.entries) {
                    int number = index + 1;
                    if (index < 0) {
                        mw0.Y();
                        throw null;
                    }
                    TrackLine line = (TrackLine) element;
                    String artist = line.artist;
                    String text = line.title;
                    // The artist is prefixed with an em-dash separator only when h59.y0 returns
                    // false for it. An entry by Artist titled Song becomes "1. Artist — Song";
                    // otherwise it is just "1. Song".
                    if (!h59.y0(artist)) {
                        text = la1.l(line.artist, " \u2014 ", text);
                    }
                    builder.append(number + ". " + text);
                    builder.append('\n');
                    index = number;
                }
                // The joined text passes through h59.Z0 and is sent as text/plain through a
                // chooser titled with the action_share_label string.
                String shared = h59.Z0(builder.toString()).toString();
                Intent intent = new Intent("android.intent.action.SEND").setType("text/plain")
                        .putExtra("android.intent.extra.TEXT", shared);
                intent.getClass();
                context.startActivity(Intent.createChooser(intent,
                        context.getString(R.string.action_share_label)).addFlags(268435456));
                return unit;
            }
            case 20 -> {
                QRow row = (QRow) first;
                TrackItem track = (TrackItem) second;
                IntoQueue action = (IntoQueue) third;
                PlaybackController controller = PlaybackController.INSTANCE;
                // Appends the track to the queue under the row key with the action's source.
                // Branch 21 calls playNext instead.
                PlaybackController.addToQueue(row.key, track, action.source);
                return unit;
            }
            case 21 -> {
                QRow row = (QRow) first;
                TrackItem track = (TrackItem) second;
                Beside action = (Beside) third;
                PlaybackController controller = PlaybackController.INSTANCE;
                PlaybackController.playNext(row.key, track, action.source);
                return unit;
            }
            case 22 -> {
                s13 callback = (s13) first;
                LifecycleHandle handle = (LifecycleHandle) second;
                ContextOptions options = (ContextOptions) third;
                // Same sequence as branch 15, except the callback takes one argument and receives
                // an empty string.
                callback.invoke("");
                try {
                    pm7.constructor_impl(ContextOptions.close(options));
                } catch (Throwable e) {
                    la1.B(e);
                }
                if (handle != null) {
                    ((LifecycleHandleImpl) handle).release();
                }
                return unit;
            }
            case 23 -> {
                s13 onSelect = (s13) first;
                SettingsItem item = (SettingsItem) second;
                ((hx5) third).setValue(null);
                onSelect.invoke(SettingsOption.valueOf(item.optionName));
                return unit;
            }
            case 24 -> {
                String value = (String) first;
                Context context = (Context) second;
                ((hx5) third).setValue(value);
                uh4.F(context, value);
                return unit;
            }
            case 25 -> {
                PlayerVisibilityStyle style = (PlayerVisibilityStyle) first;
                Context context = (Context) second;
                ((hx5) third).setValue(style);
                gi4.c0(context, style);
                return unit;
            }
            case 26 -> {
                String selected = (String) first;
                String current = (String) second;
                Context context = (Context) third;
                // Does nothing when yb4.m reports the selection equal to the current value.
                if (!yb4.m(selected, current)) {
                    LocaleStore.save(context, selected);
                    // Walks the context wrappers to find the hosting activity and recreates it
                    g38 contexts = m38.y(new ContextLambdas((byte) 2), context);
                    SequenceLambdas isActivity = SequenceLambdas.IS_ACTIVITY;
                    Activity activity = (Activity) m38.x(new wp2(contexts, true, isActivity));
                    // If the walk finds no activity, the choice is still saved but nothing is
                    // recreated.
                    if (activity != null) {
                        activity.recreate();
                    }
                }
                return unit;
            }
            case 27 -> {
                Context context = (Context) first;
                TransitionMode mode = (TransitionMode) second;
                hx5 dialogState = (hx5) third;
                PlaybackSettings.setTransitionMode(context, mode);
                // The mode is always saved. The dialog opens only when AUTOMIX is chosen while
                // AutomixSupport reports it unavailable.
                if (mode == TransitionMode.AUTOMIX && !(Boolean) AutomixSupport.available.getValue()) {
                    dialogState.setValue(Boolean.TRUE);
                }
                return unit;
            }
            case 28 -> {
                DeviceRegistry2 registry = (DeviceRegistry2) second;
                r13 callback = (r13) first;
                t26 navController = (t26) third;
                // A non-empty registry runs the callback; an empty one calls navController.e()
                // instead.
                if (!registry.isEmpty()) {
                    callback.invoke();
                } else {
                    navController.e();
                }
                return unit;
            }
            default -> {
                // Reached by kind 29 and by any kind without its own case. It hands the text to
                // the input handler first, then runs the callback.
                InputHandler input = (InputHandler) second;
                String text = (String) third;
                r13 callback = (r13) first;
                input.handle(text);
                callback.invoke();
                return unit;
            }
        }
    }
}
