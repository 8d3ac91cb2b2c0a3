/*
 * Segment list built from templates. Segment URLs come from the formatter k, and the init segment
 * URL comes from j when that is present. Segment numbers start at this.d. d counts the segments
 * from an explicit list, a fixed last number or the period duration, and h turns a segment number
 * into a start time and URL.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public final class hy7 extends fy7 {
   public final lt9 j;
   public final lt9 k;
   public final long l;

   public hy7(hc7 initSegment, long timescale, long presentationTimeOffset, long startIndex, long fixedCount, long chunkDuration, List segments, long periodStart, lt9 startLabelFormatter, lt9 formatter, long minimumTimeUs, long timeShiftBufferDepthUs) {
      super(initSegment, timescale, presentationTimeOffset, startIndex, chunkDuration, segments, periodStart, minimumTimeUs, timeShiftBufferDepthUs);
      this.j = startLabelFormatter;
      this.k = formatter;
      // fixedCount is the inclusive last segment number, with -1 meaning none was given.
      this.l = fixedCount;
   }

   @Override
   public final hc7 a(ik7 requestContext) {
      // Without a start-label formatter, the init segment inherited from the parent is returned as
      // is.
      if (this.j != null) {
         my2 format = requestContext.c;
         String label = format.a;
         String url = this.j.c(format.j, 0L, 0L, label);
         return new hc7(0L, -1L, url);
      } else {
         return this.a;
      }
   }

   // Segment count: from the explicit list, from the fixed end index, or derived from the duration.
   @Override
   public final long d(long durationUs) {
      // An explicit segment list wins over the other two ways of counting.
      if (this.f != null) {
         return (long) this.f.size();
      } else {
         if (this.l != -1L) {
            // The range is inclusive, so d = 1 and l = 10 give 10 segments.
            return this.l - this.d + 1L;
         } else if (durationUs != -9223372036854775807L) {
            // BigInteger keeps durationUs * b from overflowing a long before the division.
            BigDecimal dividend = new BigDecimal(
               BigInteger.valueOf(durationUs).multiply(BigInteger.valueOf(this.b))
            );
            BigDecimal divisor = new BigDecimal(
               BigInteger.valueOf(this.e).multiply(BigInteger.valueOf(1000000L))
            );
            RoundingMode mode = RoundingMode.CEILING;
            int ignored = xa0.a;
            // The division rounds up to whole segments. For example, durationUs 10,500,000 with b
            // = 1000 and e = 2000 gives 10,500,000,000 / 2,000,000,000 = 5.25, rounded up to 6.
            // toBigIntegerExact cannot fail because the scale is 0.
            return dividend.divide(divisor, 0, mode).toBigIntegerExact().longValue();
         } else {
            return -1L;
         }
      }
   }

   @Override
   public final hc7 h(gk7 requestParams, long sequenceNumber) {
      // With a list, the entry at sequenceNumber - d gives the start time. Otherwise it is e per
      // segment, so d = 1, e = 2000 and sequenceNumber 4 give 6000.
      long startTime = this.f != null
         ? ((iy7) this.f.get((int)(sequenceNumber - this.d))).a
         : this.e * (sequenceNumber - this.d);
      my2 format = requestParams.c;
      String label = format.a;
      // k is used without a null check, so this path needs a formatter.
      String url = this.k.c(format.j, sequenceNumber, startTime, label);
      return new hc7(0L, -1L, url);
   }
}
