/*
 * Builds stream collectors from supplier, accumulator, combiner and finisher objects, each of
 * which picks its behaviour from a byte code. Three fixed collectors are shared as static fields,
 * and indexBy makes a new one for each key and count function.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.stream.Collector;

public abstract class CollectorFactory {
   public static final Collector sortedCollector = Collector.of(
      new CollectorSuppliers((byte)4),
      new CollectorAccumulators((byte)2),
      new CollectorCombiners((byte)9),
      new CollectorFinishers((byte)25)
   );
   public static final Collector distinctCollector = Collector.of(
      new CollectorSuppliers((byte)12),
      new CollectorAccumulators((byte)3),
      new CollectorCombiners((byte)10),
      new CollectorFinishers((byte)26)
   );
   public static final Collector indexCollector = Collector.of(
      new CollectorSuppliers((byte)5),
      new CollectorAccumulators((byte)0),
      new CollectorCombiners((byte)2),
      new CollectorFinishers((byte)18)
   );

   public static Collector indexBy(Function keyFunction, ToIntFunction countFunction) {
      // Both functions are null-checked up front, so a null argument fails here rather than later
      // during collection.
      keyFunction.getClass();
      countFunction.getClass();
      // The byte codes choose the behaviour of each stage, just as they do in the static
      // collectors.
      return Collector.of(
         new CollectorSuppliers((byte)6),
         new KeyedAccumulator(keyFunction, countFunction, (byte)5),
         new CollectorCombiners((byte)1),
         new CollectorFinishers((byte)15)
      );
   }
}
