package unnamed;

import java.util.ArrayList;

/**
 * Collects the composable rows of one settings section, in order: the section content callbacks
 * (SettingsActionHandler 24-29, PreferenceActionHandler 1/4/6) add a composable lambda per row to
 * items, and the section composes them one after another.
 */
public final class ContentBuilder {
    public final ArrayList items = new ArrayList();
}
