/*
 * Switches a playlist's visibility and confirms the change with a short toast: type 0 makes the
 * playlist public and any other type makes it private. The context, page model, session and the
 * two hx5 callbacks are captured once in the constructor and passed unchanged to
 * ActionModeHelper.changeVisibility.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;

public final class PlaylistVisibilityAction implements r13 {
   public final byte type;
   public final Context context;
   public final ContextPageModel model;
   public final hx5 onSuccess;
   public final hx5 onFailure;
   public final PlaylistSession session;

   public PlaylistVisibilityAction(byte type, PlaylistSession session, hx5 onSuccess, hx5 onFailure, Context context, ContextPageModel model) {
      this.type = type;
      this.context = context;
      this.model = model;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      // The branches differ only in the visibility value and the toast text; the toast appears as
      // soon as changeVisibility returns, without checking any outcome, and invoke returns cu9.a
      // in both cases.
      byte currentType = this.type;
      cu9 result = cu9.a;
      PlaylistVisibility visibility;
         ContextPageModel pageModel;
         hx5 successState;
         hx5 failureState;
         PlaylistSession currentSession;
         Context ctx;
         switch(currentType) {
         case 0:
            visibility = PlaylistVisibility.PUBLIC;
            pageModel = this.model;
            successState = this.onSuccess;
            failureState = this.onFailure;
            currentSession = this.session;
            ctx = this.context;
            ActionModeHelper.changeVisibility(pageModel, successState, failureState, currentSession, ctx, visibility);
            // Length 0 is Toast.LENGTH_SHORT.
            Toast.makeText(ctx, R.string.playlist_now_public, 0).show();
            break;
         // Every type other than 0, not only 1, selects private.
         default:
            visibility = PlaylistVisibility.PRIVATE;
            pageModel = this.model;
            successState = this.onSuccess;
            failureState = this.onFailure;
            currentSession = this.session;
            ctx = this.context;
            ActionModeHelper.changeVisibility(pageModel, successState, failureState, currentSession, ctx, visibility);
            Toast.makeText(ctx, R.string.playlist_now_private, 0).show();
      }

      return result;
   }
}
