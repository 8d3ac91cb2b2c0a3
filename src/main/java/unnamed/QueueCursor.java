/*
 * Packs several unrelated state holders into one class: kind records which constructor built the
 * instance, and the four generic fields change meaning per kind. In kind 0, buffer is a stack of
 * descriptors or keys, queue holds their int indices (-1 meaning none), and position is the top
 * slot. Kind 1 is a song list with position as the current index, and kind 2 holds a navigation
 * entry's id, destination, arguments and saved state. release treats lock as a monitor and
 * position as a count. Each method casts the fields to one role's types, so it works only on an
 * instance built for that role.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.os.HandlerThread;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QueueCursor {
    // Selects which of the merged roles this instance plays.
    public final byte kind;
    /**
     * Monitor for release in the counting role; in other kinds it holds an id, a JsonSource, a
     * shape or an error string.
     */
    public Object lock;
    public Object buffer;
    public Object queue;
    /**
     * Current index, stack top, destination id, count or start time, depending on kind. In kind 0,
     * -1 marks an empty path.
     */
    public int position;

    /**
     * Starts with eight slots, every index at -1 and position at -1, so describePath returns only
     * "$" until something is pushed.
     */
    public QueueCursor(JsonSource lock) {
        this.kind = 0;
        this.lock = lock;
        this.buffer = new Object[8];
        int[] is = new int[8];

        for(int i = 0; i < 8; ++i) {
            is[i] = -1;
        }

        this.queue = is;
        this.position = -1;
    }

    public QueueCursor(String lock, List queue, String buffer, int position) {
        this.kind = 1;
        lock.getClass();
        buffer.getClass();
        queue.getClass();
        this.lock = lock;
        this.buffer = buffer;
        this.queue = queue;
        // Upper bound is size - 1, floored at 0, so an empty list still gives clamp a valid range.
        int i = queue.size() - 1;
        this.position = StringResources.clamp(position, 0, i < 0 ? 0 : i);
    }

    public QueueCursor(Bundle bundle) {
        this.kind = 2;
        bundle.getClass();
        // All four nav-entry-state keys are required; a missing string or bundle goes to
        // throwMissing instead of being stored as null.
        String string = bundle.getString("nav-entry-state:id");
        if (string == null) {
            ContextMenuItem.throwMissing("nav-entry-state:id");
            throw null;
        } else {
            this.lock = string;
            this.position = LinkIconCache.requireInt("nav-entry-state:destination-id", bundle);
            Bundle bundleCompat = bundle.getBundle("nav-entry-state:args");
            if (bundleCompat == null) {
                ContextMenuItem.throwMissing("nav-entry-state:args");
                throw null;
            } else {
                this.buffer = bundleCompat;
                Bundle bundleCompat2 = bundle.getBundle("nav-entry-state:saved-state");
                if (bundleCompat2 == null) {
                    ContextMenuItem.throwMissing("nav-entry-state:saved-state");
                    throw null;
                } else {
                    this.queue = bundleCompat2;
                }
            }
        }
    }

    /**
     * Kind 4 leaves every field at its default (null and 0). Any other kind gets a fresh monitor
     * object and a zero count.
     */
    public QueueCursor(byte kind) {
        this.kind = kind;
        switch(kind) {
            case 4:
                break;
            default:
                this.lock = new Object();
                this.buffer = null;
                this.queue = null;
                this.position = 0;
        }

    }

    public QueueCursor(int header, String ignoreErrors, int startTime, ArrayList errorStatistics, byte[] location) {
        this.kind = 5;
        this.lock = ignoreErrors;
        this.position = startTime;
        List statistics;
        // A null statistics list becomes the shared empty list. Otherwise the field holds a
        // read-only view that still reflects later changes to the passed ArrayList.
        if (errorStatistics == null) {
            statistics = Collections.EMPTY_LIST;
        } else {
            statistics = Collections.unmodifiableList(errorStatistics);
        }

        this.buffer = statistics;
        this.queue = location;
    }

    /**
     * Kind 2 built from a live entry: the arguments come from its entry state. The registry saves
     * its state into a new bundle made from the map's pairs.
     */
    public QueueCursor(Item item, int lineNumber) {
        this.kind = 2;
        item.getClass();
        this.lock = item.id;
        this.position = lineNumber;
        EntryState t = item.entryState;
        this.buffer = t.arguments();
        Map map = EmptyMap.INSTANCE;
        map.getClass();
        Pair2[] pairs;
        if (map.isEmpty()) {
            pairs = new Pair2[0];
        } else {
            ArrayList list = new ArrayList(map.size());

            for (Map.Entry it : (Set<Map.Entry>) map.entrySet()) {
                HashUtils.addEntry((String) it.getKey(), it.getValue(), list);
            }

            pairs = (Pair2[]) list.toArray(new Pair2[0]);
        }

        Bundle savedState = Delays.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.queue = savedState;
        t.registry.save(savedState);
    }

    /**
     * Song at position, or whatever getOrNull yields when position is outside the list.
     */
    public SongsModel currentSong() {
        List e = (List)this.queue;
        return (SongsModel) ListAccess.getOrNull(this.position, e);
    }

    /**
     * Walks stack slots 0 through position. For example, a class descriptor with index 1 and
     * element name items, followed by a list descriptor with index 2, yields $.items[2].
     */
    public String describePath() {
        StringBuilder builder = new StringBuilder("$");
        int i = 0;
        int i1 = this.position;

        for(int i2 = i1 + 1; i < i2; ++i) {
            Object o = ((Object[])this.buffer)[i];
            if (o instanceof SerialDescriptor) {
                SerialDescriptor n = (SerialDescriptor)o;
                boolean m1 = StringUtils3.areEqual(n.getKind(), StructureKinds.LIST);
                int[] indices = (int[])this.queue;
                // List levels print their numeric index, and -1 prints nothing. Other descriptors
                // print the element name only for a non-negative index.
                if (m1) {
                    if (indices[i] != -1) {
                        builder.append("[");
                        builder.append(((int[])this.queue)[i]);
                        builder.append("]");
                    }
                } else {
                    int index = indices[i];
                    if (index >= 0) {
                        builder.append(".");
                        builder.append(n.getElementName(index));
                    }
                }
            } else if (o == PathMarkers.DISABLED) {
                builder.append("[<debug info disabled>]");
            } else if (o != PathMarkers.SKIPPED) {
                builder.append("['");
                builder.append(o);
                builder.append("']");
            }
        }

        String s = builder.toString();
        return s;
    }

    /**
     * Maps position 2 to 2048 and position 3 to 512; every other value gives 0.
     */
    public int getDepthFlags() {
        int b = this.position;
        if (b != 2) {
            if (b != 3) {
                return 0;
            }

            return 512;
        } else {
            return 2048;
        }
    }

    /**
     * Resets to a shape with four rounded corners of size 0 and new edge objects, plus ten-slot
     * arrays for buffer and queue.
     */
    public void initState() {
        ShapeModel shape = new ShapeModel();
        shape.topLeftCorner = new RoundedCorner();
        shape.topRightCorner = new RoundedCorner();
        shape.bottomRightCorner = new RoundedCorner();
        shape.bottomLeftCorner = new RoundedCorner();
        shape.topLeftCornerSize = new AbsoluteCorner(0.0F);
        shape.topRightCornerSize = new AbsoluteCorner(0.0F);
        shape.bottomRightCornerSize = new AbsoluteCorner(0.0F);
        shape.bottomLeftCornerSize = new AbsoluteCorner(0.0F);
        shape.topEdge = new ComposeKeys((byte) 0);
        shape.rightEdge = new ComposeKeys((byte) 0);
        shape.bottomEdge = new ComposeKeys((byte) 0);
        shape.leftEdge = new ComposeKeys((byte) 0);
        this.lock = shape;
        this.buffer = new int[10][];
        this.queue = new ShapeModel[10];
    }

    /**
     * True when the current song is not local: and position is already the end of the playable
     * run, so no playable song follows.
     */
    public boolean isLastPlayable() {
        SongsModel e = this.currentSong();
        return e != null && !StringPrefixes.startsWith(e.getUrl(), "local:", false) && this.position == this.findLastPlayableIndex();
    }

    /**
     * Decrements the count under the lock, and calling it at 0 fails checkState. Reaching 0 quits
     * the HandlerThread stored in queue and clears queue and buffer.
     */
    public void release() {
        synchronized (this.lock) {
            Checks.checkState(this.position > 0);
            int b = position - 1;
            this.position = b;
            if (b == 0) {
                HandlerThread e = (HandlerThread)this.queue;
                if (e != null) {
                    e.quit();
                    this.queue = null;
                    this.buffer = null;
                }
            }
        }
    }

    /**
     * New capacity is twice position, and the fresh index slots start at -1 as in the kind 0
     * constructor.
     */
    public void grow() {
        int i = this.position * 2;
        this.buffer = Arrays.copyOf((Object[])this.buffer, i);
        int[] is = new int[i];

        for(int i2 = 0; i2 < i; ++i2) {
            is[i2] = -1;
        }

        ArrayUtils.copyInto(0, 0, 14, (int[])this.queue, is);
        this.queue = is;
    }

    /**
     * Steps forward while the next song is playable, meaning not local: and with a non-blank track
     * id. Example: position 1, songs 2 and 3 playable and song 4 local returns 3. At the list end
     * it returns the last index reached.
     */
    public int findLastPlayableIndex() {
        List e = (List)this.queue;
        int b = this.position;

        while (true) {
            int i = b + 1;
            if (i >= e.size()) {
                return b;
            }

            SongsModel model = (SongsModel) e.get(i);
            model.getClass();
            if (StringPrefixes.startsWith(model.getUrl(), "local:", false) || StringsKt.isBlank(((SongsModel)e.get(i)).getSpotifyTrackId())) {
                break;
            }

            b = i;
        }

        return b;
    }

    /**
     * limit is the first index to include, not a count. Songs are collected from there up to the
     * first local: or blank-id entry, and an out-of-range start gives an empty list.
     */
    public List getUpcoming(int limit) {
        List e = (List)this.queue;
        if (limit >= 0 && limit < e.size()) {
            ArrayList list = new ArrayList();

            scan: {
                while(true) {
                    if (limit >= e.size()) {
                        break scan;
                    }

                    SongsModel model = (SongsModel) e.get(limit);
                    model.getClass();
                    if (StringPrefixes.startsWith(model.getUrl(), "local:", false) || StringsKt.isBlank(((SongsModel)e.get(limit)).getSpotifyTrackId())) {
                        break;
                    }

                    list.add(e.get(limit));
                    ++limit;
                }
            }

            return list;
        } else {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Moves to the next song; at the end it wraps to 0 only when repeatMode is 1. Otherwise it
     * returns null and leaves position unchanged, and an empty queue also returns null.
     */
    public SongsModel advance(int repeatMode) {
        List e = (List)this.queue;
        if (e.isEmpty()) {
            return null;
        } else {
            int b;
            if (this.position + 1 < e.size()) {
                b = this.position + 1;
            } else {
                if (repeatMode != 1) {
                    return null;
                }

                b = 0;
            }

            this.position = b;
            return (SongsModel)e.get(b);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has its own text form, the path from describePath.
        switch (kind) {
            case 0:
                return describePath();
        }

        return super.toString();
    }
}
