/*
 * A single Function0 whose result depends on the kind byte fixed at construction. Some kinds
 * return constants, some run playback or task actions and return Unit, and others build or look up
 * objects. Kind 15 and any unlisted byte return Unit.
 */
package unnamed;

import android.graphics.PathMeasure;

import app.galnezo.extensions.PermissionRequest;

public final class ResultSupplier implements Function0 {
    public final byte kind;

    public ResultSupplier(byte b2) {
        super();
        this.kind = b2;
    }

    /**
     * The holder is not stored. Only kind 11 is set, so invoke reaches ListCallbackHolder.b()
     * statically.
     */
    public ResultSupplier(ListCallbackHolder holder) {
        this.kind = 11;
    }

    @Override
    public final Object invoke() {
        Unit o = Unit.a;
        switch (kind) {
            case 22: {
                // Autoboxed, so the caller receives an Integer 3 rather than Unit.
                return 3;
            }
            case 26: {
                // Autoboxed as a Float 1.0.
                return 1.0f;
            }
            case 18: {
                TaskRunner.a();
                return o;
            }
            // Kinds 27, 10 and 17 all run the same repeat-mode cycle.
            case 27:
            case 10:
            case 17: {
                PlaybackController.INSTANCE.cycleRepeatMode();
                return o;
            }
            case 13: {
                PlaybackController controller = PlaybackController.INSTANCE;
                return PlaybackController.C();
            }
            case 9: {
                PlaybackController.INSTANCE.playPrevious();
                return o;
            }
            case 23:
            case 12:
            case 25: {
                TaskRunner.a();
                return o;
            }
            case 2: {
                return new PathMeasureWrapper(new PathMeasure());
            }
            case 1: {
                return InitialValueProvider.a();
            }
            case 0: {
                return DefaultValueProvider.b();
            }
            case 19: {
                Platform platform = Platform.a;
                Platform.d.setValue(Boolean.TRUE);
                return o;
            }
            case 8: {
                PlaybackController playbackController = PlaybackController.INSTANCE;
                PlaybackController.stopByUser2();
                return o;
            }
            case 14: {
                PlaybackController playbackController2 = PlaybackController.INSTANCE;
                // The string "user" is passed to c0.
                playbackController2.c0("user");
                return o;
            }
            case 11: {
                return ListCallbackHolder.b();
            }
            case 24: {
                // Returns another supplier rather than a value. Invoking that one, with kind 26,
                // yields 1.0f.
                return new ResultSupplier((byte) 26);
            }
            case 20:
            case 21:
            case 16: {
                return LazyInit.wrap(Boolean.FALSE);
            }
            case 6: {
                CoroutineContext context = AppDispatchers.a;
                return IoDispatcher3.o;
            }
            case 5:
            // Kinds 5 and 7 return null, not Unit.
            case 7: {
                return null;
            }
            case 4: {
                return PermissionRequest.a();
            }
            case 3: {
                return ListHolder.a();
            }
            case 15:
            default: {
                return o;
            }
        }
    }
}
