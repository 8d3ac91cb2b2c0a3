/*
 * Cancels a download by id and then runs a callback. A non-null source sends the cancel to
 * DownloadManager, and a null one sends it to OfflineDownloader.
 */
package unnamed;

public final class DeferredAction implements Function0 {
   public final byte kind;
   public final String source;
   public final String id;
   public final Function0 callback;

   public DeferredAction(String source, String id, Function0 callback, byte kind) {
      this.kind = kind;
      this.source = source;
      this.id = id;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Unit unit = Unit.a;
      Function0 callback = this.callback;
      String id = this.id;
      String source = this.source;
      // Every kind value takes exactly the same steps. The cancel always runs before the callback,
      // and Unit is returned.
      switch(kind) {
      case 0:
         if (source != null) {
            DownloadManager manager = DownloadManager.INSTANCE;
            DownloadManager.cancel(id);
         } else {
            OfflineDownloader downloader = OfflineDownloader.INSTANCE;
            OfflineDownloader.cancel(id);
         }

         callback.invoke();
         return unit;
      default:
         if (source != null) {
            DownloadManager manager = DownloadManager.INSTANCE;
            DownloadManager.cancel(id);
         } else {
            OfflineDownloader downloader = OfflineDownloader.INSTANCE;
            OfflineDownloader.cancel(id);
         }

         callback.invoke();
         return unit;
      }
   }
}
