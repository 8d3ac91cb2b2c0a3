package unnamed;

import android.graphics.drawable.Drawable;

public final class PlaceholderFunction extends h23 implements s13 {
    public PlaceholderFunction(Object receiver) {
        // Bound to ok7.placeholder on the given receiver.
        super(1, receiver, ok7.class, "placeholder", "placeholder(Landroid/graphics/drawable/Drawable;)Lcom/bumptech/glide/request/BaseRequestOptions;", 0);
    }

    @Override
    public Object invoke(Object drawable) {
        // Anything that is not a Drawable throws ClassCastException here.
        return invoke((Drawable) drawable);
    }

    public final ok7 invoke(Drawable drawable) {
        return (ok7) ((ok7) this.receiver).l(drawable);
    }
}
