/*
 * invoke casts the argument to the type the chosen case expects, so an argument of the wrong type
 * fails with ClassCastException. The state is the only object shared across calls. Cases 11, 21
 * and 25 read it, and every other case writes it, case 6 only when the state is non-null.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.galnezo.extensions.Category;

import com.music.spotui.data.entity.LibraryEntry;

import java.util.List;

/**
 * One callback type for many single-argument lambdas: kind picks the case. Most cases store the
 * argument in target and return Unit.INSTANCE; kinds 11, 21 and 25 differ.
 */
public final class ValueSetterAction implements Function1 {
    public final byte kind;
    /**
     * May be null only where case 6 applies; every other case dereferences it.
     */
    public final MutableState target;

    public ValueSetterAction(MutableState state, byte b) {
        this.kind = b;
        this.target = state;
    }

    @Override
    public final Object invoke(Object p1) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.target;
        switch (b) {
            case 0:
                String q = (String) p1;
                // The getClass call rejects a null argument with NullPointerException before the
                // state changes; the same holds wherever a case calls getClass, booleanValue or
                // intValue on its argument.
                q.getClass();
                state.setValue(q);
                return unit;
            case 1:
                String before = (String) p1;
                before.getClass();
                state.setValue(before);
                return unit;
            case 2:
                String playlistId = (String) p1;
                playlistId.getClass();
                state.setValue(playlistId);
                return unit;
            case 3:
                // Kinds 3 and 4 store the argument without a null check, so a null argument is
                // stored.
                state.setValue((rk4) p1);
                return unit;
            case 4:
                state.setValue((rk4) p1);
                return unit;
            case 5:
                nc9 toggle = (nc9) p1;
                // Stores b when the toggle's c flag is set, otherwise a.
                state.setValue(toggle.c ? toggle.b : toggle.a);
                return unit;
            case 6:
                List list = (List) p1;
                // A null state makes this case do nothing; otherwise the list is stored, even when
                // it is null.
                if (state != null) {
                    state.setValue(list);
                }
                return unit;
            case 7:
                String it = (String) p1;
                it.getClass();
                state.setValue(it);
                return unit;
            case 8:
                Boolean it2 = (Boolean) p1;
                it2.booleanValue();
                state.setValue(it2);
                return unit;
            case 9:
                String it3 = (String) p1;
                it3.getClass();
                state.setValue(it3);
                return unit;
            case 10:
                // Kinds 10, 19 and 27 store the boxed Integer as given.
                Integer it4 = (Integer) p1;
                it4.getClass();
                state.setValue(it4);
                return unit;
            case 11:
                Float it5 = (Float) p1;
                it5.getClass();
                ((Function1) state.getValue()).invoke(it5);
                return unit;
            case 12:
                String artist = (String) p1;
                artist.getClass();
                state.setValue(artist);
                return unit;
            case 13:
                Boolean it6 = (Boolean) p1;
                it6.getClass();
                state.setValue(it6);
                return unit;
            case 14:
                Boolean it7 = (Boolean) p1;
                it7.getClass();
                state.setValue(it7);
                return unit;
            case 15:
                String path = (String) p1;
                path.getClass();
                state.setValue(path);
                return unit;
            case 16:
                Boolean it8 = (Boolean) p1;
                it8.booleanValue();
                state.setValue(it8);
                return unit;
            case 17:
                String playlistId2 = (String) p1;
                playlistId2.getClass();
                state.setValue(playlistId2);
                return unit;
            case 18:
                Category category = (Category) p1;
                // Stores the category key, or null when no category is passed.
                state.setValue(category != null ? category.getKey() : null);
                return unit;
            case 19:
                Integer position = (Integer) p1;
                position.intValue();
                state.setValue(position);
                return unit;
            case 20:
                NavigationResult it9 = (NavigationResult) p1;
                // The navigation result is ignored, and TRUE is stored regardless.
                state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                ml4 drawScope = (ml4) p1;
                drawScope.getClass();
                // The state is read as a Boolean, and drawScope.c runs only while it is true.
                if (((Boolean) state.getValue()).booleanValue()) {
                    drawScope.c();
                }
                return unit;
            case 22:
                ab4 size = (ab4) p1;
                long packed = size.a;
                // Stores the whole size object.
                state.setValue(size);
                return unit;
            case 23:
                String q2 = (String) p1;
                q2.getClass();
                state.setValue(q2);
                return unit;
            case 24:
                String albumUri = (String) p1;
                albumUri.getClass();
                state.setValue(albumUri);
                return unit;
            case 25:
                // Returns the key of the album at index, not Unit.INSTANCE; an out-of-range index throws
                // from List.get, and a null argument throws on unboxing.
                int index = (Integer) p1;
                return ((Album) ((List) state.getValue()).get(index)).key();
            case 26:
                String q3 = (String) p1;
                q3.getClass();
                state.setValue(q3);
                return unit;
            case 27:
                Integer position2 = (Integer) p1;
                position2.intValue();
                state.setValue(position2);
                return unit;
            case 28:
                String albumUri2 = (String) p1;
                albumUri2.getClass();
                state.setValue(albumUri2);
                return unit;
            // Kinds above 28, and negative kinds because kind is a signed byte, treat the argument
            // as a LibraryEntry.
            default:
                LibraryEntry entry = (LibraryEntry) p1;
                entry.getClass();
                state.setValue(entry);
                return unit;
        }
    }
}
