/*
 * Predicate that is true only for a non-null snapshot whose trackId equals the given one.
 */
package unnamed

internal class TrackIdMatchCoroutine(  private  val trackId: String){
    operator fun invoke(ai: TrackSnapshot?): Boolean = ai?.trackId == trackId

}
