/*
 * Singleton dispatcher named "Dispatchers.IO" that hands every runnable to the shared scheduler's
 * worker and ignores the context; dispatch and dispatchYield differ only in the last enqueue flag.
 */
package unnamed;

public final class IoDispatcher2 extends BaseDispatcher {
   public static final IoDispatcher2 INSTANCE = new IoDispatcher2();

   @Override
   public final BaseDispatcher limitedParallelism(int parallelism) {
      // After the argument check, a limit at or above MAX_PARALLELISM returns this dispatcher
      // itself.
      ClickableModifier.checkParallelism(parallelism);
      return parallelism >= ParallelismLimits.MAX_PARALLELISM ? this : super.limitedParallelism(parallelism);
   }

   @Override
   public final String toString() {
      return "Dispatchers.IO";
   }

   @Override
   public final void dispatch(CoroutineContextHolder context, Runnable runnable) {
      SchedulerHolder.scheduler.worker.enqueue(runnable, true, false);
   }

   @Override
   public final void dispatchYield(CoroutineContextHolder context, Runnable runnable) {
      SchedulerHolder.scheduler.worker.enqueue(runnable, true, true);
   }
}
