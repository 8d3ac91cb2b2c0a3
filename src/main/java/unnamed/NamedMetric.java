/*
 * Pairs a name with two MetricValue objects, one labelled by the name and one by the name plus "
 * maximum"; toString gives only the name.
 */
package unnamed;

public final class NamedMetric implements Metric {
    public final String name;
    public final MetricValue current;
    public final MetricValue maximum;

    public NamedMetric(String str) {
        this.name = str;
        this.current = new MetricValue(str);
        String concat = str.concat(" maximum");
        this.maximum = new MetricValue(concat);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
