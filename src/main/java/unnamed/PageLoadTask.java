/*
 * Runnable that performs one of two page loads, chosen by which constructor built it. Kind 0
 * passes the count, model, items, text and extras to PageLoader.load. Kind 1 asks the host owner's
 * presenter to load the item described by the pair, passing the holder, selection and count. Both
 * kinds share the five fields, so each field holds a different value depending on the kind.
 */
package unnamed;

import android.util.Pair;

import com.music.spotui.data.entity.ContextPageModel;

import java.util.List;

public final class PageLoadTask implements Runnable {
   public final byte kind;
   public final int $secondsRemaining;
   public final Object $it;
   public final Object $pageId;
   public final Object $seekState;
   public final Object $metadata;

   /**
    * Kind 1: $it holds the host, $pageId the pair, $metadata the holder and $seekState the
    * selection.
    */
   public PageLoadTask(PageHost host, Pair pair, ItemHolder holder, SelectionInfo selection, int count) {
      this.kind = 1;
      this.$it = host;
      this.$pageId = pair;
      this.$metadata = holder;
      this.$seekState = selection;
      this.$secondsRemaining = count;
   }

   /**
    * Kind 0: $it holds the model, $pageId the items, $seekState the text and $metadata the extras.
    */
   public PageLoadTask(int count, ContextPageModel model, List items, String text, List extras) {
      this.kind = 0;
      this.$secondsRemaining = count;
      this.$it = model;
      this.$pageId = items;
      this.$seekState = text;
      this.$metadata = extras;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Object p0 = this.$seekState;
      Object p1 = this.$metadata;
      Object p2 = this.$pageId;
      Object p3 = this.$it;
      switch (kind) {
         case 0:
            PageLoader.load(this.$secondsRemaining, (ContextPageModel) p3, (List) p2, (String) p0, (List) p1);
            return;
         default: {
            PageHost host = (PageHost) p3;
            Pair pair = (Pair) p2;
            ItemHolder holder = (ItemHolder) p1;
            SelectionInfo selection = (SelectionInfo) p0;
            // pair.first must be an Integer and pair.second an ItemInfo, or the casts throw
            // ClassCastException.
            host.owner.presenter.loadItem((Integer) pair.first, (ItemInfo) pair.second, holder, selection, this.$secondsRemaining);
            return;
         }
      }
   }
}
