/*
 * Function reference bound to a Glide BaseRequestOptions receiver. Given a Drawable, it calls
 * error on that receiver and returns the result.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.bumptech.glide.request.BaseRequestOptions;

import android.graphics.drawable.Drawable;

public final class ErrorOptionsFunction extends FunctionReferenceImpl implements ValueAction {
  @Override
  public Object invoke(Object o) {
    return invoke((Drawable) o);
  }

  public ErrorOptionsFunction(Object obj) {
    // Arity 1, the receiver object, and the name and JVM descriptor of error(Drawable), which
    // identify the referenced method to Kotlin's function-reference machinery.
    super(1, obj, BaseRequestOptions.class, "error", "error(Landroid/graphics/drawable/Drawable;)Lcom/bumptech/glide/request/BaseRequestOptions;", 0);
  }

  public final BaseRequestOptions invoke(Drawable drawable) {
    return (BaseRequestOptions) ((BaseRequestOptions) this.receiver).error(drawable);
  }
}
