/*
 * scheduleOnce adds a new av2 listener to the scheduler's C0 list only while scheduled is false,
 * then sets the flag so later calls do nothing. Each guard also owns two bx5 instances made in the
 * constructor.
 */
package unnamed;

public final class ScheduleGuard {
   public final hv2 host;
   public final fe scheduler;
   public final bx5 pendingQueue;
   public final bx5 deferredQueue;
   public boolean scheduled;

   public ScheduleGuard(hv2 host, fe scheduler) {
      this.host = host;
      this.scheduler = scheduler;
      bx5 emptySet = bs7.a;
      this.pendingQueue = new bx5();
      this.deferredQueue = new bx5();
   }

   public final void scheduleOnce() {
      if (!this.scheduled) {
         av2 listener = new av2(this);
         pw5 listeners = this.scheduler.C0;
         if (listeners.c(listener) < 0) {
            listeners.g(listener);
         }

         this.scheduled = true;
      }
   }
}
