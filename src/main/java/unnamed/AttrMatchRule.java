package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.helper.Regex;

// A [key~=value] rule: matches elements that have the (normalized) attribute
// and whose value is accepted by the Regex.
public final class AttrMatchRule extends Playable {

    public final String key;

    public final ValueMatcher valueMatcher;

    public AttrMatchRule(String key, ValueMatcher valueMatcher) {
        // The key is normalized once here; matches and toString both use the normalized form.
        this.key = ComposeDimens.normalizeKey(key);
        this.valueMatcher = valueMatcher;
    }

    @Override
    public final boolean matches(Element root, Element element) {
        String key = this.key;
        // An element without the attribute never matches, and the value matcher is not consulted.
        if (element.hasAttr(key)) {
            return this.valueMatcher.matcher(element.attr(key)).find();
        }
        return false;
    }

    @Override
    public final int cost() {
        // Every rule of this kind has the same fixed weight of 8.
        return 8;
    }

    @Override
    public final String toString() {
        String value = this.valueMatcher.toString();
        return "[" + this.key + "~=" + value + "]";
    }
}
