/*
 * Adapts a two-argument composer callback to one of two display calls, chosen by which constructor
 * built it. The string constructor sets id 0 and routes to ItemComposables.show with the string
 * argument. The icon constructor sets id 1 and routes to ImageDialogs.show with the image. Both
 * paths pass along the stored mode, callback, name and flag, and both return the unit value.
 */
package unnamed;

public final class ActionInvoker2 implements BiValueAction {
    public final byte id;
    /**
     * Holds a String for id 0 and an IconImage for id 1. invoke casts it by id, so the two must
     * match.
     */
    public final Object argument;
    public final String name;
    public final NoArgAction callback;
    public final boolean flag;
    /**
     * Narrowed from the int passed as the last constructor argument, so values outside -128..127
     * wrap; for example, 200 is stored as -56.
     */
    public final byte mode;

    public ActionInvoker2(String str, boolean z, NoArgAction callback, String str2, int i, int i2) {
        this.id = 0;
        this.name = str;
        this.flag = z;
        this.callback = callback;
        this.argument = str2;
        this.mode = (byte) i2;
    }

    public ActionInvoker2(IconImage iconImage, String str, NoArgAction callback, boolean z, int i, int i2) {
        this.id = 1;
        this.argument = iconImage;
        this.name = str;
        this.callback = callback;
        this.flag = z;
        this.mode = (byte) i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        UiComposer composer;
        switch (this.id) {
            case 0:
                composer = (UiComposer) p0;
                ((Integer) p1).getClass();
                ItemComposables.show(AppHelpers.spreadBits(1), mode, composer, callback, name, (String) argument, flag);
                return UnitValue.INSTANCE;
            default:
                composer = (UiComposer) p0;
                ((Integer) p1).getClass();
                ImageDialogs.show(AppHelpers.spreadBits(385), mode, composer, callback, (IconImage) argument, name, flag);
                return UnitValue.INSTANCE;
        }
    }
}
