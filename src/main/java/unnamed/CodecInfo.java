/*
 * Holds a separator string and a kind byte, and uses them in several ways. parseCodecString builds
 * a codec string from two values read out of a pk6 buffer. join and appendJoined concatenate items
 * with the separator between them. toString brackets the separator only for kind 5, and u reports
 * whether a text span differs from the separator.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CodecInfo implements o12 {
   public final byte kind;
   public String separator;

   public CodecInfo() {
      this.kind = 4;
   }

   public CodecInfo(String separator) {
      this.kind = 2;
      // getClass throws NullPointerException on a null separator; the two-argument constructor
      // makes no such check.
      separator.getClass();
      this.separator = separator;
   }

   public CodecInfo(String separator, byte kind) {
      this.kind = kind;
      this.separator = separator;
   }

   public static CodecInfo parseCodecString(pk6 data) {
      data.K(2);
      int header = data.x();
      // Profile is the header's upper seven bits; level joins the header's low bit, as bit 5, with
      // bits 3 to 7 of the second value. Example: header 10 and second value 48 give profile 5 and
      // level 6.
      int profile = header >> 1;
      int level = (data.x() >> 3 & 31) | ((header & 1) << 5);
      String prefix;
      // Profiles 4, 5, 7 and 8 share dvhe, 9 gives dvav, 10 gives dav1, and any other profile
      // returns null.
      if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
         if (profile == 9) {
            prefix = "dvav";
         } else {
            if (profile != 10) {
               return null;
            }

            prefix = "dav1";
         }
      } else {
         prefix = "dvhe";
      }

      StringBuilder codec = new StringBuilder(prefix);
      String dot;
      // Single-digit numbers are zero-padded to two digits, so profile 5 with level 6 becomes
      // dvhe.05.06, while profile 10 gives dav1.10.
      if (profile < 10) {
         dot = ".0";
      } else {
         dot = ".";
      }

      codec.append(dot);
      codec.append(profile);
      if (level < 10) {
         dot = ".0";
      } else {
         dot = ".";
      }

      codec.append(dot);
      codec.append(level);
      return new CodecInfo(codec.toString(), (byte)0);
   }

   /**
    * Appends nothing for an empty iterator; otherwise parts go in order, with the separator only
    * between them. Parts that are not text are added through toString, and a null part throws
    * NullPointerException.
    */
   public void appendJoined(StringBuilder builder, Iterator<?> parts) {
      try {
         if (!parts.hasNext()) {
            return;
         }

         Object part = parts.next();
         Objects.requireNonNull(part);
         // Appendable.append declares IOException, which a StringBuilder never throws.
         ((Appendable) builder).append(part instanceof CharSequence ? (CharSequence) part : part.toString());

         while (parts.hasNext()) {
            ((Appendable) builder).append((CharSequence) this.separator);
            part = parts.next();
            Objects.requireNonNull(part);
            ((Appendable) builder).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
         }
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   /**
    * Example: separator ", " with items "a" and 1 gives "a, 1".
    */
   public String join(List<?> items) {
      Iterator<?> iterator = items.iterator();
      StringBuilder builder = new StringBuilder();
      this.appendJoined(builder, iterator);
      return builder.toString();
   }

   @Override
   public Object i() {
      return this;
   }

   @Override
   public String toString() {
      // Only kind 5 renders as <separator>; every other kind falls back to Object's class-and-hash
      // form.
      switch (this.kind) {
         case 5:
            StringBuilder builder = new StringBuilder();
            builder.append('<');
            builder.append(this.separator);
            builder.append('>');
            return builder.toString();
         default:
            return super.toString();
      }
   }

   @Override
   public boolean u(CharSequence text, int start, int end, ns9 rasterizer) {
      if (TextUtils.equals(text.subSequence(start, end), this.separator)) {
         // On an exact match it keeps the low two bits of rasterizer.c, sets the value-4 bit and
         // clears the rest, so 11 becomes 7, and then returns false; any other span returns true.
         rasterizer.c = rasterizer.c & 3 | 4;
         return false;
      } else {
         return true;
      }
   }
}
