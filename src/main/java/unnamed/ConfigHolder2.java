/*
 * Holds one shared int setting, created at class load with the value 0.
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final IntSetting config;

    static {
        IntSetting setting = SizeFactory.newIntSetting();
        setting.setInt(0);
        config = setting;
    }
}
