/*
 * Collection view over a pn6 map: mode 0 works on its entries and any other mode on its keys.
 * Removing and clearing write through to the map, size comes from its r field, and adding is
 * rejected in every mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapView extends f2 {
   public final byte mode;

   public final pn6 backingMap;

   public MapView(pn6 backingMap, byte mode) {
      super(0);
      this.mode = mode;
      this.backingMap = backingMap;
   }

   @Override  // unnamed.f2
   public final boolean add(Object o) {
      switch(this.mode) {
         case 0:
            Map.Entry entry = (Map.Entry)o;
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override  // unnamed.f2
   public final void clear() {
      pn6 map = this.backingMap;
      switch(this.mode) {
         case 0:
            map.clear();
            return;
         default:
            map.clear();
            return;
      }
   }

   @Override  // unnamed.f2
   public final boolean contains(Object o) {
      switch(this.mode) {
         case 0:
            if(o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)o;
               Object first = entry.getKey();

               pn6 map = this.backingMap;
               Object value = map.get(first);
               // A non-null stored value must equal the entry's value. A null stored value matches
               // only when the entry's value is null and the key is present, which tells a null
               // mapping apart from an absent key.
               if(value != null) {
                  return value.equals(((Map.Entry)o).getValue());
               } else if(((Map.Entry)o).getValue() == null && map.containsKey(((Map.Entry)o).getKey())) {
                  return true;
               }
            }

            return false;
         default:
            return this.backingMap.containsKey(o);
      }
   }

   @Override  // unnamed.f2
   public final int getSize() {
      pn6 map = this.backingMap;
      switch(this.mode) {
         case 0:
            return map.r;
         default:
            return map.r;
      }
   }

   @Override  // unnamed.f2
   public final Iterator iterator() {
      pn6 map = this.backingMap;
      switch(this.mode) {
         case 0:
            return new sn6(map);
         default: {
            // The key iterator receives the map and eight kp9 objects, each built with byte 1.
            jp9[] nodes = new jp9[8];

            for(int i = 0; i < 8; ++i) {
               nodes[i] = new kp9((byte)1);
            }

            return new tn6(map, nodes);
         }
      }
   }

   @Override
   public final boolean remove(Object o) {
      switch(this.mode) {
         case 0:
            if(o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)o;
               Object key = entry.getKey();
               Object value = ((Map.Entry)o).getValue();
               // Passes both key and value to the map's two-argument remove and returns its
               // result.
               return this.backingMap.remove(key, value);
            }

            return false;
         default: {
            pn6 map = this.backingMap;
            // Checking containsKey first makes remove return true for any present key, even one
            // mapped to null.
            if(map.containsKey(o)) {
               map.remove(o);
               return true;
            }

            return false;
         }
      }
   }
}
