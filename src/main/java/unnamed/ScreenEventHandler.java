/*
 * Routes one callback argument to a u18 according to the kind byte. Kinds 1 and 2 and the default
 * branch react to a selectable id, kind 5 to a focus change, and kinds 3 and 4 to layout
 * coordinates. Kinds 6 and 7 forward the value directly. Kind 0 returns a new ScreenAction for the
 * same u18, kind 3 returns the mapped coordinates, and every other kind returns cu9.a.
 */
package unnamed;

import java.util.ArrayList;

public final class ScreenEventHandler implements s13 {
    public final byte kind;
    public final u18 viewModel;

    public ScreenEventHandler(u18 owner, byte ownBy) {
        this.kind = ownBy;
        this.viewModel = owner;
    }

    @Override
    public final Object invoke(Object neighbor) {
        Object setCheck;
        switch (this.kind) {
            case 0: {
                // The argument is ignored, and each call builds a fresh ScreenAction.
                return new ScreenAction(this.viewModel, (byte) 14);
            }
            case 1: {
                u18 owner = this.viewModel;
                long selectableId = (Long) neighbor;
                // Only an id that c.a().b accepts triggers l() and then o(null); other ids are
                // ignored.
                if (owner.c.a().b(selectableId)) {
                    owner.l();
                    owner.o(null);
                }

                setCheck = cu9.a;
                break;
            }
            case 5: {
                u18 clearsel = this.viewModel;
                uv2 focus = (uv2) neighbor;
                ik6 focusflag = clearsel.u;
                // The stored flag is read before it is overwritten, so l() runs only on a change
                // from focused to unfocused, not on repeated unfocused events.
                if (!focus.getHasFocus() && (Boolean) focusflag.getValue()) {
                    clearsel.l();
                }

                focusflag.setValue(focus.getHasFocus());
                setCheck = cu9.a;
                break;
            }
            case 2: {
                u18 viewModel = this.viewModel;
                long deactivated = (Long) neighbor;
                u18 processInterval = viewModel;
                long offsets = deactivated;
                j08 tooPreviousPlaylist = processInterval.h();
                if (tooPreviousPlaylist != null) {
                    // h().a and h().b are each cleared from z or A only when their c equals the
                    // id, and h() is read again before the second check.
                    i08 httpSocket = tooPreviousPlaylist.a;
                    if (httpSocket != null && offsets == httpSocket.c) {
                        processInterval.z.setValue(null);
                    }
                }

                tooPreviousPlaylist = processInterval.h();
                if (tooPreviousPlaylist != null) {
                    i08 httpSocket = tooPreviousPlaylist.b;
                    if (httpSocket != null && offsets == httpSocket.c) {
                        processInterval.A.setValue(null);
                    }
                }

                if (processInterval.c.a().b(offsets)) {
                    processInterval.t();
                }

                // H.g(id) gives an fp4 or null, and b() is called only when one exists.
                fp4 sessReady = (fp4) processInterval.H.g(offsets);
                if (sessReady != null) {
                    sessReady.b();
                }

                setCheck = cu9.a;
                break;
            }
            case 3: {
                u18 owner = this.viewModel;
                rk4 coordinates = (rk4) neighbor;
                Object mapped = null;
                ce7 value = (ce7) owner.v.getValue();
                if (value != null) {
                    rk4 container = owner.x;
                    // If a value is present but x is unset, the call fails with "Required value
                    // was null."; if there is no value, the result is null.
                    if (container != null) {
                        mapped = je0.F0(value, container, coordinates);
                    } else {
                        ValueChecks.requireFailed("Required value was null.");
                        Unreachable.fail();
                    }
                }

                setCheck = mapped;
                break;
            }
            case 4: {
                u18 owner = this.viewModel;
                rk4 coordinates = (rk4) neighbor;
                d28 registrar = owner.c;
                // x is stored before any check, so even a null coordinate, or one for which r() is
                // false, replaces the previous one.
                owner.x = coordinates;
                if (coordinates != null && coordinates.r()) {
                    j08 current = owner.h();
                    // The layout is rebuilt only when a().e is 0 and e(m()) returns a non-empty
                    // list; lv2.a(owner.t) still runs when the list is empty.
                    if (current != null && registrar.a().e == 0) {
                        ArrayList list = registrar.e(owner.m());
                        if (!list.isEmpty()) {
                            gw5 layout = ji4.g(current, list, new SelectorLambda((byte) 19), new MapperLambda((byte) 12), new SelectionLambda(current, (byte) 1));
                            registrar.k.setValue(layout);
                        }

                        lv2.a(owner.t);
                    }
                }

                if ((Boolean) owner.u.getValue() && owner.h() != null) {
                    db6 position = null;
                    if (coordinates != null) {
                        // The position is e(0L) of the new coordinates, or null when there are
                        // none. r() and t() run only when yb4.m finds it different from w.
                        long rootOffset = coordinates.e(0L);
                        position = new db6(rootOffset);
                    }

                    if (!yb4.m(owner.w, position)) {
                        owner.w = position;
                        owner.r();
                        owner.t();
                    }
                }

                setCheck = cu9.a;
                break;
            }
            case 6: {
                this.viewModel.n((Boolean) neighbor);
                setCheck = cu9.a;
                break;
            }
            case 7: {
                this.viewModel.o((j08) neighbor);
                setCheck = cu9.a;
                break;
            }

            // Every kind not matched above lands here; for an accepted id it sets y to cu9.a and
            // then calls r() and t().
            default: {
                u18 owner = this.viewModel;
                long selectableId = (Long) neighbor;
                if (owner.c.a().b(selectableId)) {
                    owner.y.setValue(cu9.a);
                    owner.r();
                    owner.t();
                }

                setCheck = cu9.a;
                break;
            }
        }

        return setCheck;
    }
}
