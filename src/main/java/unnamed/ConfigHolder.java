/*
 * Implementers supply float and int position values, orientation and size values, several of them
 * with a parameterless Alt variant. Callers can therefore read a placement without knowing its
 * concrete class.
 */
package unnamed;

/**
 * A moving world entity's placement as the scene reads it: its position and orientation
 * (getBaseValue x, getAltValue y, getCountValue/getOffsetValue the byte coordinate, getSpanValue
 * the short one), its size (getIndexValue and the other size getters) and its origin.
 */
public interface ConfigHolder {
	float getFloatX();

	float getFloatY();

	int getBaseValue(byte guard);

	int getBaseValueAlt();

	int getOffsetValue();

	int getSpanValue();

	int getAltValue(int guard);

	int getAltValueAlt();

	int getCountValue();

	int getIndexValue(byte guard);

	int getIndexValueAlt();

	int getLimitValue();

	int getScaleValue();

	int getSizeValue();

	int getRankValue();
}
