/*
 * Implements one `ValueAction` whose behaviour is chosen per instance by `caseId`: each `invoke`
 * call casts the two stored arguments and the call-time `param` to the types that case expects,
 * then either performs a side effect and returns `Unit`, or builds and returns a value (a callback
 * object, a configured `WebView` or an updated immutable state). No state is shared between cases,
 * and nothing is kept across calls except the three constructor values. Callers must pair each
 * case id with arguments of the matching types, because every cast is unchecked against the id.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import app.galnezo.extensions.Action
import app.galnezo.extensions.Manifest
import app.galnezo.extensions.Outcome
import app.galnezo.extensions.PlayAttempt
import app.galnezo.extensions.Snapshot
import app.galnezo.extensions.UpdateGate

import com.music.spotui.data.entity.SongsModel

import java.io.DataOutputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.chromium.support_lib_boundary.ProfileBoundaryInterface

/**
 * One callback class for many call sites: [caseId] picks the branch that runs, and
 * [firstArg] / [secondArg] are the values that branch works with.
 */
class SwitchedCallback(
    val firstArg: Any?, val secondArg: Any?, val caseId: Byte,
) : ValueAction {
    /**
     * The unchecked casts warned about here are the generic ones in cases 18 and 21. A mismatch
     * between `caseId` and the argument types throws `ClassCastException` when invoked, not at
     * construction. Any id outside 0..28, including negative bytes, reaches the manifest-merge
     * `else` branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(param: Any?): Any? = when (caseId.toInt()) {
        // Hands the interaction to the sink's `release`. The second cast requires the sink to be
        // the concrete `InteractionSinkImpl`.
        0 -> {
            val galleryViewModel = firstArg as InteractionSink
            val interaction = secondArg as InteractionEvent
            val viewModel = galleryViewModel as InteractionSinkImpl
            viewModel.release(interaction)
            Unit
        }

        // `param` must be a `Boolean`. The UI action is posted to the main looper rather than run
        // inline, so it executes later on the main thread even when invoked from there.
        1 -> {
            val context = firstArg as Context
            val galleryState = secondArg as ItemRef
            val isMushroom = param as Boolean
            Handler(Looper.getMainLooper()).post(
                DeferredUiAction(
                    isMushroom, context, galleryState
                )
            )
            Unit
        }

        // Writes the timestamp as an 8-byte long first, then lets `Spectrum` append its own data.
        // Anything reading this stream back must follow the same order.
        2 -> {
            val metadataModel = firstArg as TimestampHolder
            val tagsSet = secondArg as Spectrum
            val outputStream = param as DataOutputStream
            outputStream.writeLong(metadataModel.timestamp)
            tagsSet.writeTo(
                outputStream
            )
            Unit
        }

        // Returns whatever `applyDragDelta` returns instead of `Unit`.
        3 -> DragDeltaHandler.applyDragDelta(
            firstArg as DragState, secondArg as DragDelta, param as DelayedAction
        )

        // Returns a new holder pairing the controller with a screen-state action. Nothing runs
        // until the caller uses it.
        4 -> {
            val productPickerController = firstArg as PickerController
            val linkProductManageScreenState = secondArg as ManageScreenState
            ResultHolder(
                productPickerController, ScreenStateAction(
                    linkProductManageScreenState, 1
                )
            )
        }

        // Sets the position provider before asking the popup to recompute its position, so the
        // update sees the new provider. The returned `DisposeAction` is the caller's cleanup
        // handle.
        5 -> {
            val vm = firstArg as PopupHolder
            val openHelpCenter = secondArg as PositionProvider
            vm.setPositionProvider(openHelpCenter)
            vm.updatePosition()
            DisposeAction(0)
        }

        // Chains `param`'s modifier with the stored one, in that order, before applying it to the
        // text styles.
        6 -> {
            val qrScannedEvent = firstArg as TextStyles
            val qrScannerViewModel = secondArg as ModifierChain
            qrScannedEvent.applyModifier(
                (param as ModifierChain).then(qrScannerViewModel)
            )
            Unit
        }

        // Draws a progress bar: a faint full-size background, then a filled part whose width is
        // the played fraction.
        7 -> {
            val floatingAddress = firstArg as MutableState2
            val tail = secondArg as ListCallback?
            val mainMessage = param as PaintScope
            // The value is read and discarded. The read is the only thing this line does.
            floatingAddress.getValue()
            // A list callback is used only when present and active; otherwise the global
            // `AppState` duration and position are used.
            val message =
                if (tail != null && (tail.isActive())) tail else null
            val total = (if (message != null) message.track.duration else AppState.duration()).toFloat()
            var fraction = 0f
            // A zero or negative duration leaves the fraction at 0 and avoids dividing by zero.
            // The result is clamped, so overshoot draws at most a full bar.
            if (total > 0f) {
                val played = if (message != null) ListCallback.currentPosition() else AppState.position()
                fraction = (played / total).coerceIn(0f, 1f)
            }
            val base = colorAlpha.base
            PaintScope.fillRect(mainMessage, colorAlpha.withAlpha(0.25f, base), 0L, 0L, 0f, null, 0, 126)
            val size = mainMessage.size()
            // Size is a Long with width float bits in the high 32 bits and height in the low 32.
            // For example, width 400f with 30 s played of 120 s gives fraction 0.25 and a bar 100f
            // wide at full height.
            val width = Float.fromBits((mainMessage.size() shr 32).toInt()) * fraction
            val height = Float.fromBits((size and 0xffffffffL).toInt())
            // width and height packed into one Long
            PaintScope.fillRect(
                mainMessage, base, 0L,
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                0f, null, 0, 122
            )
            Unit
        }

        // Cancels any pending job, then completes any waiter with `Unit`. Both references are
        // nulled afterwards, so a repeat call does nothing.
        8 -> {
            val modifier = firstArg as PlaybackHolder
            val trigger = secondArg as JobHolder
            val menuModel = modifier.pending
            if (menuModel != null) {
                menuModel.cancel()
            }
            modifier.pending = null
            val dropdownMenuButton = trigger.waiter
            if (dropdownMenuButton != null) {
                dropdownMenuButton.complete(Unit)
            }
            trigger.waiter = null
            Unit
        }

        // Adds one row per friend, then an "invite" row only when an invite link exists.
        9 -> {
            val previousHeaderId = firstArg as FriendsModel
            val friendsContacts = secondArg as Context
            val actionViewModel = param as ListScope
            val destinations = previousHeaderId.friends()
            // The same `destinations` list feeds the key provider, the count, the list provider
            // and the row content, so all four stay consistent.
            val keys = KeyLambda(27)
            val size = destinations.size
            actionViewModel.items(
                size, SizeProvider(keys, destinations, 6), ListProvider(destinations, 3),
                SwitchedLambdaCompose(
                    key = 802480018, tracked = true,
                    block = FriendItemContent(destinations, 0)
                )
            )
            val inviteLabel =
                previousHeaderId.inviteLink()
            if (inviteLabel != null) {
                ListScope.item(
                    actionViewModel, "invite", SwitchedLambdaCompose(
                        key = -23645117, tracked = true,
                        block = InviteItemContent(friendsContacts, inviteLabel, previousHeaderId, 0)
                    ), 2
                )
            }
            Unit
        }

        // Places the holder in `param`'s placement area at 0,0 using the layer from `LayerState`.
        10 -> {
            val navigation = firstArg as AppStateHolder
            val lazyValue = secondArg as LayerState
            val views = param as PlacementArea
            PlacementArea.place(views, navigation, 0, 0, lazyValue.layer, 4)
            Unit
        }

        // Writes each JSON field only when its value is non-null. For example, index 3 with a null
        // URI adds only `track_index`.
        11 -> {
            val tracksKt = firstArg as Int?
            val d = secondArg as String?
            param as JsonBodyBuilder
            if (tracksKt != null) {
                JsonFields.putNumber(
                    param, "track_index", tracksKt
                )
            }
            if (d != null) {
                JsonFields.putString(param, "track_uri", d)
            }
            Unit
        }

        // An explicit Boolean always wins. With null and a non-empty list, `shuffling_context` is
        // written as false. With null and a null or empty list, the field is omitted.
        12 -> {
            val isAddingTrackAtBeginning = firstArg as Boolean?
            val tracksState = secondArg as List<*>?
            val trackListBuilder = param as JsonBodyBuilder
            if (isAddingTrackAtBeginning != null) {
                if (isAddingTrackAtBeginning) {
                    JsonFields.putBoolean(
                        trackListBuilder, "shuffling_context", true
                    )
                } else JsonFields.putBoolean(
                    trackListBuilder, "shuffling_context", false
                )
            } else if (tracksState != null && tracksState.isNotEmpty()) {
                JsonFields.putBoolean(
                    trackListBuilder, "shuffling_context", false
                )
            }
            Unit
        }

        // Content is drawn first, then the outline is filled over it with the brush.
        13 -> {
            val discreteProgress = firstArg as OutlineShape
            val gaugeProgressBar = secondArg as FillBrush
            val m = param as ContentPaintScope
            m.drawContent()
            PaintScope.fillPath(m, discreteProgress, gaugeProgressBar, 0f, null, 60)
            Unit
        }

        // Same as case 13, but the outline comes from the snapshot source's `outline` property.
        14 -> {
            val circularGaugeProgress = firstArg as DelegatingSnapshotSource
            val forwardIcon = secondArg as FillBrush
            val m = param as ContentPaintScope
            m.drawContent()
            PaintScope.fillPath(
                m, circularGaugeProgress.outline, forwardIcon, 0f, null, 60
            )
            Unit
        }

        // Removes the registration from the owner's registry.
        15 -> {
            val removableItem = firstArg as RegistrationOwner
            val removeAction = secondArg as Registration
            removableItem.registry.remove(removeAction)
            Unit
        }

        // Content is drawn first. The brush overlay is painted only while the indicator is
        // highlighted or selected; both values must be Booleans or the cast throws.
        16 -> {
            val consentTrackDataObjectImpl = firstArg as IndicatorState
            val consentTrackDataObject = secondArg as FillBrush
            val consentServiceInstance = param as ContentPaintScope
            consentServiceInstance.drawContent()
            if ((consentTrackDataObjectImpl.highlighted.getValue() as Boolean)
                || (consentTrackDataObjectImpl.selected.getValue() as Boolean)
            ) PaintScope.fillRectWithBrush(
                consentServiceInstance, consentTrackDataObject, 0L, 0L, 0f, null, 0, 126
            )
            Unit
        }

        // Builds and returns a new `WebView` for the page request. Its client gets a setter bound
        // to the `ValueState` so page events can update that state.
        17 -> {
            val opOneWebViewClient = firstArg as PageRequest
            val shouldOverrideUrlLoading = secondArg as ValueState
            val context = param as Context
            val scrollPosition = ValueSetterAction(
                shouldOverrideUrlLoading, 9
            )
            val webView = WebView(context)
            // The view is registered with the current `WebClientConfig` before its settings are
            // set. The same config supplies the user agent below.
            WebClientConfig.current().register(webView)
            val wsp = webView.settings
            wsp.javaScriptEnabled = true
            wsp.domStorageEnabled = true
            // Scripts and DOM storage are on, while file access, content access and geolocation
            // are off.
            wsp.allowFileAccess = false
            wsp.allowContentAccess = false
            wsp.setGeolocationEnabled(false)
            wsp.userAgentString = WebClientConfig.current().userAgent.value()
            // The `X-Requested-With` allow list is set to `NoOrigins` only when the feature is
            // reported. If the header feature itself is then missing, an exception is thrown
            // instead of continuing with default settings.
            if (WebViewFeatures.isSupported("REQUESTED_WITH_HEADER_ALLOW_LIST")) {
                val headerSettings = webView.settings
                val origins = NoOrigins
                if (!WebViewFeatures.requestedWithHeader.isSupportedByWebView()) {
                    throw WebViewFeatures.unsupported()
                }
                WebSettingsAdapters.of(headerSettings).setRequestedWithHeaderAllowList(origins)
            }
            webView.webViewClient =
                PageWebClient(opOneWebViewClient, scrollPosition, 0)
            webView.loadUrl(opOneWebViewClient.url)
            webView
        }

        // Lists played songs: a "filter" row first, then either an "all-played" row or the
        // filtered songs.
        18 -> {
            val resultWithPeopleIds = firstArg as List<SongsModel>
            val querySpotifyRequestBody = secondArg as ValueState
            val newsData = param as ListScope
            val numbersList = FilterBarContent(
                querySpotifyRequestBody, 5
            )
            ListScope.item(
                newsData, "filter", SwitchedLambdaCompose(
                    key = 81745326, tracked = true, block = numbersList
                ), 2
            )
            // The current filter from the state is applied to the full song list. Both the
            // filtered and unfiltered lists go into the row content.
            val result = (querySpotifyRequestBody.getValue() as SongFilter)
                .apply(resultWithPeopleIds, SongSelectors(20))
            // An empty filter result adds the "all-played" row, and the `items` call below then
            // adds zero rows.
            if (result.isEmpty()) ListScope.item(
                newsData,
                "all-played", ShuffleWrap.allPlayed, 2
            )
            val selector = SongSelectors(21)
            newsData.items(
                result.size, SizeProvider(selector, result, 10), ListProvider(result, 7),
                SwitchedLambdaCompose(
                    key = 802480018, tracked = true,
                    block = PlayedSongsContent(result, resultWithPeopleIds, 0)
                )
            )
            Unit
        }

        19 -> {
            val draftsFactory = firstArg as AppStateHolder
            val composer = secondArg as OffsetHolder
            val source = param as PlacementArea
            PlacementArea.placeAt(source, draftsFactory, 0L, composer.offset, 2)
            Unit
        }

        // Builds a `WebView` tied to a per-session browser profile and opens the session page with
        // an `Accept-Language` header.
        20 -> {
            val playerViewModel = firstArg as WebSession
            val promoFragment = secondArg as ValueState
            val toast = param as Context
            val o = ValueSetterAction(
                promoFragment, 12
            )
            val contentFraction = WebView(toast)
            val backgroundExecutor = DeviceLocale.languageTag()
            // The tag becomes a header value. For example, "de-AT" gives
            // "de-AT,de;q=0.9,en;q=0.5", and "fr" (no hyphen) gives "fr,en;q=0.5".
            val s = if (backgroundExecutor.contains('-')) {
                "$backgroundExecutor,${backgroundExecutor.substringBefore('-')};q=0.9"
            } else backgroundExecutor
            val t = "$s,en;q=0.5"
            val yourGoodMusic = mapOf("Accept-Language" to t)
            // The profile name comes from the session id, so views for the same session share that
            // profile and its cookies. It is created if absent, then assigned to this view.
            val spotifyAppScreenUrl = ProfileNames.forSession(playerViewModel.id)
            WebProfiles.getInstance().getOrCreate(spotifyAppScreenUrl)
            WebViewProfiles.setProfile(contentFraction, spotifyAppScreenUrl)
            val profileFeature = WebViewFeatures.multiProfile
            // Each multi-profile check throws instead of returning a view without the profile
            // behaviour.
            if (!profileFeature.isSupportedByWebView()) throw WebViewFeatures.unsupported()
            val web1 = BoundaryCast.cast(
                ProfileBoundaryInterface::class.java,
                WebkitFactory.provider.createWebView(contentFraction).profile
            ) as ProfileBoundaryInterface
            if (!profileFeature.isSupportedByWebView()) throw WebViewFeatures.unsupported()
            val webStorage = web1.cookieManager
            // Cookies, including third-party ones for this view, are enabled on the profile's
            // cookie manager, not the global one.
            webStorage.setAcceptCookie(true)
            webStorage.setAcceptThirdPartyCookies(contentFraction, true)
            val settings1 = contentFraction.settings
            settings1.javaScriptEnabled = true
            settings1.domStorageEnabled = true
            settings1.allowFileAccess = false
            settings1.allowContentAccess = false
            // Unlike case 17, pages may open windows from script and multiple windows are
            // supported. The chrome client receives the same header map.
            settings1.javaScriptCanOpenWindowsAutomatically = true
            settings1.setSupportMultipleWindows(true)
            settings1.setGeolocationEnabled(false)
            contentFraction.webViewClient =
                PageWebClient(playerViewModel, o, 1)
            contentFraction.webChromeClient =
                PageChromeClient(
                    playerViewModel,
                    yourGoodMusic
                )
            // The header map goes with the first load, so the initial request already carries
            // `Accept-Language`.
            contentFraction.loadUrl(
                playerViewModel.page.url,
                yourGoodMusic
            )
            contentFraction
        }

        // Returns a new closer over the string and the array of web views without closing anything
        // itself.
        21 -> {
            val shouldOverrideUrlLoadingFun = firstArg as String
            val webViewsToClose = secondArg as Array<WebView>
            WebViewCloser(
                shouldOverrideUrlLoadingFun, webViewsToClose,
                3.toByte()
            )
        }

        // Adds two fixed-key rows, "ext:top" then "ext:content". Their order in the list follows
        // the order of these calls.
        22 -> {
            val overrideShouldLoadFunction = firstArg as PairAction
            val onPageStartedFunction = secondArg as SwitchedLambdaCompose
            val linkProductPopupPositionProvider = param as ListScope
            val customSuffixOptionKey = TopBarContent(
                overrideShouldLoadFunction, 0
            )
            ListScope.item(
                linkProductPopupPositionProvider, "ext:top", SwitchedLambdaCompose(
                    key = -473335160, tracked = true,
                    block = customSuffixOptionKey
                ), 2
            )
            val commentsTextFieldValue =
                ContentSlot(
                    onPageStartedFunction, 4
                )
            ListScope.item(
                linkProductPopupPositionProvider, "ext:content", SwitchedLambdaCompose(
                    key = 1167177905, tracked = true,
                    block = commentsTextFieldValue
                ), 2
            )
            Unit
        }

        // A null `Uri` does nothing. Otherwise the file-load job is launched in the given scope,
        // so it runs under that scope's lifetime.
        23 -> {
            val ed = firstArg as CoroutineScope
            val param1 = secondArg as Context
            val data = param as Uri?
            if (data != null) {
                ed.launch(block = FileLoadJob(param1, data, null))
            }
            Unit
        }

        // Cases 24–26 return the state unchanged when the extension id is unknown, and also when
        // `put` yields null. Only the matching entry is replaced with an updated copy.
        24 -> {
            val extId = firstArg as String
            val scanning = secondArg as Ref.ObjectRef<*>
            val users = param as ExtensionsState
            val existing = users.find(extId)
            if (existing == null) users
            else users.put(
                existing.copy(snapshot = scanning.element as Snapshot?)
            ) ?: users
        }

        // Clears the pending update and records the block reason as the last error. The snapshot
        // is kept.
        25 -> {
            val extId = firstArg as String
            val blocked = secondArg as UpdateGate.Decision.Block
            val users = param as ExtensionsState
            val existing = users.find(extId)
            if (existing == null) users
            else users.put(
                existing.copy(pendingUpdate = null, lastError = blocked.reason)
            ) ?: users
        }

        // Installs the new snapshot and resets pending update, status note, status time (to 0) and
        // last error together, so no stale status survives.
        26 -> {
            val extId = firstArg as String
            val snapshot = secondArg as Snapshot
            val users = param as ExtensionsState
            val existing = users.find(extId)
            if (existing == null) users
            else users.put(
                existing.copy(
                    snapshot = snapshot, pendingUpdate = null, statusNote = null,
                    statusSince = 0L, lastError = null
                )
            ) ?: users
        }

        // Adding a pair to a map replaces any existing entry for that key. For example, `active`
        // {a→x} with key a and "y" becomes {a→y}.
        27 -> {
            val fallbackFn = firstArg as Action
            val function = secondArg as String
            val o = param as ExtensionsState
            o.copy(
                active = o.active + (fallbackFn.key to function)
            )
        }

        // Replaces every previous ask with a single one: the skipped outcome, time 0 and a note
        // "set aside: " plus `skipKey`. It also sets the fixed reason text.
        28 -> {
            val ask = firstArg as String
            val skipKey = secondArg as String
            val attempt = param as PlayAttempt
            attempt.copy(
                asks = listOf(
                    PlayAttempt.Ask(
                        ask, Outcome.Skipped().key, 0L,
                        "set aside: $skipKey"
                    )
                ), why = "the song goes on where it played"
            )
        }

        else -> ManifestMerge.merge(
            firstArg as ExtensionInfo, secondArg as Manifest,
            param as ExtensionsState
        )
    }
}
