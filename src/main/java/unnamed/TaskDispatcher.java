/*
 * Bundles many unrelated one-argument actions behind a single ValueAction, choosing the body in
 * invoke by the id byte fixed at construction. The byte constructor accepts any id, while the
 * ActionHandler4 constructor fixes id 2. The cases cover vector path drawing, playback and
 * listener side effects, animation keyframes, canvas clipping, text-processing activity lookup,
 * and formatting of map entries into report strings. Any id outside 0..28 falls to the default
 * case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.galnezo.extensions.RawRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskDispatcher implements ValueAction {
    public final byte id;

    public TaskDispatcher(byte b) {
        this.id = b;
    }

    public TaskDispatcher(ActionHandler4 handler) {
        this.id = 2;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                // Draws four horizontal strokes: a short one from x 8.5 to 15.5 at y 5, then three
                // from 4.5 to 19.5 at y 10, 14.5 and 19.
                VectorPathBuilder path = (VectorPathBuilder) p0;
                path.getClass();
                path.moveTo(8.5f, 5.0f);
                path.horizontalLineTo(15.5f);
                path.moveTo(4.5f, 10.0f);
                path.horizontalLineTo(19.5f);
                path.moveTo(4.5f, 14.5f);
                path.horizontalLineTo(19.5f);
                path.moveTo(4.5f, 19.0f);
                path.horizontalLineTo(19.5f);
                return UnitValue.INSTANCE;
            case 1:
                Platform platform = Platform.INSTANCE;
                ((TransportEvent) p0).getClass();
                // Counts the event and clears the paused state, then returns a ByteTag holding 7.
                Platform.eventCount++;
                PlaybackController playbackController = PlaybackController.INSTANCE;
                PlaybackController.setPaused(false);
                return new ByteTag((byte) 7);
            case 2:
                // Ids 2 and 4 to 7 hand a Long to static helpers and return their results.
                return ActionHandler4.handleLong((Long) p0);
            case 3:
                // Accepts anything, including null, and does nothing.
                return UnitValue.INSTANCE;
            case 4:
                return SheetVisibilityAnimation.onDelayDone((Long) p0);
            case 5:
                return SheetVisibilityAnimation.onDelayTick((Long) p0);
            case 6:
                return DragAutoScrollJob.identityLong((Long) p0);
            case 7:
                return DragAutoScrollJob.identityLongAlt((Long) p0);
            // Refuses every row move after a null check.
            case 8:
                ((RowMove) p0).getClass();
                return Boolean.FALSE;
            case 9:
                ((Long) p0).getClass();
                return UnitValue.INSTANCE;
            case 10:
                // Listeners are notified only for true; false does nothing.
                if (((Boolean) p0).booleanValue()) {
                    CopyOnWriteArrayList copyOnWriteArrayList = SubscriberRegistry.listeners;
                    SubscriberRegistry.notifyListeners();
                }
                return UnitValue.INSTANCE;
            case 11:
                byte byteValue = ((Byte) p0).byteValue();
                // Produces two lowercase hex digits, with a negative byte shown as its unsigned
                // value; for example, 10 gives "0a" and -1 gives "ff".
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
                return format;
            case 12:
                DetachableView detachableView = (DetachableView) p0;
                // Detaching is skipped when the view is not attached to a window.
                if (detachableView.isAttachedToWindow()) {
                    detachableView.detach();
                }
                return UnitValue.INSTANCE;
            case 13:
                Context context = (Context) p0;
                // Finds the activities that handle the PROCESS_TEXT action for plain text.
                List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // Sized to the full result count, since at most every entry is kept.
                List arrayList = new ArrayList(queryIntentActivities.size());
                int count = queryIntentActivities.size();
                for (int i = 0; i < count; i++) {
                    ResolveInfo resolveInfo = queryIntentActivities.get(i);
                    // Foreign activities must be exported and their permission granted to us
                    if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String permission = activityInfo.permission;
                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so an activity
                        // guarded by a permission this app lacks is dropped.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    // Entries from this app's own package skip both checks.
                    arrayList.add(resolveInfo);
                }
                return arrayList;
            case 14:
                PlaylistParamsBuilder builder = (PlaylistParamsBuilder) p0;
                builder.getClass();
                return builder.build();
            case 15:
                KeyframeBuilder keyframes = (KeyframeBuilder) p0;
                // A 6-second cycle turning in quarter steps: each 300 ms move to the next multiple
                // of 90 is followed by a 1200 ms hold. For example, 1500 to 1800 ms goes from 90
                // to 180. Only the keyframe at 300 ms is given the cubic easing.
                keyframes.durationMs = 6000;
                keyframes.keyframe(300, Float.valueOf(90.0f)).easing = new CubicEasing(0.05f, 0.7f, 0.1f, 1.0f);
                keyframes.keyframe(1500, Float.valueOf(90.0f));
                keyframes.keyframe(1800, Float.valueOf(180.0f));
                keyframes.keyframe(3000, Float.valueOf(180.0f));
                keyframes.keyframe(3300, Float.valueOf(270.0f));
                keyframes.keyframe(4500, Float.valueOf(270.0f));
                keyframes.keyframe(4800, Float.valueOf(360.0f));
                keyframes.keyframe(6000, Float.valueOf(360.0f));
                return UnitValue.INSTANCE;
            case 16:
                RotationModifiers.rotateBySpec((DrawScopeOwner) p0, RotationSpec.DEFAULT);
                return UnitValue.INSTANCE;
            case 17:
                DelegatingDrawScope drawScope = (DelegatingDrawScope) p0;
                CanvasContext canvasContext = drawScope.canvasScope.context;
                long savedSize = canvasContext.getSize();
                // The canvas is saved before clipping so that the finally block can restore it
                // with the saved size, even when drawContent throws.
                canvasContext.getCanvas().save();
                try {
                    // Clip to x >= 0, unbounded in every other direction
                    ((CanvasTransform) canvasContext.transform).clipRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1);
                    drawScope.drawContent();
                } finally {
                    ResultFailure.restoreCanvas(canvasContext, savedSize);
                }
                return UnitValue.INSTANCE;
            case 18:
                Float initial = (Float) p0;
                initial.getClass();
                // Wraps an Emitter, started at the given float with the float converter, in a new
                // FadeController.
                return new FadeController(new Emitter(initial, TypeConverters.FLOAT, null, 12));
            case 19:
                ((Float) p0).getClass();
                return UnitValue.INSTANCE;
            case 20:
                LayerScope layer = (LayerScope) p0;
                layer.getClass();
                // Makes the layer fully transparent.
                layer.setAlpha(0.0f);
                return UnitValue.INSTANCE;
            case 21:
                ToggleState toggleState = (ToggleState) p0;
                toggleState.getClass();
                toggleState.enabled = true;
                return UnitValue.INSTANCE;
            case 22:
                return RawRequest.parse((String) p0);
            case 23:
                Map.Entry entry = (Map.Entry) p0;
                entry.getClass();
                String key = (String) entry.getKey();
                Set value = (Set) entry.getValue();
                value.getClass();
                // Joins the set's elements with "|" and places the key and "=" before them.
                return CrashReporter.concat(key, "=", CollectionHelpers.joinToString((Iterable) value, "|", null, null, null, 62));
            case 24:
                Map.Entry entry2 = (Map.Entry) p0;
                entry2.getClass();
                Object key2 = entry2.getKey();
                key2.getClass();
                String str2 = (String) key2;
                Object value2 = entry2.getValue();
                value2.getClass();
                RateSample sample = (RateSample) value2;
                String summaryText = RateLimitStats.format(sample.summary);
                List list = sample.samples;
                // An empty sample list is treated as absent, so no median suffix is added.
                if (list.isEmpty()) {
                    list = null;
                }
                // The median is the sorted element at index size / 2, which is the upper middle
                // for even sizes. For example, samples 40, 10, 30, 20 sort to 10, 20, 30, 40 and
                // give 30.
                return HashUtils.concat(str2, " ", summaryText, list != null ? " (median " + CollectionHelpers.sorted(list).get(list.size() / 2) + " ms)" : "");
            case 25:
                Map.Entry entry3 = (Map.Entry) p0;
                entry3.getClass();
                String key3 = (String) entry3.getKey();
                int[] value3 = (int[]) entry3.getValue();
                // The array needs at least two entries: element 0 is printed as the 2xx count and
                // as the denominator, and element 1 as the numerator. For example, key "a" with
                // {5, 3} gives "a 2xx×5, audio in 10 s 3/5".
                return key3 + " 2xx×" + value3[0] + ", audio in 10 s " + value3[1] + '/' + value3[0];
            case 26:
                Map.Entry entry4 = (Map.Entry) p0;
                // The value may be any Number and is truncated to int; for example, 2.9 prints as
                // 2.
                return entry4.getKey() + "×" + ((Number) entry4.getValue()).intValue();
            case 27:
                return ExtensionsState.parse((String) p0);
            case 28:
                // Ignores its argument and returns a new CacheSnapshot on each call.
                return new CacheSnapshot();
            default:
                FolderMarker folderMarker = (FolderMarker) p0;
                // Only the cast runs, so a non-null argument of another type throws
                // ClassCastException.
                return UnitValue.INSTANCE;
        }
    }
}
