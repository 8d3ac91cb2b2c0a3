package unnamed;

import androidx.media3.common.util.Clock;

import android.os.SystemClock;

/**
 * Açılıp beklenebilen bir durum değişkeni.
 *
 * <p>Başka bir iş parçacığına sinyal vermek için değişkeni <em>açabilirsiniz</em> ve açık duruma gelene kadar
 * bir iş parçacığı <em>bloke edebilirsiniz</em> .
 */
public 

final class ConditionVariable {

  public final y99 clock;
  public boolean isOpen;

  /** Varsayılan saat ile oluşturur. */
  public ConditionVariable() {
    this(Clock.DEFAULT);
  }

  /**
   * Örneği verilen saat ile oluşturur.
   *
   * @param clock Kullanılacak saat.
   */
  public ConditionVariable(y99 clock) {
    this.clock = clock;
  }

  /** Değişkeni açın ve bekleyen iş parçacıklarına sinyal gönderin. */
  public synchronized boolean open() {
    // Returns true only when this call opened the variable; a second open neither notifies nor
    // returns true.
    if (!isOpen) {
      isOpen = true;
      notifyAll();
      return true;
    }
    return false;
  }

  /**
   * Değişken açılana kadar geçerli iş parçacığını kesintisiz olarak engeller.
   */
  public synchronized void block() {
    boolean wasInterrupted = false;
    // The loop covers spurious wakeups. An interrupt is recorded, and waiting goes on until the
    // variable is open.
    while (!isOpen) {
      try {
        clock.getClass();
        wait();
      } catch (InterruptedException e) {
        wasInterrupted = true;
      }
    }
    // Restores the interrupt flag cleared by wait so callers can still see it.
    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Durum değişkeni açılana veya verilen süre sona erene kadar geçerli iş parçacığını engeller.
   *
   * @param timeoutMs Milisaniye cinsinden bloğun maksimum süresi.
   * @return Değişken açık mı kalıyor. Yanlış, zaman aşımı nedeniyle iş parçacığının engellenmeyi bıraktığı anlamına gelir.
   */
  public synchronized boolean block(long timeoutMs) {
    // A zero or negative timeout never waits and only reports the current state.
    if (timeoutMs <= 0) {
      return isOpen;
    }
    clock.getClass();
    long startTimeMs = SystemClock.elapsedRealtime();
    long endTimeMs = startTimeMs + timeoutMs;
    // If the end time wraps past Long.MAX_VALUE and goes negative, the wait falls back to an
    // untimed block.
    if (endTimeMs < startTimeMs) {
      // Taşmayı engeller.
      block();
    } else {
      long nowMs = startTimeMs;
      boolean wasInterrupted = false;
      while (!isOpen && nowMs < endTimeMs) {
        try {
          clock.getClass();
          // Waits only for the time left. The clock is read again after each wake, so early
          // returns shorten the next wait.
          wait(endTimeMs - nowMs);
        } catch (InterruptedException e) {
          wasInterrupted = true;
        }
        clock.getClass();
        nowMs = SystemClock.elapsedRealtime();
      }
      if (wasInterrupted) {
        Thread.currentThread().interrupt();
      }
    }
    return isOpen;
  }
}
