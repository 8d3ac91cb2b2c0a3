/*
 * Streams an audio item in chunks through a CdnAudioFetcher that is looked up from the request
 * URI. open resolves the item, fixes the start position and byte budget, and loads the first
 * chunk. read copies from the current chunk buffer and calls loadChunk whenever that buffer is
 * used up, and close drops the item and the buffer. position, remaining, buffer and bufferPos are
 * shared by these calls and move together: each byte copied advances position and bufferPos and
 * lowers remaining. A chunk comes either from the item's prefetched chunk cache or from a blocking
 * fetch.
 */
package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;

public final class CdnDataSource extends AbstractDataSource {
   public CdnAudioFetcher cachedItem;
   public SourceSpec dataSpec;
   public int bufferPos;
   public long position;
   /**
    * Bytes still allowed before the requested end, or Long.MAX_VALUE when that end is unknown.
    */
   public long remaining;
   public final ItemLookup itemResolver;
   /**
    * Bytes of the current chunk; bufferPos indexes the next unread byte.
    */
   public byte[] buffer;

   public CdnDataSource(ItemLookup itemResolver) {
      super(true);
      this.itemResolver = itemResolver;
      this.buffer = new byte[0];
   }

   @Override
   public final void close() {
      // Guarded, so closing a source that is not open, or closing it twice, does nothing and
      // reports no second transfer end.
      if (this.dataSpec != null) {
         this.dataSpec = null;
         this.cachedItem = null;
         this.buffer = new byte[0];
         this.transferEnded();
      }
   }

   @Override
   public final long open(SourceSpec spec) throws InterruptedIOException {
      spec.getClass();
      Uri uri = spec.uri;
      uri.getClass();
      CdnAudioFetcher item = (CdnAudioFetcher) this.itemResolver.invoke(uri);
      if (item != null) {
         this.cachedItem = item;
         this.dataSpec = spec;
         this.transferInitializing();
         long start = spec.position;
         this.position = start;
         long length = spec.length;
         long end;
         // Example: position 1000 with length 500 gives end 1500 and remaining 500. With no length
         // the item's total length is used, and if that is also -1 the remaining budget becomes
         // unbounded.
         if (length != -1L) {
            end = length + start;
         } else {
            end = item.totalLength;
            if (end == -1L) {
               end = Long.MAX_VALUE;
            }
         }
         this.remaining = end - start;
         this.loadChunk(item);
         this.transferStarted(spec);
         // An unbounded request reports -1 instead of the huge remaining value.
         if (end == Long.MAX_VALUE) {
            return -1L;
         }
         return this.remaining;
      }
      // An unresolved URI fails through ArgChecks.fail with the URI in the message.
      ArgChecks.fail(uri, "unknown item ");
      return 0L;
   }

   @Override
   public final Uri getUri() {
      SourceSpec spec = this.dataSpec;
      if (spec != null) {
         return spec.uri;
      }
      return null;
   }

   public final void loadChunk(CdnAudioFetcher item) throws InterruptedIOException {
      long current = this.position;
      long[] offsets = item.offsets;
      LongSpan span;
      // When the total length is unknown, everything from the current position on is treated as
      // one open-ended span.
      if (item.totalLength == -1L) {
         span = new LongSpan(current, Long.MAX_VALUE);
      } else {
         // Last offset at or before the current position.
         int length = offsets.length;
         int found = -1;
         int index = length - 1;
         if (index >= 0) {
            while (true) {
               int previous = index - 1;
               if (offsets[index] <= current) {
                  found = index;
                  break;
               }
               if (previous < 0) {
                  break;
               }
               index = previous;
            }
         }
         // The scan finds the last offset at or below the position, and the clamp keeps chunk+1 a
         // valid index. Example with offsets {0,100,250,400}: position 120 finds 1, giving span
         // 100..250. Position 500 finds 3, which is clamped to 2, giving 250..400. A position
         // below offsets[0] finds -1, which is clamped to 0.
         int chunk = SharedUtils.coerceIn(found, 0, offsets.length - 2);
         span = SharedUtils.rangeTo(offsets[chunk], offsets[chunk + 1]);
      }
      // A prefetched chunk can only be used when reading starts exactly at a chunk boundary. Any
      // running request is awaited first, and the cache entry is removed so each prefetched chunk
      // is used once.
      if (this.position == span.first) {
         JobHandle request = item.activeRequest;
         if (request != null && request.isActive()) {
            try {
               MusicUtils.runBlockingDefault(new AwaitRequestTask(request, null));
               ResultValue.constructor_impl(UnitValue.INSTANCE);
            } catch (Throwable failure) {
               // A failure while waiting is only reported; loading continues with the cache lookup
               // or a fresh fetch.
               CrashReporter.createFailure(failure);
            }
         }
         long chunkStart = span.first;
         byte[] cached = (byte[]) item.chunkCache.remove(Long.valueOf(chunkStart));
         if (cached != null) {
            this.buffer = cached;
            this.bufferPos = 0;
            return;
         }
      }
      long remaining = this.remaining;
      long chunkEnd = span.last;
      // This is the inclusive last byte to fetch. Example: position 120, remaining 50 and chunk
      // end 250 give last 169, so the fetch never goes past the requested end.
      long last = remaining != Long.MAX_VALUE ? Math.min(chunkEnd, this.position + remaining - 1L) : chunkEnd;
      byte[] fetched;
      try {
         if (false) {
            throw (InterruptedException) null;
         }
         FetchChunkTask task = new FetchChunkTask(item, this, last, null);
         fetched = (byte[]) MusicUtils.runBlockingOn(DefaultValue.INSTANCE, task);
      } catch (InterruptedException interrupted) {
         // A thread interrupt during the blocking fetch surfaces as an InterruptedIOException.
         throw new InterruptedIOException("cdn fetch interrupted");
      }
      this.buffer = fetched;
      this.bufferPos = 0;
      if (fetched.length != 0) {
         return;
      }
      // An empty answer is an error that carries the position, because an empty buffer would leave
      // read returning 0 bytes without advancing.
      LayoutOwner.throwIllegalState(CrashReporter.append(this.position, "empty CDN answer at "));
   }

   @Override
   public final int read(byte[] target, int offset, int length) throws InterruptedIOException {
      target.getClass();
      // A zero-length read returns 0 even at the end of the data, and an exhausted budget returns
      // -1.
      if (length == 0) {
         return 0;
      }
      if (this.remaining <= 0L) {
         return -1;
      }
      CdnAudioFetcher item = this.cachedItem;
      if (item != null) {
         if (this.bufferPos >= this.buffer.length) {
            long total = item.totalLength;
            // Once a known total length is reached, reading ends without another fetch.
            if (total != -1L && this.position >= total) {
               return -1;
            }
            this.loadChunk(item);
         }
         // Example: length 4096 with 1000 bytes buffered and 300 remaining copies 300.
         int count = (int) Math.min(length, Math.min(this.buffer.length - this.bufferPos, this.remaining));
         System.arraycopy(this.buffer, this.bufferPos, target, offset, count);
         this.bufferPos += count;
         long start = this.position;
         long read = count;
         this.position = start + read;
         this.remaining -= read;
         this.bytesTransferred(count);
         return count;
      }
      // Reached when read is called before open or after close.
      LayoutOwner.throwIllegalState("not open");
      return 0;
   }
}
