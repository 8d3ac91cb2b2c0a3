/*
 * Iterator over a SequenceSource whose elements come from a delegate built with a SequenceBuilder
 * that is handed this iterator. remove deletes source.items at lastIndex and resets it to -1.
 * While lastIndex is -1, remove does nothing, so a second remove without a new index is ignored.
 */
package unnamed;

import java.util.Iterator;

public final class RemovableSequenceIterator implements Iterator, MappedMarker {
   public final SequenceSource source;
   public int lastIndex;
   public final SequenceDelegate delegate;

   public RemovableSequenceIterator(SequenceSource source) {
      this.source = source;
      this.lastIndex = -1;
      this.delegate = NowPlayingUtils.buildIterator(new SequenceBuilder(source, this, null));
   }

   @Override
   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public final Object next() {
      return this.delegate.next();
   }

   @Override
   public final void remove() {
      int index = this.lastIndex;
      if (index != -1) {
         this.source.items.removeAt(index);
         this.lastIndex = -1;
      }
   }
}
