package unnamed;

import kotlin.coroutines.Continuation;

public interface Resolver {
   /**
    * Maps a string key to a result, given a continuation argument.
    */
   Object resolve(String key, Continuation continuation);
}
