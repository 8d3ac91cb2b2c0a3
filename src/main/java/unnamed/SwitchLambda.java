/*
 * A single no-argument function that dispatches on the kind byte to one of many small actions.
 * Each case casts the receiver and argument to the types that kind expects. Actions include
 * forwarding values to callbacks, syncing selection handle bounds, replaying the current track in
 * order, and building a nested playback status map. Others search the composer's slot table for a
 * value, filter library files, and build an enum descriptor. Kinds without a result return Unit,
 * while the rest return a Boolean, a map, a list, a descriptor or other values. Any kind not
 * listed falls to the sort comparison.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import app.galnezo.extensions.GitHubAuth;

import com.music.spotui.cli.CliReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SwitchLambda implements Function0 {
    /**
     * Chooses the case in invoke; any value other than 0 to 28 reaches the default comparison.
     */
    public final byte kind;
    public final Object receiver;
    public final Object argument;

    public SwitchLambda(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        // i is also the kind 5 result (1 true, 0 false), and i2 the loop counter for kind 9.
        int i = 1;
        int i2 = 0;
        switch (this.kind) {
            case 0:
                ((Function1) this.receiver).invoke(Boolean.valueOf(!((DeviceRegistry2) this.argument).isEmpty()));
                return Unit.INSTANCE;
            case 1:
                return KeyHandler.handleKey((KeyHandler) this.receiver, (KeyEvent) this.argument);
            case 2:
                SelectionItem selectionItem = (SelectionItem) this.receiver;
                SelectionHost selectionHost = (SelectionHost) this.argument;
                OffsetProvider offsetProvider = selectionItem.startMarker;
                OffsetProvider offsetProvider2 = selectionItem.endMarker;
                Float f = selectionItem.startOffset;
                Float f2 = selectionItem.endOffset;
                // How far each marker's provided offset moved since the last stored value, or 0
                // when the marker or stored offset is missing. For example, provider 120 and
                // stored 100 give 20.
                float floatValue = (offsetProvider == null || f == null) ? 0.0f : ((Number) offsetProvider.provider.invoke()).floatValue() - f.floatValue();
                float floatValue2 = (offsetProvider2 == null || f2 == null) ? 0.0f : ((Number) offsetProvider2.provider.invoke()).floatValue() - f2.floatValue();
                // Only actual movement refreshes accessibility bounds and layouts; the stored
                // offsets further down are updated in every case.
                if (floatValue != 0.0f || floatValue2 != 0.0f) {
                    int indexOf = selectionHost.indexOf(selectionItem.position);
                    SlotInfo slotInfo = (SlotInfo) selectionHost.getSlots().get(selectionHost.startKey);
                    if (slotInfo != null) {
                        // An IllegalStateException from bounds calculation is swallowed, so the
                        // end handle update and the invalidation still run.
                        try {
                            AccessibilityHolder accessibilityHolder = selectionHost.startHandle;
                            if (accessibilityHolder != null) {
                                accessibilityHolder.info.setBoundsInScreen(selectionHost.boundsOf(slotInfo));
                            }
                        } catch (IllegalStateException unused) {
                        }
                    }
                    SlotInfo slotInfo2 = (SlotInfo) selectionHost.getSlots().get(selectionHost.endKey);
                    if (slotInfo2 != null) {
                        try {
                            AccessibilityHolder accessibilityHolder2 = selectionHost.endHandle;
                            if (accessibilityHolder2 != null) {
                                accessibilityHolder2.info.setBoundsInScreen(selectionHost.boundsOf(slotInfo2));
                            }
                        } catch (IllegalStateException unused2) {
                        }
                    }
                    selectionHost.view.invalidate();
                    SlotInfo slotInfo3 = (SlotInfo) selectionHost.getSlots().get(indexOf);
                    if (slotInfo3 != null) {
                        NodeInfo nodeInfo = slotInfo3.node;
                        ComposerLocals composerLocals = nodeInfo != null ? nodeInfo.layout : null;
                        // Offsets are recorded under the item's index only when its slot has a
                        // node layout; that layout is then applied.
                        if (composerLocals != null) {
                            if (offsetProvider != null) {
                                selectionHost.startOffsets.put(indexOf, offsetProvider);
                            }
                            if (offsetProvider2 != null) {
                                selectionHost.endOffsets.put(indexOf, offsetProvider2);
                            }
                            selectionHost.applyLayout(composerLocals);
                        }
                    }
                }
                // Stored offsets are refreshed last, so the next call measures movement from these
                // values.
                if (offsetProvider != null) {
                    selectionItem.startOffset = (Float) offsetProvider.provider.invoke();
                }
                if (offsetProvider2 != null) {
                    selectionItem.endOffset = (Float) offsetProvider2.provider.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                ((ObjectRef) this.receiver).element = ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            case 4:
                ((Notifier) this.receiver).notifyValue(this.argument);
                return Unit.INSTANCE;
            case 5:
                String str = (String) this.receiver;
                List list = (List) this.argument;
                PlaybackController playbackController = PlaybackController.INSTANCE;
                LinkState linkState = (LinkState) PlaybackController.currentItemFlow.getValue();
                // Acts only when the current item's context equals the given one and its track uri
                // has the track prefix; otherwise it returns false without playing.
                if (!Intrinsics.areEqual(linkState.contextUri, str) || !StringsKt.startsWith(linkState.trackUri, "spotify:track:", false)) {
                    i = 0;
                } else {
                    Log2 log2 = Log2.INSTANCE;
                    CrashReporter.log("shuffle: Galnezo's off, ", str, " back in its order");
                    // Restarts the current track with the given list at the current position.
                    PlaybackController.playTrack(playbackController, linkState.trackUri, null, str, list, PlaybackController.getPositionMs(), null, false, false, 418);
                }
                return Boolean.valueOf(i != 0);
            case 6:
                Function0 function0 = (Function0) this.receiver;
                ArtistCredit artistCredit = (ArtistCredit) this.argument;
                CreditStore creditStore = CreditStore.INSTANCE;
                Function1 callback = CreditStore.callback;
                // The callback is read before either call; the given function runs first, then the
                // callback receives the converted credit.
                function0.invoke();
                callback.invoke(CreditStore.toCredit(artistCredit));
                return Unit.INSTANCE;
            case 7:
                MeasureNode measureNode = (MeasureNode) this.receiver;
                DelegatingDrawScope delegatingDrawScope = (DelegatingDrawScope) this.argument;
                // Rebuilds the measure policy from the current draw size, layout direction and
                // scope.
                measureNode.measurePolicy = measureNode.policyFactory.create(delegatingDrawScope.drawScope.getSize(), delegatingDrawScope.getLayoutDirection(), delegatingDrawScope);
                return Unit.INSTANCE;
            case 8:
                ValueState valueState = (ValueState) this.receiver;
                MutableState2 mutableState2 = (MutableState2) this.argument;
                // The state is written only when the value or the label differs, so equal content
                // causes no write.
                if (!FloatEquality.equal(valueState.value, ((ValueState) mutableState2.getValue()).value) || !Intrinsics.areEqual(valueState.label, ((ValueState) mutableState2.getValue()).label)) {
                    mutableState2.setValue(valueState);
                }
                return Unit.INSTANCE;
            case 9:
                AccumulatingState accumulatingState = (AccumulatingState) this.receiver;
                Chain chain = (Chain) this.argument;
                // A null state returns the argument chain unchanged.
                if (accumulatingState != null) {
                    DeviceRegistry2 deviceRegistry2 = accumulatingState.callbacks;
                    boolean empty = deviceRegistry2.isEmpty();
                    Chain current = accumulatingState.chain;
                    // Each registered callback edits one builder seeded with the current chain, in
                    // registration order; with no callbacks the current chain is kept.
                    if (!empty) {
                        ChainBuilder chainBuilder = new ChainBuilder(current);
                        int size = deviceRegistry2.size();
                        while (i2 < size) {
                            ((Function1) deviceRegistry2.get(i2)).invoke(chainBuilder);
                            i2++;
                        }
                        current = chainBuilder.chain;
                    }
                    accumulatingState.chain = current;
                    // A null result still returns the argument chain, while the state stores null.
                    if (current != null) {
                        chain = current;
                    }
                }
                return chain;
            case 10:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                StateSource stateSource = (StateSource) this.argument;
                // Starts the dispatch coroutine and returns true without waiting for it.
                ScopeBuilders.launch(coroutineScope, null, null, new StateDispatchCoroutine(stateSource, null), 3);
                return Boolean.TRUE;
            case 11:
                AnimState animState = (AnimState) this.receiver;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.argument;
                // The coroutine starts only when expand accepts the partially expanded state; true
                // is returned either way.
                if (((Boolean) animState.expand.invoke(PanelState.PartiallyExpanded)).booleanValue()) {
                    ScopeBuilders.launch(coroutineScope2, null, null, new WithScopeCoroutine(animState, null), 3);
                }
                return Boolean.TRUE;
            case 12:
                Function0 function02 = (Function0) this.receiver;
                MeasureRequest measureRequest = (MeasureRequest) this.argument;
                // A non-null candidate from the function wins. Otherwise a resolved request yields
                // an offset with its color, and anything else yields null.
                if (function02 != null) {
                    Candidate candidate = (Candidate) function02.invoke();
                    if (candidate != null) {
                        return candidate;
                    }
                }
                if (!measureRequest.getAttributes().resolved) {
                    measureRequest = null;
                }
                if (measureRequest != null) {
                    return ComposeStateUtils.offsetOf(0L, ColorValues.toColor(measureRequest.value));
                }
                return null;
            case 13:
                ItemHolder itemHolder = (ItemHolder) this.receiver;
                ItemEvent itemEvent = (ItemEvent) this.argument;
                itemHolder.callback.invoke(itemEvent);
                return Unit.INSTANCE;
            case 14:
                Context context = (Context) this.receiver;
                Pair pair = (Pair) this.argument;
                FetchScope fetchScope = CliReceiver.scope;
                PlaybackController playbackController2 = PlaybackController.INSTANCE;
                LinkState linkState2 = (LinkState) PlaybackController.currentItemFlow.getValue();
                // Builds a flat map of app and playback fields, with a nested map stored under the
                // mirror key.
                ParamsMap paramsMap = new ParamsMap();
                ParamsWriter.putString(paramsMap, "package", context.getPackageName());
                ParamsWriter.putString(paramsMap, "version", "1.0.6");
                ParamsWriter.putNumber(paramsMap, "versionCode", 209);
                ParamsWriter.putBoolean(paramsMap, "debug", Boolean.FALSE);
                LazyArray lazyArray = UpdateChecker.httpClient;
                // Evaluates to false for the fixed version literal used here.
                ParamsWriter.putBoolean(paramsMap, "beta", StringsKt.contains("1.0.6", "-beta", false));
                // The signed-in flag comes from preferences and defaults to false.
                ParamsWriter.putBoolean(paramsMap, "signedIn", context.getSharedPreferences("galnezo_prefs", 0).getBoolean("LoggedIn", false));
                ParamsWriter.putBoolean(paramsMap, "playing", PlaybackController.isPlaying());
                ParamsWriter.putString(paramsMap, "uri", linkState2.trackUri);
                ParamsWriter.putString(paramsMap, "context", linkState2.contextUri);
                ParamsWriter.putNumber(paramsMap, "positionMs", PlaybackController.getPositionMs());
                ParamsWriter.putNumber(paramsMap, "durationMs", PlaybackController.getDurationMs());
                PageStateHolder activeState = ConfigFlow.active;
                PageStateHolder activeState2 = ConfigFlow.active;
                // Reported as local only when the active flag is set and playback is not routing;
                // otherwise reported as account.
                boolean z = ((Boolean) activeState2.getValue()).booleanValue() && !PlaybackController.isRouting();
                ParamsWriter.putString(paramsMap, "player", z ? "local" : "account");
                ParamsWriter.putBoolean(paramsMap, "routing", PlaybackController.isRouting());
                // Player details are added only while the active flag is set, even when routing.
                if (((Boolean) activeState2.getValue()).booleanValue()) {
                    ParamsWriter.putBoolean(paramsMap, "playWhenReady", ConfigFlow.isPlayWhenReady());
                    ParamsWriter.putString(paramsMap, "playbackState", ConfigFlow.getPlaybackState());
                }
                if (z) {
                    AudioTrack2 currentTrack = ConfigFlow.currentTrack();
                    if (currentTrack != null) {
                        String str2;
                        // An extension-scheme uri gives audio-source; otherwise the source is
                        // download when the offline cache knows the track id, else file.
                        if (Intrinsics.areEqual(currentTrack.uri.getScheme(), "galnezo-ext")) {
                            str2 = "audio-source";
                        } else {
                            OfflineCache offlineCache = OfflineCache.INSTANCE;
                            str2 = OfflineCache.findByHash(currentTrack.id) != null ? "download" : "file";
                        }
                        ParamsWriter.putString(paramsMap, "source", str2);
                        if (Intrinsics.areEqual(str2, "audio-source")) {
                            StreamResolver streamResolver = StreamResolver.instance;
                            String lastPathSegment = currentTrack.uri.getLastPathSegment();
                            if (lastPathSegment == null) {
                                lastPathSegment = "";
                            }
                            String cachedProviderId = StreamResolver.getCachedProviderId(lastPathSegment);
                            // The extension id is written only when the resolver has cached one
                            // for the path segment.
                            if (cachedProviderId != null) {
                                ParamsWriter.putString(paramsMap, "extension", cachedProviderId);
                            }
                        }
                    }
                }
                AppState appState = AppState.INSTANCE;
                // Reports 0 extensions until the app state is ready.
                ParamsWriter.putNumber(paramsMap, "extensions", AppState.isReady() ? ((ExtensionsState) AppState.extensionsState.stateFlow.getValue()).getExtensions().size() : 0);
                // ui is true while the event count is above 0.
                ParamsWriter.putBoolean(paramsMap, "ui", ((Number) CliReceiver.events.countFlow().getValue()).intValue() > 0);
                ParamsMap paramsMap2 = new ParamsMap();
                // The nested map starts with the selected engine's sync status; optional fields
                // are written only when non-null.
                ListenSyncStatus listenSyncStatus = PlaybackEngines.selectEngine().getStatus();
                ParamsWriter.putString(paramsMap2, "provider", listenSyncStatus.getProvider());
                ParamsWriter.putBoolean(paramsMap2, "on", listenSyncStatus.isOn());
                ParamsWriter.putBoolean(paramsMap2, "running", listenSyncStatus.isRunning());
                ParamsWriter.putBoolean(paramsMap2, "handedAway", listenSyncStatus.isHandedAway());
                ParamsWriter.putBoolean(paramsMap2, "landed", listenSyncStatus.isLanded());
                String uri = listenSyncStatus.getUri();
                if (uri != null) {
                    ParamsWriter.putString(paramsMap2, "uri", uri);
                }
                Boolean paused = listenSyncStatus.getPaused();
                if (paused != null) {
                    ParamsWriter.putBoolean(paramsMap2, "paused", paused.booleanValue());
                }
                Number remotePositionMs = listenSyncStatus.getRemotePositionMs();
                if (remotePositionMs != null) {
                    ParamsWriter.putNumber(paramsMap2, "webPositionMs", remotePositionMs.longValue());
                }
                String failedUri = listenSyncStatus.getFailedUri();
                if (failedUri != null) {
                    ParamsWriter.putString(paramsMap2, "failedUri", failedUri);
                }
                ParamsWriter.putBoolean(paramsMap2, "remoteControl", listenSyncStatus.isRemoteControl());
                String note = listenSyncStatus.getNote();
                if (note != null) {
                    ParamsWriter.putString(paramsMap2, "note", note);
                }
                AppServices appServices = AppServices.INSTANCE;
                // Page fields are written only when services are available. A missing state gives
                // an empty uri, paused true and position 0.
                if (AppServices.isAvailable()) {
                    PlaybackController2 playbackController22 = AppServices.getServices().playback;
                    PlaybackState2 playbackState2 = (PlaybackState2) playbackController22.adStateFlow.getValue();
                    QueueItem currentItem = playbackState2 != null ? playbackState2.getCurrentItem() : null;
                    String uri2 = currentItem != null ? currentItem.getUri() : null;
                    if (uri2 == null) {
                        uri2 = "";
                    }
                    ParamsWriter.putString(paramsMap2, "pageUri", uri2);
                    ParamsWriter.putBoolean(paramsMap2, "pagePaused", playbackState2 != null ? playbackState2.isPaused() : true);
                    // The position is computed for the current wall-clock time.
                    ParamsWriter.putNumber(paramsMap2, "pagePositionMs", playbackState2 != null ? playbackState2.positionAt(System.currentTimeMillis()) : 0L);
                    ParamsWriter.putBoolean(paramsMap2, "unheard", playbackController22.adBreakPending);
                    // Quality is reported as low while stopped, otherwise the controller's own
                    // value.
                    ParamsWriter.putString(paramsMap2, "quality", playbackController22.stopped ? "low" : playbackController22.audioQuality);
                    // Bitrate and codec come from the argument pair's first and second components.
                    ParamsWriter.putNumber(paramsMap2, "bitrate", (Number) pair.getFirst());
                    ParamsWriter.putString(paramsMap2, "codec", (String) pair.getSecond());
                    ParamsWriter.putBoolean(paramsMap2, "playsElsewhere", (Boolean) playbackController22.ended.getValue());
                }
                ConnectDeviceInfo connectDeviceInfo = (ConnectDeviceInfo) PlaybackController.connectedDeviceFlow.getValue();
                if (connectDeviceInfo != null) {
                    ParamsWriter.putString(paramsMap2, "activeDevice", connectDeviceInfo.name);
                }
                // The nested map is built and stored before the outer map is built, so the result
                // contains it.
                paramsMap.put("mirror", paramsMap2.build());
                return paramsMap.build();
            // Marks a one-time notice as seen in preferences, then hides it by setting the state
            // to false.
            case 15:
                ((SharedPreferences) this.receiver).edit().putBoolean("discord_2026_seen", true).apply();
                ((MutableState2) this.argument).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                SlotCollector slotCollector = (SlotCollector) this.receiver;
                Object obj = this.argument;
                // Searches the composer's slot table for the argument, first as a group key and
                // then among that group's slots. Both checks match by identity, on the value
                // itself or on a wrapper's value.
                ComposerImpl impl = slotCollector.composer;
                SlotTable slotTable = impl.slotTable;
                SlotReader openReader = slotTable.openReader();
                SlotPosition slotPosition = null;
                // The reader is closed in finally even if the search throws.
                try {
                    // Find the first group key or slot holding the value, directly or wrapped.
                    search:
                    for (int groupIndex = 0; groupIndex < slotTable.size; groupIndex++) {
                        if (openReader.isGroup(groupIndex)) {
                            Object key = openReader.valueAt(groupIndex);
                            SlotWrapper keyWrapper = key instanceof SlotWrapper ? (SlotWrapper) key : null;
                            // A matching group key yields a position without a slot index; this
                            // break leaves the group loop.
                            if (key == obj || (keyWrapper != null ? keyWrapper.value : null) == obj) {
                                slotPosition = new SlotPosition(groupIndex, null);
                                break;
                            }
                        }
                        int[] groupArray = openReader.groups;
                        int dataStart = GroupArrays.dataStart(groupIndex, groupArray);
                        int nextGroup = groupIndex + 1;
                        // Slot count is the int at offset 4 of the next group's five-int record,
                        // or the slot array size for the last group, minus this group's data
                        // start. For example, 12 and 9 give 3 slots.
                        int slotCount = (nextGroup < openReader.groupsCount ? groupArray[nextGroup * 5 + 4] : openReader.slotsSize) - dataStart;
                        for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                            Object slotValue = openReader.slotAt(groupIndex, slotIndex);
                            SlotWrapper slotWrapper = slotValue instanceof SlotWrapper ? (SlotWrapper) slotValue : null;
                            if (slotValue == obj || (slotWrapper != null ? slotWrapper.value : null) == obj) {
                                slotPosition = new SlotPosition(groupIndex, Integer.valueOf(slotIndex));
                                // The labeled break ends both loops at the first slot match.
                                break search;
                            }
                        }
                    }
                } finally {
                    openReader.close();
                }
                List collected;
                // With a match, a second reader collects the range from that group and slot, which
                // is appended to the composer's source list. No match gives an empty list; the
                // source info is returned alongside either way.
                if (slotPosition != null) {
                    int group = slotPosition.group;
                    Integer slot = slotPosition.slot;
                    SlotReader rangeReader = slotTable.openReader();
                    ArrayList range;
                    try {
                        range = SlotUtils.collectRange(rangeReader, group, slot);
                    } finally {
                        rangeReader.close();
                    }
                    collected = MathUtils.plus(impl.sourceList(), range);
                } else {
                    collected = EmptyList.INSTANCE;
                }
                return new ResultPair(collected, impl.sourceInfo);
            case 17:
                Context context2 = (Context) this.receiver;
                SizeProvider sizeProvider = (SizeProvider) this.argument;
                PageStateHolder pageStateHolder = SystemUiHelper.holder;
                // The size value is converted to float before being applied.
                SystemUiHelper.apply(context2, FloatUtils.toFloat(((SizeValue) sizeProvider).getValue()));
                return Unit.INSTANCE;
            case 18:
                // The key comes from the function; the lookup result is converted to long and
                // wrapped.
                return new OffsetValue(CollectionUtils.toLong(((Lookup) this.receiver).lookup((LookupKey) ((Function0) this.argument).invoke())));
            case 19:
                ((EventHolder) this.receiver).callback.invoke((Event) this.argument);
                return Unit.INSTANCE;
            case 20:
                ((ItemAdder) this.receiver).addItem((Item) this.argument, false);
                return Unit.INSTANCE;
            case 21:
                ExplicitState explicitState = (ExplicitState) this.receiver;
                ExplicitState explicitState2 = (ExplicitState) this.argument;
                // Collects the ids of every file in the second component of each pair into a set.
                // The second state's files whose id is not in that set are then returned in order.
                Iterable value = (List) explicitState.getValue();
                HashSet hashSet = new HashSet();
                for (Pair pairItem : (Iterable<Pair>) value) {
                    Iterable<LibraryFile> iterable = (List) pairItem.component2();
                    ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                    for (LibraryFile libraryFile : iterable) {
                        arrayList.add(libraryFile.id);
                    }
                    CollectionAdd.addAll(arrayList, hashSet);
                }
                Iterable iterable2 = (List) explicitState2.getValue();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable2) {
                    LibraryFile libraryFile2 = (LibraryFile) obj2;
                    if (!hashSet.contains(libraryFile2.id)) {
                        arrayList2.add(obj2);
                    }
                }
                return arrayList2;
            case 22:
                EnumSource enumSource = (EnumSource) this.receiver;
                String str3 = (String) this.argument;
                // The descriptor is sized to the constant count, and each constant is added by
                // name in array order.
                Enum[] enumArr = (Enum[]) enumSource.constants;
                NamedDescriptorBuilder namedDescriptorBuilder = new EnumDescriptor(str3, enumArr.length);
                for (Enum constant : enumArr) {
                    namedDescriptorBuilder.addElement(constant.name(), false);
                }
                return namedDescriptorBuilder;
            case 23:
                String str4 = (String) this.receiver;
                Function0 function03 = (Function0) this.argument;
                // The download is removed only for a non-null id; the follow-up function runs in
                // both cases.
                if (str4 != null) {
                    DownloadManager downloadManager = DownloadManager.INSTANCE;
                    DownloadManager.remove(str4);
                }
                function03.invoke();
                return Unit.INSTANCE;
            case 24:
                ((Function1) this.receiver).invoke(this.argument);
                return Unit.INSTANCE;
            case 25:
                Context context3 = (Context) this.receiver;
                GitHubAuth.DeviceCode deviceCode = (GitHubAuth.DeviceCode) this.argument;
                Unit unit = Unit.INSTANCE;
                try {
                    // Any throwable from parsing or starting the view activity is reported, not
                    // thrown; Unit is returned either way.
                    context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deviceCode.getVerificationUri())));
                    Result.constructor_impl(unit);
                } catch (Throwable th) {
                    CrashReporter.report(th);
                }
                return unit;
            case 26:
                ((Function1) this.receiver).invoke(((CacheMap) this.argument).get().value);
                return Unit.INSTANCE;
            case 27:
                // The function receives the navigator's current state, and its result is cast to a
                // navigation result.
                return (NavigationResult) ((Function1) this.receiver).invoke(((PageNavigator) this.argument).state.current());
            case 28:
                PageNavigator pageNavigator = (PageNavigator) this.receiver;
                ExplicitState explicitState3 = (MutableState2) this.argument;
                NavigationDefaults navigationDefaults = NavigationConfig.DEFAULTS;
                // Moves the navigator to the integer held in the state.
                pageNavigator.setPosition(((Number) explicitState3.getValue()).intValue());
                return Unit.INSTANCE;
            default:
                // Every kind not listed above compares the entry with the sorter.
                return SortHelper.compareEntries((Entry) this.receiver, (Sorter) this.argument);
        }
    }
}
