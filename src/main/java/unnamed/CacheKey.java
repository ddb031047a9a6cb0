/*
 * Key that pairs an int, stored multiplied by 1838004117, with an optional value. hashCode returns
 * the stored product, while equals, matchesKey and matchesKeyAlt accept another CacheKey only when
 * both values are null or both non-null, the stored ints agree and any values are equal.
 * identityHash and baseHashCode return Object's hash rather than keyHash. getSlotIndex reads
 * ByteReader.models and falls back to -1.
 */
package unnamed;

public class CacheKey {
    public final int keyHash;
    public Object value;

    public CacheKey(int i) {
        // 1838004117 is odd, so distinct i values always give distinct keyHash values.
        keyHash = 1838004117 * i;
    }

    @Override
    public int hashCode() {
        try {
            return keyHash;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vz.hashCode(").append(')').toString());
        }
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (!(o instanceof CacheKey)) {
                return false;
            }

            CacheKey other = (CacheKey)o;
            if(null == other.value && null != this.value) {
                return false;
            }

            if(null == this.value && null != other.value) {
                return false;
            }

            // Since 407362493 is odd, the two products match exactly when the keyHash values do,
            // which keeps equals consistent with hashCode.
            if(407362493 * keyHash != 407362493 * other.keyHash) {
                return false;
            }

            // Two null values count as equal; otherwise the result comes from other.value.equals.
            return null == other.value || other.value.equals(this.value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vz.equals(").append(')').toString());
        }
    }

    public boolean matchesKey(Object o) {
        if(!(o instanceof CacheKey)) {
            return false;
        }

        CacheKey other = (CacheKey)o;
        if(null == other.value && null != this.value) {
            return false;
        }

        if(null == this.value && null != other.value) {
            return false;
        }

        if(407362493 * keyHash != 407362493 * other.keyHash) {
            return false;
        }

        return null == other.value || other.value.equals(this.value);
    }

    public static int identityHash(CacheKey key) {
        if(null == key) {
            return key.hashCode();
        }
        return key.super$hashCode();
    }

    public boolean matchesKeyAlt(Object o) {
        if(!(o instanceof CacheKey)) {
            return false;
        }

        CacheKey other = (CacheKey)o;
        if(null == other.value && null != this.value) {
            return false;
        }

        if(null == this.value && null != other.value) {
            return false;
        }

        if(407362493 * keyHash != 407362493 * other.keyHash) {
            return false;
        }

        return null == other.value || other.value.equals(this.value);
    }

    public CacheKey(int i, Object value) {
        this.keyHash = 1838004117 * i;
        this.value = value;
    }

    public int baseHashCode() {
        return super.hashCode();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    public static int getSlotIndex(ByteReader reader, int index) {
        // Returns -1 when models is null or the index is at or past its length; with three models,
        // index 3 gives -1.
        if(null != reader.models && index < reader.models.length) {
            return reader.models[index];
        }
        return -1;
    }
}
