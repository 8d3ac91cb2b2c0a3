/*
 * Tracks press interactions for an input node and reports them to an input source: pointer
 * presses, drag starts and key presses are recorded as e37 values and later matched by d37 or ae3
 * release interactions. Pointer events go to a lazily created u33 gesture handler and key events
 * to the pw2 key handler, and a delegate node is built on demand from the active or inactive a74
 * provider. When the caller supplies no source, ensureAttachedNode creates its own cw5, which o1
 * drops again. updateConfig compares new settings with the stored ones, releasing presses before
 * swapping sources and rebuilding the delegate node when anything it depends on changes.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class InputNodeBase extends yn1
        implements j17, xh4, l28, d31, o86, q74, s33 {
    /**
     * The source as last given by the caller; null means the caller gave none, even when
     * inputSource later holds a self-created cw5.
     */
    public bw5 lastInputSource;
    /**
     * The source that interactions are emitted to; may be a cw5 created by ensureAttachedNode when
     * the caller gave none.
     */
    public bw5 inputSource;
    public a74 inactiveSource;
    public a74 activeSource;
    /**
     * Chooses activeSource over inactiveSource when building the delegate node, and makes D0 run
     * its setup.
     */
    public boolean useActiveSource;
    public boolean enabled;
    public lo7 metadata;
    public String label;
    /**
     * Run by dismissAndInvoke once a held key is released; replaced on every updateConfig.
     */
    public r13 callback;
    /**
     * Job started when a press must be delayed; the release methods call c(null) on it while it
     * still reports b().
     */
    public c29 pendingJob;

    /**
     * Press recorded by handleDragStart, cleared by the release methods when secondary is false.
     */
    public e37 primaryPointer;

    /**
     * Press recorded by handleTapDown, cleared by the release methods when secondary is true.
     */
    public e37 secondaryPointer;

    public zd3 dragAnchor;

    /**
     * Maps each key id to the e37 press emitted for it, so the matching key-up releases that same
     * press.
     */
    public final gw5 pressedKeys;
    /**
     * Reported by X(); reset to idle when the node is disabled.
     */
    public String phase;
    /**
     * Packed float pair holding half the last pointer bounds, used as the press position for key
     * presses.
     */
    public long centerPosition;
    public u33 gestureHandler;
    public xn1 attachedNode;
    /**
     * Whether the caller gave no source, cached so updateConfig can detect a change.
     */
    public boolean hasNoSource;
    public final pw2 keyEventHandler;

    public InputNodeBase(
            bw5 inputSource,
            a74 inactiveSource,
            boolean useActiveSource,
            boolean enabled,
            String label,
            lo7 metadata,
            r13 callback
    ) {
        super();
        this.phase = "idle";
        gw5 emptyKeys = s35.a;
        this.pressedKeys = new gw5();
        this.centerPosition = 0L;
        this.inputSource = inputSource;
        this.inactiveSource = inactiveSource;
        this.useActiveSource = useActiveSource;
        this.enabled = enabled;
        this.label = label;
        this.metadata = metadata;
        this.callback = callback;

        this.keyEventHandler = new pw2(
                inputSource,
                0,
                new s(this)
        );

        // Both source fields start equal; they differ only after ensureAttachedNode creates its
        // own cw5.
        this.lastInputSource = this.inputSource;

        this.hasNoSource = this.lastInputSource == null;
    }

    /**
     * Emits a release to the current source for every outstanding press (both pointer slots, the
     * drag anchor and each held key), then forgets them all; with no source nothing is emitted but
     * the state is still cleared.
     */
    public final void releaseAllPresses() {
        bw5 lifecycleMarker = this.inputSource;
        gw5 keys = this.pressedKeys;
        if (lifecycleMarker != null) {
            e37 primary = this.primaryPointer;
            if (primary != null) {
                d37 release = new d37(primary);
                ((cw5) lifecycleMarker).b(release);
            }
            e37 secondary = this.secondaryPointer;
            if (secondary != null) {
                d37 release = new d37(secondary);
                ((cw5) lifecycleMarker).b(release);
            }
            zd3 handle = this.dragAnchor;
            if (handle != null) {
                ae3 release = new ae3(handle);
                ((cw5) lifecycleMarker).b(release);
            }
            Object[] values = keys.c;
            long[] slots = keys.a;
            // length is the index of the last control word; the loop visits words 0 through
            // length.
            int length = slots.length - 2;
            if (length >= 0) {
                int i = 0;
                // Walks the occupied slots of the key map, one control byte per entry
                while (true) {
                    long group = slots[i];
                    // Groups that fail this mask test are skipped without reading their bytes.
                    if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Every group scans 8 slots except the last: with i below length the
                        // shifted sign bit is 0, giving 8, and at i == length it is 1, giving 7.
                        int i2 = 8 - ((~(i - length)) >>> 31);
                        for (int i3 = 0; i3 < i2; i3++) {
                            // A control byte below 128 marks a slot holding a pressed key, whose
                            // value sits at index i * 8 + i3.
                            if ((255 & group) < 128) {
                                e37 pressed = (e37) values[(i << 3) + i3];
                                d37 release = new d37(pressed);
                                ((cw5) lifecycleMarker).b(release);
                            }
                            group >>= 8;
                        }
                        // Only the last group scans fewer than 8 slots, so the walk ends there.
                        if (i2 != 8) {
                            break;
                        }
                    }
                    if (i == length) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        // Cleared even without a source, so no press survives into a later source.
        this.primaryPointer = null;
        this.secondaryPointer = null;
        this.dragAnchor = null;
        keys.a();
    }

    /**
     * Centers a child inside the node's converted size: each axis offset is half the leftover
     * space, clamped at zero, packed as two floats with x in the high 32 bits. Example: a 100x60
     * placed size and a 40x20 child give (30.0, 20.0); a 120-wide child in the same space gives x
     * 0.0.
     */
    public final long computeOffsetFromCenter(long childSize) {
        long size = ((k0a) xb4.y(this, i31.t)).d();
        long placedSize = fh1.Y(this).L.U0(size);
        float xOffset = Math.max(0.0f, Float.intBitsToFloat((int) (placedSize >> 32)) - (int) (childSize >> 32)) / 2.0f;
        float yOffset = Math.max(0.0f, Float.intBitsToFloat((int) (placedSize & 0xFFFFFFFFL)) - (int) (childSize & 0xFFFFFFFFL)) / 2.0f;
        long xBits = Float.floatToRawIntBits(xOffset);
        return (Float.floatToRawIntBits(yOffset) & 0xFFFFFFFFL)
                | (xBits << 32);
    }

    /**
     * Stores half of the pointer bounds as centerPosition and makes sure the delegate node exists;
     * only when enabled does it forward the event to the gesture handler, creating and registering
     * that handler on first use.
     */
    @Override
    public void C(z07 pointerEvent, a17 pass, long bounds) {
        // Half of the packed size, stored as a packed float offset
        long halfSize = ((bounds << 32 >> 33) & 0xFFFFFFFFL) | (bounds >> 33 << 32);
        // Example: bounds of 200 by 100 give halfSize (100, 50), stored as the floats (100.0,
        // 50.0); each half is an int converted to float, not reinterpreted bits.
        long xBits = Float.floatToRawIntBits((int) (halfSize >> 32));
        this.centerPosition = (Float.floatToRawIntBits((int) (halfSize & 0xFFFFFFFFL)) & 0xFFFFFFFFL) | (xBits << 32);
        this.ensureAttachedNode();
        if (this.enabled) {
            if (this.gestureHandler == null) {
                u33 handler = new u33(this);
                this.v1(handler);
                this.gestureHandler = handler;
            }
            this.gestureHandler.C(pointerEvent, pass, bounds);
            // Only on the Main pass, event types 4 and 5 start the e0 and f0 jobs respectively.
            if (pass == a17.Main) {
                int i = pointerEvent.f;
                if (i == 4) {
                    hw9.Q(this.j1(), null, null,
                            new e0(this, null), 3);
                } else if (i == 5) {
                    hw9.Q(this.j1(), null, null,
                            new f0(this, null), 3);
                }
            }
        }
    }

    /**
     * Ends the press held in the chosen pointer slot; with no source the method returns at once
     * and leaves the slot untouched.
     */
    public final void releasePressed(boolean secondary) {
        bw5 inputSource = this.inputSource;
        if (inputSource == null) return;
        ie4 running = this.pendingJob;
        // A delayed press that is still pending gets c(null) and its slot is cleared, with no
        // release emitted.
        if (running != null && running.b()) {
            ie4 job = this.pendingJob;
            if (job != null) {
                job.c(null);
            }
            if (secondary) {
                this.secondaryPointer = null;
                return;
            } else {
                this.primaryPointer = null;
                return;
            }
        }
        e37 pressed = secondary ? this.secondaryPointer : this.primaryPointer;
        if (pressed != null) {
            d37 release = new d37(pressed);
            // When the scope's context holds a q94.n element, p is registered on it through m, and
            // the returned handle goes to t along with the release.
            xd4 job = (xd4) ((r61) this.j1()).c.get(q94.n);
            js1 cancellable = null;
            if (job != null) {
                cancellable = job.m(new p(inputSource, release, (byte) 0));
            }
            hw9.Q(this.j1(), null, null,
                    new t(inputSource, release, cancellable, null), 3);
        }
        if (secondary) {
            this.secondaryPointer = null;
        } else {
            this.primaryPointer = null;
        }
    }

    @Override
    public final void D0() {
        if (this.useActiveSource) {
            pl4.z(this, new o(this, (byte) 0));
        }
    }

    /**
     * Like releasePressed, but a still-pending delayed press is passed with the release position
     * to job u after c(null) instead of being dropped; otherwise v releases the recorded press.
     */
    public final void releasePressedAt(long position, boolean secondary) {
        bw5 inputSource = this.inputSource;
        if (inputSource == null) return;
        ie4 deferred = this.pendingJob;
        if (deferred == null || !deferred.b()) {
            e37 pressed = secondary ? this.secondaryPointer : this.primaryPointer;
            if (pressed != null) {
                hw9.Q(this.j1(), null, null,
                        new v(pressed, inputSource, null), 3);
            }
            if (secondary) {
                this.secondaryPointer = null;
                return;
            } else {
                this.primaryPointer = null;
                return;
            }
        }
        deferred.c(null);
        hw9.Q(this.j1(), null, null,
                new u(deferred, position, inputSource, null), 3);
        if (secondary) {
            this.secondaryPointer = null;
        } else {
            this.primaryPointer = null;
        }
    }

    public void onStop() {
    }

    /**
     * Records a tap-down at the event's position in the secondary slot; when presses must be
     * delayed, the w job is started and kept as pendingJob instead, and the slot is not set here.
     */
    public final void handleTapDown(i74 event) {
        bw5 inputSource = this.inputSource;
        if (inputSource == null) return;
        e37 down = new e37(event.c);
        if (this.isPressDelayed()) {
            this.pendingJob = hw9.Q(this.j1(), null, null,
                    new w(inputSource, down, this, null), 3);
        } else {
            this.secondaryPointer = down;
            hw9.Q(this.j1(), null, null,
                    new x(inputSource, down, null), 3);
        }
    }

    /**
     * Same flow as handleTapDown but for the primary slot, using jobs y and z.
     */
    public final void handleDragStart(g17 event) {
        bw5 inputSource = this.inputSource;
        if (inputSource == null) return;
        e37 down = new e37(event.c);
        if (this.isPressDelayed()) {
            this.pendingJob = hw9.Q(this.j1(), null, null,
                    new y(inputSource, down, this, null), 3);
        } else {
            this.primaryPointer = down;
            hw9.Q(this.j1(), null, null,
                    new z(inputSource, down, null), 3);
        }
    }

    /**
     * Subclass hook: returning true makes H report a key-down as handled even when that key is
     * already held.
     */
    public boolean isKeyConsumed(KeyEvent keyEvent) {
        return false;
    }

    /**
     * Called after a held key is released; by default it runs dismissAndInvoke.
     */
    public void onKeyUnhandled(KeyEvent event) {
        this.dismissAndInvoke();
    }

    /**
     * Builds the delegate node once, choosing the provider by useActiveSource, and returns early
     * when a node exists or the chosen provider is null. A missing source is first replaced by a
     * new cw5 and the key handler is repointed to it, so later emissions and the node share that
     * one source.
     */
    public final void ensureAttachedNode() {
        if (this.attachedNode != null) return;
        a74 nodeProvider = this.useActiveSource
                ? this.activeSource : this.inactiveSource;
        if (nodeProvider == null) return;
        bw5 inputSource = this.inputSource;
        if (inputSource == null) {
            cw5 created = new cw5();
            this.inputSource = created;
            inputSource = created;
        }
        this.keyEventHandler.A1(inputSource);
        xn1 node = nodeProvider.a(this.inputSource);
        this.v1(node);
        this.attachedNode = node;
    }

    /**
     * Calls a() on the ul8 found for i31.v when one is present, then runs the callback; the
     * callback runs even when none is found.
     */
    public final void dismissAndInvoke() {
        ul8 interaction =
                (ul8) xb4.y(this, i31.v);
        if (interaction != null) {
            interaction.a();
        }
        this.callback.invoke();
    }

    /**
     * Tracks key presses per key id: a qualifying down (type 2) records one press at
     * centerPosition and emits it through c0, and a qualifying up (type 1) removes that press,
     * emits its release through d0 and calls onKeyUnhandled. Example: two downs for the same key
     * before an up record one press, and the second down returns false unless isKeyConsumed says
     * otherwise.
     */
    @Override
    public final boolean H(KeyEvent event) {
        boolean handled;
        this.ensureAttachedNode();
        long keyObj = uh4.u(event);
        if (this.enabled
                && uh4.y(event) == 2
                && kd1.r0(event)) {
            handled = false;
            if (!this.pressedKeys.b(keyObj)) {
                e37 down = new e37(this.centerPosition);
                this.pressedKeys.i(keyObj, down);
                // Without a source the press is still recorded, so the matching key-up finds it
                // and still calls onKeyUnhandled, but nothing is emitted.
                if (this.inputSource != null) {
                    hw9.Q(this.j1(), null, null,
                            new c0(this, down, null), 3);
                }
                handled = true;
            }
            if (this.isKeyConsumed(event) || handled) {
                return true;
            }
        } else if (this.enabled
                && uh4.y(event) == 1
                && kd1.r0(event)) {
            e37 up = (e37) this.pressedKeys.g(keyObj);
            if (up != null) {
                if (this.inputSource != null) {
                    hw9.Q(this.j1(), null, null,
                            new d0(this, up, null), 3);
                }
                this.onKeyUnhandled(event);
            }
            if (up != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * First runs ii4.M with key u33.B and the fj0 condition, whose callback may store an element
     * in holder; any stored element means delay. Otherwise it climbs the Android view parents and
     * delays if any ViewGroup asks to delay its children's pressed state.
     */
    public final boolean isPressDelayed() {
        mf7 holder = new mf7();
        vd callback = new vd(holder, (byte) 2);
        fj0 condition = new fj0(callback, (byte) 4);
        ii4.M(
                this, u33.B, condition);
        if (holder.element != null) {
            return true;
        }
        int ignored = wu0.b;
        ViewParent parent = t43.I(this).getParent();
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.shouldDelayChildPressedState()) {
                return true;
            }
            parent = viewGroup.getParent();
        }
        return false;
    }

    /**
     * Compares each new setting with the stored one and reacts only to changes; nodeChanged
     * collects every change that needs the delegate node rebuilt.
     */
    public final void updateConfig(
            bw5 newInputSource,
            a74 newInactiveSource,
            boolean newUseActiveSource,
            boolean newEnabled,
            String newLabel,
            lo7 newMetadata,
            r13 newCallback
    ) {
        boolean nodeChanged = false;

        if (!yb4.m(this.lastInputSource, newInputSource)) {
            // Presses are released before the swap, so their releases reach the old source that
            // saw them.
            this.releaseAllPresses();
            this.lastInputSource = newInputSource;
            this.inputSource = newInputSource;
            nodeChanged = true;
        }
        if (!yb4.m(this.inactiveSource, newInactiveSource)) {
            this.inactiveSource = newInactiveSource;
            nodeChanged = true;
        }
        if (this.useActiveSource != newUseActiveSource) {
            this.useActiveSource = newUseActiveSource;
            if (newUseActiveSource) this.D0();
            nodeChanged = true;
        }
        if (this.enabled != newEnabled) {
            // Enabling registers the key handler; disabling removes it, releases all presses,
            // drops the gesture handler and returns phase to idle.
            if (newEnabled) {
                this.v1(this.keyEventHandler);
            } else {
                w1(this.keyEventHandler);
                this.releaseAllPresses();
            }
            // vi4.C runs after each change to enabled, label or metadata.
            vi4.C(this);
            if (!newEnabled) {
                u33 handler = this.gestureHandler;
                if (handler != null) {
                    this.w1(handler);
                }
                this.gestureHandler = null;
                this.phase = "idle";
            }
            this.enabled = newEnabled;
        }
        if (!yb4.m(this.label, newLabel)) {
            this.label = newLabel;
            vi4.C(this);
        }
        if (!yb4.m(this.metadata, newMetadata)) {
            this.metadata = newMetadata;
            vi4.C(this);
        }
        // The callback is taken without a comparison.
        this.callback = newCallback;
        boolean noSource = this.hasNoSource;
        boolean nowNoSource = this.lastInputSource == null;
        if (noSource != nowNoSource) {
            this.hasNoSource = nowNoSource;
            noSource = nowNoSource;
            // Gaining a source while no node is attached forces a rebuild
            if (!nowNoSource && this.attachedNode == null) {
                nodeChanged = true;
            }
        }
        // A rebuild happens only when there is a node to replace or a caller-given source to build
        // one for; with neither, nodeChanged has no effect.
        if (nodeChanged) {
            xn1 existingNode = this.attachedNode;
            if (existingNode != null || !noSource) {
                if (existingNode != null) {
                    this.w1(existingNode);
                }
                this.attachedNode = null;
                this.ensureAttachedNode();
            }
        }
        // Repoints the key handler at the current source, which may be a self-created cw5 after
        // the rebuild.
        this.keyEventHandler.A1(this.inputSource);
    }

    @Override
    public final String X() {
        return this.phase;
    }

    /**
     * Fills the semantics node: the metadata's a value when metadata is set, the label paired with
     * the o action, then the key handler's semantics when enabled or the r28.j marker when
     * disabled, and finally the applyExtraSemantics hook.
     */
    @Override
    public final void Z0(v28 node) {
        lo7 semantics = this.metadata;
        if (semantics != null) {
            t28.j(node, semantics.a);
        }
        String labelText = this.label;
        o labelFunction = new o(this, (byte) 1);
        ih4[] properties = t28.a;
        node.a(h28.b, new j3(labelText, labelFunction));
        if (this.enabled) {
            this.keyEventHandler.Z0(node);
        } else {
            node.a(r28.j, cu9.a);
        }
        this.applyExtraSemantics(node);
    }

    /**
     * Subclass hook, called last in Z0; empty by default.
     */
    public void applyExtraSemantics(v28 semantics) {
    }

    @Override
    public final boolean c1() {
        return true;
    }

    @Override
    public final boolean k(KeyEvent event) {
        return false;
    }

    @Override
    public final boolean k1() {
        return false;
    }

    /**
     * Runs D0, builds the delegate node unless the caller gave no source, and registers the key
     * handler when enabled; with no source the node waits until the first pointer or key event
     * calls ensureAttachedNode.
     */
    @Override
    public final void n1() {
        this.D0();
        if (!this.hasNoSource) {
            this.ensureAttachedNode();
        }
        if (this.enabled) {
            this.v1(this.keyEventHandler);
        }
    }

    /**
     * Releases every press, drops a self-created source only when the caller gave none, and
     * removes the delegate node and gesture handler, so n1 or the next event rebuilds them.
     */
    @Override
    public final void o1() {
        this.releaseAllPresses();
        if (this.lastInputSource == null) {
            this.inputSource = null;
        }
        xn1 node = this.attachedNode;
        if (node != null) {
            this.w1(node);
        }
        this.attachedNode = null;
        u33 handler = this.gestureHandler;
        if (handler != null) {
            this.w1(handler);
        }
        this.gestureHandler = null;
    }
}
