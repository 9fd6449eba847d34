/*
 * Stand-in for androidx.work.Data of the early WorkManager API (served versions have another API): the key/value
 * input of a worker, with only the members the app calls.
 */
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {

    public static final Data EMPTY = new Data(new HashMap<String, Object>());

    private final Map<String, Object> mValues;

    Data(Map<String, Object> values) {
        mValues = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public String getString(String key) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static final class Builder {
        private final Map<String, Object> mValues = new HashMap<>();

        public Builder putString(String key, String value) {
            mValues.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            mValues.put(key, value);
            return this;
        }

        public Data build() {
            return new Data(mValues);
        }
    }
}
