package unnamed;

/**
 * One searchable settings row (SettingsCatalog): the title and detail string resources (0 for no
 * detail) and a string key naming the section or row it leads to.
 */
public final class ValueSource {
    public final int titleRes;
    public final int detailRes;
    public final String key;

    public ValueSource(int titleRes, int detailRes, String key) {
        this.titleRes = titleRes;
        this.detailRes = detailRes;
        this.key = key;
    }
}
