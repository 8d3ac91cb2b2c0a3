/*
 * A single FlowCollector2 that runs one of twelve unrelated collectors, selected by the kind byte:
 * cases 0 to 10, plus the default for any other value. The meaning of state and target depends on
 * the case; each is cast to the type that case needs, and several cases also write back into the
 * captured box. Cases cover input validity, closing the consent screen, restarting an engine,
 * tracking active pointers and drags, session resets, engine event logging, skip controls, search
 * and show pages, and delayed emission of geometry values. emit returns Unit.INSTANCE, or passes
 * on COROUTINE_SUSPENDED when a suspending call it delegates to suspends.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.widget.FrameLayout;

import app.galnezo.MainActivity;

import com.music.spotui.connect.DesktopConsentActivity;
import com.music.spotui.data.entity.SearchResults;
import com.music.spotui.data.entity.ShowPage;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollectorLambda implements FlowCollector2 {
    public final byte kind;
    public final Object state;
    public final Object target;

    public CollectorLambda(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.state = obj;
        this.target = obj2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {

        byte b = kind;
        switch (b) {
            case 0:
                // Case 0: when the emitted number is above 3 and the held text is blank, the
                // target flag is set to false.
                if (((Number) obj).intValue() > 3) {
                    ExplicitState explicitState = (ExplicitState) state;
                    Collator collator2 = CollatorHolder.INSTANCE;
                    if (StringsKt.isBlank((String) explicitState.getValue())) {
                        ((MutableState2) target).setValue(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1: the activity finishes as soon as the consent state differs from the one
                // captured at construction.
                if (((ConsentState) obj) != ((ConsentState) state)) {
                    ((DesktopConsentActivity) target).finish();
                }
                return Unit.INSTANCE;
            case 2:
                PlaybackController3 attachedEngine = (PlaybackController3) obj;
                // Case 2 acts on a transition: the engine is now null, the box shows it was
                // attached last time, and syncing is enabled. The box is then updated to the
                // current attachment, so the same null emission does not fire twice.
                if (attachedEngine == null && ((BooleanBox) state).element && ((SyncController) target).enabled) {
                    SyncController syncController = (SyncController) target;
                    Job job = syncController.primaryChannel;
                    // No new restart loop is launched while the previous primaryChannel job is
                    // still active.
                    if (job == null || !job.isActive()) {
                        StateFlow<Boolean> stateFlow = syncController.availableState;
                        Boolean bool = Boolean.FALSE;
                        stateFlow.getClass();
                        // compareAndSet(null, false) writes only if the flow currently holds null.
                        stateFlow.compareAndSet(null, bool);
                        syncController.sourceRepository.invoke("the engine left the account while the mirror held it: started again");
                        syncController.primaryChannel = BuildersKt.launch(syncController.scope, null, null, new EngineRestartLoop(syncController, null), 3);
                    }
                }
                ((BooleanBox) state).element = attachedEngine != null;
                return Unit.INSTANCE;
            case 3:
                InteractionEvent dragEvent = (InteractionEvent) obj;
                ArrayList activePointers = (ArrayList) state;
                // Case 3: a start event is added to the list, and a ReleaseEvent removes the start
                // it refers to.
                if (dragEvent instanceof EmptyMarker) {
                    activePointers.add(dragEvent);
                } else if (dragEvent instanceof ReleaseEvent) {
                    activePointers.remove(((ReleaseEvent) dragEvent).value);
                }
                boolean isAnyInProgress = !activePointers.isEmpty();
                TrackListOwner trackListOwner = (TrackListOwner) target;
                // refresh is called only when the list switches between empty and non-empty, not
                // on every event.
                if (isAnyInProgress != trackListOwner.hasInteractions) {
                    trackListOwner.hasInteractions = isAnyInProgress;
                    trackListOwner.refresh();
                }
                return Unit.INSTANCE;
            case 4:
                InteractionEvent interactionEvent = (InteractionEvent) obj;
                InteractionSet drags = (InteractionSet) state;
                // Case 4: Interaction, EmptyMarker and PauseEvent are added. DelegatingSink,
                // ReleaseEvent, CancelEvent and FinishEvent each remove the event they refer to.
                if (!(interactionEvent instanceof Interaction) && !(interactionEvent instanceof EmptyMarker) && !(interactionEvent instanceof PauseEvent)) {
                    if (interactionEvent instanceof DelegatingSink) {
                        drags.remove(((DelegatingSink) interactionEvent).delegate);
                    } else if (interactionEvent instanceof ReleaseEvent) {
                        drags.remove(((ReleaseEvent) interactionEvent).value);
                    } else if (interactionEvent instanceof CancelEvent) {
                        drags.remove(((CancelEvent) interactionEvent).value);
                    } else if (interactionEvent instanceof FinishEvent) {
                        drags.remove(((FinishEvent) interactionEvent).value);
                    }
                } else {
                    drags.add(interactionEvent);
                }
                // The flags are rebuilt from scratch each time from the events still held:
                // Interaction gives 2, EmptyMarker 1 and PauseEvent 4. For example, one
                // EmptyMarker plus one PauseEvent gives 5.
                Object[] items = drags.items;
                int count = drags.size;
                int flags = 0;
                for (int index = 0; index < count; index++) {
                    InteractionEvent value = (InteractionEvent) items[index];
                    if (value instanceof Interaction) {
                        Tracker tracker = (Tracker) target;
                        tracker.getClass();
                        flags |= 2;
                    } else if (value instanceof EmptyMarker) {
                        Tracker tracker2 = (Tracker) target;
                        tracker2.getClass();
                        flags |= 1;
                    } else if (value instanceof PauseEvent) {
                        Tracker tracker3 = (Tracker) target;
                        tracker3.getClass();
                        flags |= 4;
                    }
                }
                ResettingSink resettingSink = ((Tracker) target).sink;
                resettingSink.setFlags(flags);
                return Unit.INSTANCE;
            case 5:
                long longValue = ((Number) obj).longValue();
                MainActivity mainActivity = (MainActivity) target;
                LongRef hWatermark = (LongRef) state;
                // Case 5: only a value strictly greater than the watermark acts, so a repeated or
                // older value is ignored.
                if (longValue > hWatermark.element) {
                    hWatermark.element = longValue;
                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    mainActivity.setLoggedIn(false);
                    mainActivity.setSessionReady(false);
                    mainActivity.setLoading(false);
                    mainActivity.setPlayerActive(true);
                    AppServices appServices = AppServices.INSTANCE;
                    SignInController signInController = AppServices.getSignInController();
                    FrameLayout root = mainActivity.rootLayout;
                    // rootLayout must be set before this runs; otherwise throwUninitialized is
                    // called for "root".
                    if (root != null) {
                        signInController.postContainerUpdate(root, true);
                    } else {
                        Intrinsics.throwUninitialized("root");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 6:
                AppEvent event = (AppEvent) obj;
                PlaybackController3 attachedEngine2 = (PlaybackController3) state;
                NativeAudioEngine nativeAudioEngine = NativeAudioEngine.INSTANCE;
                StringsKt.chunked(event.toString(), 120);
                NativeAudioEngine engine = NativeAudioEngine.INSTANCE;
                NativeAudioEngine.log("event " + event);
                // Case 6: every event is logged, and errors and warnings are logged a second time
                // under "attention".
                boolean isError = event instanceof AppException;
                if (isError || (event instanceof Warning)) {
                    NativeAudioEngine.log("attention: " + event);
                }
                if (isError) {
                    String errorMessage = ((AppException) event).message;
                    // Only error messages with the "player:" prefix are passed to pauseAside.
                    if (StringMatchers.startsWith(errorMessage, "player:", false)) {
                        NativeAudioEngine.pauseAside(errorMessage);
                    }
                }
                // SessionEnded and OrderingSingleton are checked independently, so one event can
                // trigger both launches.
                if (event instanceof SessionEnded) {
                    BuildersKt.launch(NativeAudioEngine.scope, null, null, new RestoreSession(attachedEngine2, null), 3);
                }
                // Autoplay needs the feature flag and a connected session; when no session is
                // connected, nothing is launched.
                if ((event instanceof OrderingSingleton) && FeatureFlags.isEnabled()) {
                    SessionInfo session = (SessionInfo) attachedEngine2.connectedFlow.getValue();
                    if (session != null) {
                        BuildersKt.launch(NativeAudioEngine.scope, null, null, new AutoplayRadioContinuation(attachedEngine2, session, (Session) target, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                int serverEventId = ((Number) obj).intValue();
                MutableState2 mutableState2 = (MutableState2) target;
                Object obj2 = Unit.INSTANCE;
                // Case 7: the value 1 is ignored. For other values, if the flag is false the retry
                // delay is awaited and its suspension is returned.
                if (serverEventId != 1) {
                    PatternHolder patternHolder = SpacerDivider.INSTANCE;
                    if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                        Object delayRetry = ViewOwner.delayRetry((ViewOwner) state, 1, continuation);
                        if (delayRetry == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            obj2 = delayRetry;
                        }
                    } else {
                        // When the flag is true it is cleared first. Then 0 plays the previous
                        // track, 2 skips to the next, and any other value only clears the flag.
                        mutableState2.setValue(Boolean.FALSE);
                        if (serverEventId == 0) {
                            PlaybackController.INSTANCE.playPrevious();
                        } else if (serverEventId == 2) {
                            PlaybackController.INSTANCE.skipToNext("user");
                        }
                    }
                }
                return obj2;
            case 8:
                PageState result = (PageState) obj;
                PlayerControls playerControls = (PlayerControls) state;
                boolean isDelegate = result instanceof EmptyDelegate;
                // Case 8: an EmptyDelegate does not replace a loaded, non-empty result. It is
                // stored only if nothing is loaded, the loaded value is null, or it equals an
                // empty SearchResults.
                if (isDelegate) {
                    Object value2 = playerControls.searchResults.getValue();
                    PageLoaded pageLoaded = value2 instanceof PageLoaded ? (PageLoaded) value2 : null;
                    if (pageLoaded != null) {
                        SearchResults searchResults = (SearchResults) pageLoaded.value;
                        if (searchResults == null || !(!searchResults.equals(new SearchResults()))) {
                            playerControls.searchResults.set(result);
                        }
                    } else {
                        playerControls.searchResults.set(result);
                    }
                } else {
                    playerControls.searchResults.set(result);
                }
                if (result instanceof PageLoaded) {
                    ((ValueHolder2) target).element = ((PageLoaded) result).value;
                }
                // pageFlow gets its own state: only the songs when loaded, a copy of the error, or
                // a fresh EmptyDelegate.
                boolean isLoaded = result instanceof PageLoaded;
                StateFlow<PageState> stateFlow2 = playerControls.pageFlow;
                PageState nextState;
                if (isLoaded) {
                    nextState = new PageLoaded(((SearchResults) ((PageLoaded) result).value).getSongs());
                } else if (result instanceof ErrorState) {
                    nextState = new ErrorState(((ErrorState) result).value);
                } else if (isDelegate) {
                    nextState = new EmptyDelegate();
                } else {
                    CoroutineErrors.fail();
                    return null;
                }
                stateFlow2.getClass();
                // As in case 2, this writes only while pageFlow still holds null.
                stateFlow2.compareAndSet(null, nextState);
                return Unit.INSTANCE;
            case 9:
                NavigationResult valueMsg = (NavigationResult) obj;
                long newValue = valueMsg.value;
                Object outcome = Unit.INSTANCE;
                // Case 9: both the current and the new value are masked with 0x7fffffff7fffffff,
                // which clears each half's sign bit before the sentinel check. The low 32 bits are
                // then compared as floats.
                Emitter emitter = (Emitter) state;
                // 9205357640488583168L (0x7FC000007FC00000) marks an unspecified value
                if ((((NavigationResult) emitter.current()).value & 0x7fffffff7fffffffL) != 9205357640488583168L
                        && (newValue & 0x7fffffff7fffffffL) != 9205357640488583168L
                        && Float.intBitsToFloat((int) (((NavigationResult) emitter.current()).value & 4294967295L)) != Float.intBitsToFloat((int) (4294967295L & newValue))) {
                    // When both values are specified and their low halves differ, the emission
                    // runs in a new coroutine on the target scope, so this call does not wait for
                    // it.
                    BuildersKt.launch((CoroutineScope) target, null, null, new EmitCoroutine(emitter, newValue, null), 3);
                } else {
                    // Otherwise the value is emitted inline, and a suspension is passed back to
                    // the caller.
                    Object emitted = emitter.emitFrom(continuation, valueMsg);
                    if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = emitted;
                    }
                }
                return outcome;
            case 10:
                PageState pageState = (PageState) obj;
                Unit unit = Unit.INSTANCE;
                String showId = (String) target;
                EpisodeRepository repository = (EpisodeRepository) state;
                StateFlow<PageState> stateFlow3 = repository.pageState;
                PageStateHolder followed = repository.followed;
                // Case 10: every page state is published, and an error also drops the cached page.
                stateFlow3.setValue(pageState);
                if (pageState instanceof ErrorState) {
                    repository.cachedPage = null;
                }
                PageLoaded pageLoaded2 = pageState instanceof PageLoaded ? (PageLoaded) pageState : null;
                if (pageLoaded2 != null) {
                    ShowPage show = (ShowPage) pageLoaded2.value;
                    if (show != null) {

                        // The show counts as followed if it is saved, or if the availability cache
                        // holds true for "spotify:show:" plus its id.
                        followed.setValue(show.getShow().getSaved() || Intrinsics.areEqual(PlaybackController.availabilityCache.get("spotify:show:" + showId), Boolean.TRUE));
                        // Audiobooks and shows without items are not recorded.
                        if (!show.getAudiobook() && !show.getItems().isEmpty()) {
                            PageMemory pageMemory = PageMemory.INSTANCE;
                            Iterator<SongsModel> it = show.getItems().iterator();
                            if (!it.hasNext()) {
                                LayoutOwner.fail();
                                return null;
                            }
                            // The latest release date is found by plain string comparison, so the
                            // lexicographically greatest date wins.
                            String max = it.next().getReleaseDate();
                            while (it.hasNext()) {
                                String next = it.next().getReleaseDate();
                                if (max.compareTo(next) < 0) {
                                    max = next;
                                }
                            }

                            boolean isFollowingOrPurchase = (Boolean) followed.getValue();
                            // A blank show id skips all stored keys and leaves the counter
                            // unchanged.
                            if (!StringsKt.isBlank(showId)) {

                                // The open time, the latest date (only when non-blank) and the
                                // followed flag are written in one editor, then applied once.
                                SharedPreferences.Editor editor = PageMemory.getPreferences().edit().putLong("opened:".concat(showId), System.currentTimeMillis());

                                if (!StringsKt.isBlank(max)) {
                                    editor.putString("latest:".concat(showId), max);
                                }

                                editor.putBoolean("followed:".concat(showId), isFollowingOrPurchase).apply();
                                // The counter is increased by one after each recorded open.
                                MutableIntState counter = PageMemory.counter;
                                counter.setValue(counter.getValue() + 1);
                            }
                        }
                    }
                }
                return unit;
            default:
                InteractionEvent dragPresenceEvent = (InteractionEvent) obj;
                IntRef activePtrCount = (IntRef) state;
                // Default case: PauseEvent adds one, and CancelEvent or FinishEvent subtract one;
                // other events leave the count unchanged.
                if (dragPresenceEvent instanceof PauseEvent) {
                    activePtrCount.element++;
                } else if (dragPresenceEvent instanceof CancelEvent) {
                    activePtrCount.element--;
                } else if (dragPresenceEvent instanceof FinishEvent) {
                    activePtrCount.element--;
                }
                boolean isDragInProgress = activePtrCount.element > 0;
                ListenerHost listenerHost = (ListenerHost) target;
                // Listeners are notified only when the count crosses between zero and positive.
                if (isDragInProgress != listenerHost.hasActive) {
                    listenerHost.hasActive = isDragInProgress;
                    EditorUtils.notifyListeners(listenerHost);
                }
                return Unit.INSTANCE;
        }
    }
}
