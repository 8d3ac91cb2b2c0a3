/*
 * Glide header set whose values come from lists of LazyHeaderFactory and are built on the first
 * getHeaders call. Each key's factories run in order, and their non-empty outputs are joined with
 * commas. The finished map is cached and reused, while equals and hashCode use only the factory
 * map.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements Headers {

    public final Map headers;

    public volatile Map cachedHeaders;

    public LazyHeaders(Map map) {
        // Collections.unmodifiableMap is a view, so later changes to the passed map show through
        // headers but not through a cache that is already built.
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public final Map getHeaders() {
        // Double-checked locking: the volatile read skips the lock once the cache exists, and the
        // second check under the lock stops two threads from both building it.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(this.buildHeaderValues());
                }
            }
        }

        return this.cachedHeaders;
    }

    public final HashMap buildHeaderValues() {
        HashMap result = new HashMap();

        for(Map.Entry headerEntry : (Set<Map.Entry>) this.headers.entrySet()) {
            String headerValue = buildHeaderValue((List) headerEntry.getValue());
            // A key whose joined value is empty is left out of the result.
            if (!TextUtils.isEmpty(headerValue)) {
                result.put((String) headerEntry.getKey(), headerValue);
            }
        }

        return result;
    }

    private String buildHeaderValue(List factories) {
        StringBuilder sb = new StringBuilder();

        int size = factories.size();
        for(int i = 0; i < size; ++i) {
            Object factory = factories.get(i);
            String string = ((LazyHeaderFactory) factory).buildHeader();
            if (!TextUtils.isEmpty(string)) {
                sb.append(string);
                // A comma follows each non-empty output except the one at the last index, so
                // outputs "a", "", "c" give "a,c".
                if (i != factories.size() - 1) {
                    sb.append(',');
                }
            }
        }

        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders)o;
            return this.headers.equals(other.headers);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
