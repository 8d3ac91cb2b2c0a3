/*
 * Runs one of thirty deferred no-argument actions on the target object, chosen by the type byte
 * fixed at construction. Each case casts target to the type it expects. It then either performs a
 * side effect and returns cu9.a, or computes and returns a value such as a cookie string, an
 * input-method service, a count or a flag. The actions cover network pings, playback and queue
 * moves, layout invalidation, placement dispatch, saved-state access and reading a line from a
 * stream.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import app.galnezo.host.android.PlaybackService;

import com.music.spotui.data.entity.LibraryEntry;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DeferredAction2 implements r13 {
    public final byte type;
    public final Object target;

    public DeferredAction2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes the type at 28 so invoke reads one line from the given stream; the server argument is
     * not stored.
     */
    public DeferredAction2(PassServer server, BufferedInputStream bufferedInputStream) {
        this.type = 28;
        this.target = bufferedInputStream;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        // value starts at 1; the flag-returning cases lower it to 0 when their condition fails and
        // then return value != 0.
        int value = 1;
        cu9 unit = cu9.a;
        Object source = this.target;
        byte action = this.type;
        switch (action) {
            case 0:
                // Returns the cookie string the WebView cookie manager holds for a fixed site URL.
                return ((WebViewManager) source).getCookieManager().getCookie("https://music.youtube.com");

            case 1:
                PeerConnection connection = (PeerConnection) source;
                connection.getClass();
                try {
                    // A failed ping closes the whole connection, using PROTOCOL_ERROR for both the
                    // connection and stream error and passing the exception along.
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode, errorCode, e);
                }
                return unit;

            case 2:
                LibraryEntry libraryEntry = (LibraryEntry) source;
                // Only playlist entries open a page; any other entry does nothing.
                if (libraryEntry.isPlaylist()) {
                    Map map = ShareLinks.routes;
                    PaddingModifiers.openEntity("playlist", libraryEntry.getSpotifyId());
                }
                return unit;

            case 3:
                PressState pressState = (PressState) source;
                // A null press state is tolerated. Otherwise the drag offset is zeroed and the
                // pressed flag cleared.
                if (pressState != null) {
                    pressState.offset = 0.0f;
                    pressState.pressed.setValue(Boolean.FALSE);
                }
                return unit;

            case 4:
                Track track = (Track) source;
                // Starts playback of the track's item, leaving every optional argument null or
                // false.
                PlaybackController.playTrack(PlaybackController.INSTANCE, track.getItem(), null, null, null, null, null, false, false, 510);
                return unit;

            case 5:
                return (ProgressState) source;

            case 6:
                ScaleState scaleState = (ScaleState) source;
                AnimatedFloat progress = scaleState.progress;
                // Maps progress to a direction: below -0.5 gives -1, above 0.5 keeps 1, and
                // anything in between gives 0. For example, 0.7 returns 1, 0.2 returns 0 and -0.9
                // returns -1.
                if (((Number) progress.current()).floatValue() < -0.5f) {
                    value = -1;
                } else if (!(((Number) progress.current()).floatValue() > 0.5f)) {
                    value = 0;
                }
                return value;

            case 7:
                TrackItem trackItem = (TrackItem) source;
                PlaybackController.INSTANCE.playQueueItem(trackItem);
                return unit;

            case 8:
                QRow qRow = (QRow) source;
                TrackItem trackItem2 = qRow.track;
                PlaybackController.moveQueueItem(trackItem2, null, false);
                return unit;

            case 9:
                // Cases 9 and 10 fetch the input-method service from their view's context;
                // getClass() throws if the lookup yields null.
                Object systemService = ((View) ((ActionOwner) source).view).getContext().getSystemService("input_method");
                systemService.getClass();
                return (InputMethodManager) systemService;

            case 10:
                Object systemService2 = ((InputHost) source).view.getContext().getSystemService("input_method");
                systemService2.getClass();
                return (InputMethodManager) systemService2;

            case 11:
                UpnpDevice upnpDevice = (UpnpDevice) source;
                SpotifyConnectLogin spotifyConnectLogin = SpotifyConnectLogin.INSTANCE;
                upnpDevice.getClass();
                PageStateHolder deviceState = SpotifyConnectLogin.deviceState;
                // A device is stored and a connect job launched only while no device is set, so
                // calls made while one is already set are ignored.
                if (deviceState.getValue() == null) {
                    deviceState.setValue(upnpDevice);
                    hw9.Q(SpotifyConnectLogin.scope, null, null, new DeviceConnectJob(upnpDevice, null), 3);
                }
                return unit;

            case 12:
                OnScrollStopReceiver onScrollStopReceiver = ((ComposerLocals) source).scrollReceiver;
                // The main pass is always marked invalidated, and the lookahead pass too when one
                // exists.
                onScrollStopReceiver.mainPass.invalidated = true;
                NodePass lookaheadPass = onScrollStopReceiver.lookaheadPass;
                if (lookaheadPass != null) {
                    lookaheadPass.invalidated = true;
                }
                return unit;

            case 13:
                LoadingState loadingState = (LoadingState) source;
                // The consumer is cancelled only while loading has not finished; a loaded state is
                // left alone.
                if (!((Boolean) loadingState.loaded.getValue()).booleanValue()) {
                    ObjectConsumer objectConsumer = loadingState.consumer;
                    if (objectConsumer != null) {
                        objectConsumer.cancel();
                    }
                }
                return unit;

            case 14:
                return ((ColumnMetrics) ((ScopeOwner) source).metrics.getValue()).measured;

            case 15:
                ScheduledJob job = ((JobHolder) source).job;
                if (job != null) {
                    // A job is cancelled only when one is held.
                    Constants.cancelJob(job);
                }
                return unit;

            case 16:
                // Creates a plain input connection on the view; false means it is not a full
                // editor.
                return new BaseInputConnection(((TextInputHost) source).view, false);

            case 17:
                ValuesStore store = (ValuesStore) ((StoreOwner) source).holder.value;
                // A released store is never entered. Entering an already entered store reports an
                // error first. entered is set only after onEnter returns.
                if (!store.released) {
                    if (store.entered) {
                        RuntimeChecks.reportError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.onEnter();
                    store.entered = true;
                }
                return unit;

            case 18:
                MutablePosition mutablePosition = (MutablePosition) source;
                // Counts, across all sections, the timed lines whose start time is at or before
                // the current position. For sections with lines starting at 0 and 5, and at 10, a
                // position of 6 gives a total of 2.
                Iterator it = LineSchedule.sections.iterator();
                int total = 0;
                while (it.hasNext()) {
                    List list = ((Section) it.next()).lines;
                    int count;
                    // An empty line list counts as 0 without iterating.
                    if (list != null && list.isEmpty()) {
                        count = 0;
                    } else {
                        Iterator it2 = list.iterator();
                        count = 0;
                        while (it2.hasNext()) {
                            // Counts lines that already started; guards against count overflow
                            if (((TimedLine) it2.next()).startTime <= mutablePosition.currentValue() && ++count < 0) {
                                CollectionErrors.countOverflow();
                                throw null;
                            }
                        }
                    }
                    total += count;
                }
                return Integer.valueOf(total);

            case 19:
                return NodeHelpers.resolve((ae5) source);

            case 20:
                // Returns true unless the sheet's target state is Hidden.
                if (((PanelState) ((AnimState) source).sheet.targetState.getValue()) == PanelState.Hidden) {
                    value = 0;
                }
                return Boolean.valueOf(value != 0);

            case 21:
                PlacementDispatcher dispatcher = (PlacementDispatcher) source;
                dispatcher.scheduled = false;
                // Collects components to notify. Being a set, each component gets onPlaced once
                // per run even if added more than once.
                HashSet<PlacedComponent> set = new HashSet<>();
                // Drains pending nodes and then pending components. Each item is paired with the
                // state at the same index in its state list, and only attached ones are
                // dispatched. Afterwards each queue and its state list are cleared.
                ObjectVector pendingNodes = dispatcher.pendingNodes;
                if (pendingNodes != null) {
                    Object[] nodeArray = pendingNodes.content;
                    int nodeCount = pendingNodes.size;
                    for (int index = 0; index < nodeCount; index++) {
                        ComposerLocals locals = (ComposerLocals) nodeArray[index];
                        ObjectVector nodeStates = dispatcher.nodeStates;
                        if (nodeStates == null) {
                            nodeStates = new ObjectVector();
                            dispatcher.nodeStates = nodeStates;
                        }
                        StateHolder2 stateHolder2 = (StateHolder2) nodeStates.get(index);
                        BaseSessionComponent baseSessionComponent = locals.layout.node;
                        if (baseSessionComponent.attached) {
                            PlacementDispatcher.dispatch(baseSessionComponent, stateHolder2, set);
                        }
                    }
                    pendingNodes.clear();
                    ObjectVector nodeStates2 = dispatcher.nodeStates;
                    if (nodeStates2 != null) {
                        nodeStates2.clear();
                    }
                }
                ObjectVector pendingComponents = dispatcher.pendingComponents;
                if (pendingComponents != null) {
                    Object[] componentArray = pendingComponents.content;
                    int componentCount = pendingComponents.size;
                    for (int index = 0; index < componentCount; index++) {
                        BaseSessionComponent baseSessionComponent2 = (PlacedComponent) componentArray[index];
                        ObjectVector componentStates = dispatcher.componentStates;
                        if (componentStates == null) {
                            componentStates = new ObjectVector();
                            dispatcher.componentStates = componentStates;
                        }
                        StateHolder2 stateHolder22 = (StateHolder2) componentStates.get(index);
                        if (baseSessionComponent2.attached) {
                            PlacementDispatcher.dispatch(baseSessionComponent2, stateHolder22, set);
                        }
                    }
                    pendingComponents.clear();
                    ObjectVector componentStates2 = dispatcher.componentStates;
                    if (componentStates2 != null) {
                        componentStates2.clear();
                    }
                }
                // onPlaced runs only after both queues have been processed.
                for (PlacedComponent placedComponent : set) {
                    placedComponent.onPlaced();
                }
                return unit;

            case 22:
                TransitionAnimation animation = ((AnimatedHolder) source).animation;
                // Returns true only when the transition's current value is the animation's target
                // value.
                if (animation.state().transition.currentValue() != animation.state().targetValue) {
                    value = 0;
                }
                return Boolean.valueOf(value != 0);

            case 23:
                BackStackEntryState entryState = ((Item) source).entryState;
                // The saved-state handle is reachable only once the entry is added and before its
                // lifecycle is DESTROYED. Outside that window an illegal-state error is raised
                // with the matching message, and result stays null.
                if (entryState.added) {
                    if (entryState.lifecycle.currentState != LifecycleStage.DESTROYED) {
                        // The handle is taken from a SavedStateViewModel created through
                        // ViewModelFactories on the entry's view-model store and store owner.
                        result = ((SavedStateViewModel) ViewModelFactories.create(entryState.store, (StoreOwnerHandle) entryState.storeOwner.getValue(), 4).get(ClassRefs.of(SavedStateViewModel.class))).handle;
                    } else {
                        CoroutineErrors.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    }
                } else {
                    CoroutineErrors.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                return result;

            case 24:
                return ((NestedFlingHandler) source).coroutineScope;

            case 25:
                return ((DelegatingNode) source).requireDelegate();

            case 26:
                SingletonSerializer serializer = (SingletonSerializer) source;
                return DescriptorFactory.buildDescriptor("kotlin.Unit", StructureKinds.OBJECT, new n38[0], new DescriptorInit(serializer, (byte) 8));

            case 27:
                PlayerHandle playerHandle = (PlayerHandle) source;
                PlayerRegistry.INSTANCE.detach(playerHandle, null);
                return unit;

            case 28:
                String line = PassServer.readLine((BufferedInputStream) source);
                // An empty or missing line yields null.
                if (line != null && line.length() > 0) {
                    return line;
                }
                return result;

            default:
                PlaybackService playbackService = (PlaybackService) source;
                PreferenceHolder preferenceHolder = PlaybackService.preferenceHolder;
                // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so this reports whether the
                // app is debuggable.
                if ((playbackService.getApplicationInfo().flags & 2) == 0) {
                    value = 0;
                }
                return Boolean.valueOf(value != 0);
        }
    }
}
