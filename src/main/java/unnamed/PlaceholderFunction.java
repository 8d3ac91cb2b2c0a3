/*
 * Function reference bound to Glide's BaseRequestOptions.placeholder(Drawable). The generic invoke
 * casts its argument and calls the typed overload, which runs placeholder on the receiver given to
 * the constructor.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

import android.graphics.drawable.Drawable;

public final class PlaceholderFunction extends h23 implements s13 {
    public PlaceholderFunction(Object receiver) {
        // Bound to BaseRequestOptions.placeholder on the given receiver.
        super(1, receiver, BaseRequestOptions.class, "placeholder", "placeholder(Landroid/graphics/drawable/Drawable;)Lcom/bumptech/glide/request/BaseRequestOptions;", 0);
    }

    @Override
    public Object invoke(Object drawable) {
        // Any argument that is not a Drawable throws ClassCastException here.
        return invoke((Drawable) drawable);
    }

    public final BaseRequestOptions invoke(Drawable drawable) {
        return (BaseRequestOptions) ((BaseRequestOptions) this.receiver).placeholder(drawable);
    }
}
