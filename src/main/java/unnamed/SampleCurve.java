/*
 * Decodes a keyed curve and turns it into a table of samples indexed by integer time. The read
 * methods take a key count, a payload-kind byte, two mode bytes and a wrap flag, then fill keys
 * and link each key to the next. The search methods find the key whose time range holds a value,
 * reusing the cached cursor when it still fits. The build methods take the span from the first and
 * last key, fill samples for each integer time in it through CurveReader.readSample, and then set
 * keys to null. Key searches therefore belong before building, and sample lookups after it.
 */
package unnamed;

public class SampleCurve {

    boolean ready;
    boolean wrapped;
    Utf8Codec preMode;
    Utf8Codec postMode;
    /**
     * Filled by the read methods in stream order and chained through next; the binary search
     * assumes times rise with index, and the build methods set this back to null.
     */
    CurveKey[] keys;
    /**
     * One value per integer time from the start time to the end time inclusive, so its length is
     * the span plus one.
     */
    float[] samples;
    float cursorValue;
    int startTime;
    float stepSize;
    float lowBound;
    float highBound;
    float firstValue;
    float minSample;
    float maxSample;
    float midSample;
    float spanValue;
    /**
     * Starts true and is set true again whenever a search moves the cursor to a different key.
     */
    boolean dirty = true;
    float scaleValue;
    float offsetValue;
    boolean indexChanged;
    int endTime;
    final static long UINT_MASK = 4294967295L;
    float lastValue;
    /**
     * Index of the last key found, written through one multiplier and read through another; the
     * initial 0 reads back as 0, the first key.
     */
    int cursor = 0;
    static final int CODE = 334;
    static final int SUBCODE = 25;

    /**
     * Delegates to searchKeyIndex and returns null for -1 or for an index past the end of keys; an
     * optKey of 1859775393 throws IllegalStateException once a valid index is found.
     */
    CurveKey getKeyAt(float guard, int optKey) {
	try {
	    int index = searchKeyIndex(this, guard, -1321846041);
	    if (index >= 0) {
		if (optKey == 1859775393)
		    throw new IllegalStateException();
		if (index < keys.length) {
		    if (optKey == 1859775393)
			throw new IllegalStateException();
		    return keys[index];
		}
	    }
	    return null;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.av(" + ')');
	}
    }

    /**
     * Needs keys filled with at least one key. Records the span from the first and last key times,
     * fills samples for every integer time in it, clears keys, then stores the values one step
     * before and one step after the span.
     */
    void buildSamples(byte optKey) {
	try {
	    startTime = keys[0].time * -240181121;
	    endTime = keys[keyCount((byte) -89) - 1].time * 72918947;
	    // sampleCount is end minus start, so start 5 and end 8 give 3, and the array gets 4
	    // entries for times 5, 6, 7 and 8.
	    samples = (new float[(sampleCount((byte) -113) + 1)]);
	    for (int i = getStartIndex(this, (byte) 18); i <= getEndTime(this, 332000073); i++) {
		if (optKey == 8)
		    throw new IllegalStateException();
		// Subtracting the start time maps time 5 to slot 0 in the example above.
		samples[i - getStartIndex(this, (byte) 112)] = CurveReader.readSample(this, i, (byte) 4);
	    }
	    // From here keyCount returns 0, and key searches have no array to index.
	    keys = null;
	    // Storing the values just outside the span lets sampleAt and its siblings answer any index
	    // without going past the array bounds.
	    firstValue = CurveReader.readSample(this, getStartIndex(this, (byte) 105) - 1, (byte) 4);
	    lastValue = CurveReader.readSample(this, getEndTime(this, -183532708) + 1, (byte) 4);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.aw(" + ')');
	}
    }

    /**
     * Same search as searchKeyIndex, but without the optKey checks or exception wrapping.
     */
    int findKeyIndex(float value) {
	// fast path: the cached cursor still covers value
	if (cursor * -1571716515 >= 0 && keys[cursor * -1571716515].time * -608774375 <= value
		&& (null == keys[cursor * -1571716515].next
			|| keys[cursor * -1571716515].next.time * -608774375 > value))
	    return cursor * -1571716515;
	// A value outside the stored start and end times returns -1 without touching the cursor.
	if (value < getStartIndex(this, (byte) 32) || value > getEndTime(this, -985797140))
	    return -1;
	int i = keyCount((byte) 17);
	int found = cursor * -1571716515;
	// binary search over the key times
	if (i > 0) {
	    int low = 0;
	    int high = i - 1;
	    for (;;) {
		// Worked example with key times 0, 10, 20, 30 and value 15: mid is 1, 15 is above 10 and
		// below keys[2] at 20, so found becomes 1; value 5 lands below keys[1] and above keys[0],
		// giving 0.
		int mid = low + high >> 1;
		if (value < keys[mid].time * -608774375) {
		    if (value > -608774375 * keys[mid - 1].time) {
			found = mid - 1;
			break;
		    }
		    high = mid - 1;
		} else {
		    if (!(value > keys[mid].time * -608774375)) {
			found = mid;
			break;
		    }
		    if (value < keys[1 + mid].time * -608774375) {
			found = mid;
			break;
		    }
		    low = 1 + mid;
		}
		if (low > high)
		    break;
	    }
	}
	// The cursor and the dirty flag change only when the result differs, so repeated lookups in
	// the same interval stay on the fast path.
	if (cursor * -1571716515 != found) {
	    cursor = found * 342712821;
	    dirty = true;
	}
	return cursor * -1571716515;
    }

    /**
     * Shifts right by 17 without sign extension and keeps the low 32 bits, so a long equal to 3
     * shifted left by 17 gives 3.
     */
    public static int unpackIndex(long l) {
	try {
	    return (int) (l >>> 17 & 4294967295L);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.av(" + ')');
	}
    }

    /**
     * Number of steps from start to end time, one less than samples.length; rangeLength, spanWidth
     * and spanLength compute the same value.
     */
    int sampleCount(byte optKey) {
	try {
	    return getEndTime(this, 1360008417) - getStartIndex(this, (byte) 93);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.ac(" + ')');
	}
    }

    /**
     * Static form of keyAtValue: returns the key covering value, or null when the search gives -1.
     */
    public static CurveKey lookupKey(SampleCurve curve, float value) {
	if (curve == null)
	    return curve.keyAtFloat(value);
	int i = searchKeyIndex(curve, value, 251351279);
	if (i >= 0 && i < curve.keys.length)
	    return curve.keys[i];
	return null;
    }

    /**
     * Returns endTime through its read multiplier; getEndTimeAlt, endTimeRaw and getEndKeyIndex
     * give the same value.
     */
    public static int getEndTime(SampleCurve curve, int optKey) {
	if (curve == null)
	    curve.getEndTimeAlt(optKey);
	try {
	    return curve.endTime * -359505389;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.ao(" + ')');
	}
    }

    /**
     * Reads the key count as a smart value, then the kind, pre-mode, post-mode and wrap bytes,
     * then that many keys, and returns the count. A count of 0 leaves keys empty, and the build
     * methods then throw when they read keys[0].
     */
    int readPayload(ByteBuffer2 reader, int optKey) {
	int i = reader.readSmartValue();
	int kindByte = reader.readUnsignedByteChecked(-2061270366);
	// The kind byte must be read even though the looked-up kind is not stored, so that the
	// following fields line up.
	PayloadKind payloadkind
		= ((PayloadKind)
		   EventMessage.lookup
		   (new PayloadKind[] { PayloadKind.KIND_A, PayloadKind.KIND_B, PayloadKind.KIND_C, PayloadKind.KIND_D,
					PayloadKind.KIND_E, PayloadKind.KIND_F, PayloadKind.KIND_G, PayloadKind.KIND_H,
					PayloadKind.KIND_I },
		    kindByte, -836694090));
	// When a lookup yields null, decoding continues with KIND_I here and with MODE_A for both
	// modes below.
	if (null == payloadkind)
	    payloadkind = PayloadKind.KIND_I;
	int preModeByte = reader.readUnsignedByteChecked(-1883499754);
	Utf8Codec utf8codec
		= ((Utf8Codec)
		   EventMessage.lookup(new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
							 Utf8Codec.MODE_D, Utf8Codec.MODE_E },
				       preModeByte, 1806522040));
	if (utf8codec == null)
	    utf8codec = Utf8Codec.MODE_A;
	preMode = utf8codec;
	int postModeByte = reader.readUnsignedByteChecked(-1974642565);
	Utf8Codec postCodec
		= ((Utf8Codec)
		   EventMessage.lookup(new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
							 Utf8Codec.MODE_D, Utf8Codec.MODE_E },
				       postModeByte, -1394389707));
	if (postCodec == null)
	    postCodec = Utf8Codec.MODE_A;
	postMode = postCodec;
	// Any nonzero byte sets wrapped.
	int wrapByte = reader.readUnsignedByteChecked(-1718568529);
	wrapped = wrapByte != 0;
	// Each new key is linked from the previous one, so next gives the following key's time for the
	// cursor fast path.
	keys = new CurveKey[i];
	CurveKey curvekey = null;
	for (int j = 0; j < i; j++) {
	    CurveKey current = new CurveKey();
	    current.read(reader, optKey, (byte) -44);
	    keys[j] = current;
	    if (curvekey != null)
		curvekey.next = current;
	    curvekey = current;
	}
	return i;
    }

    /**
     * Returns 0 when keys is null, which is the state after a build method has run; countKeys does
     * the same.
     */
    int keyCount(byte optKey) {
	try {
	    if (null == keys) {
		if (optKey == 12)
		    throw new IllegalStateException();
		return 0;
	    }
	    return keys.length;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception,
				    "fm.au(" + ')');
	}
    }

    int endTimeRaw() {
	return endTime * -359505389;
    }

    /**
     * Same layout and fallbacks as readPayload; only the constant arguments passed to the reader,
     * the lookups and CurveKey.read differ.
     */
    int readPayloadV2(ByteBuffer2 reader, int optKey) {
	int i = reader.readSmartValue();
	int kindByte = reader.readUnsignedByteChecked(-1706054689);
	PayloadKind payloadkind
		= ((PayloadKind)
		   EventMessage.lookup
		   (new PayloadKind[] { PayloadKind.KIND_A, PayloadKind.KIND_B, PayloadKind.KIND_C, PayloadKind.KIND_D,
					PayloadKind.KIND_E, PayloadKind.KIND_F, PayloadKind.KIND_G, PayloadKind.KIND_H,
					PayloadKind.KIND_I },
		    kindByte, -1921634922));
	if (null == payloadkind)
	    payloadkind = PayloadKind.KIND_I;
	int preModeByte = reader.readUnsignedByteChecked(-1866866277);
	Utf8Codec utf8codec
		= ((Utf8Codec)
		   EventMessage.lookup(new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
							 Utf8Codec.MODE_D, Utf8Codec.MODE_E },
				       preModeByte, 1674825996));
	if (utf8codec == null)
	    utf8codec = Utf8Codec.MODE_A;
	preMode = utf8codec;
	int postModeByte = reader.readUnsignedByteChecked(-1887249090);
	Utf8Codec postCodec
		= ((Utf8Codec)
		   EventMessage.lookup(new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
							 Utf8Codec.MODE_D, Utf8Codec.MODE_E },
				       postModeByte, 410483036));
	if (postCodec == null)
	    postCodec = Utf8Codec.MODE_A;
	postMode = postCodec;
	int wrapByte = reader.readUnsignedByteChecked(-1911117120);
	wrapped = wrapByte != 0;
	keys = new CurveKey[i];
	CurveKey curvekey = null;
	for (int j = 0; j < i; j++) {
	    CurveKey current = new CurveKey();
	    current.read(reader, optKey, (byte) -32);
	    keys[j] = current;
	    if (curvekey != null)
		curvekey.next = current;
	    curvekey = current;
	}
	return i;
    }

    /**
     * computeBoundsA through computeBoundsE repeat the steps of buildSamples, without its optKey
     * check or exception wrapping.
     */
    void computeBoundsA() {
	startTime = keys[0].time * -240181121;
	endTime = keys[keyCount((byte) -36) - 1].time * 72918947;
	samples = (new float[(sampleCount((byte) -14) + 1)]);
	for (int i = getStartIndex(this, (byte) 75); i <= getEndTime(this, 1125106886); i++)
	    samples[i - getStartIndex(this, (byte) 120)] = CurveReader.readSample(this, i, (byte) 4);
	keys = null;
	firstValue = CurveReader.readSample(this, getStartIndex(this, (byte) 91) - 1, (byte) 4);
	lastValue = CurveReader.readSample(this, getEndTime(this, -1332726858) + 1, (byte) 4);
    }

    /**
     * With start 5 and end 8, index 4 returns firstValue, index 9 returns lastValue and index 6
     * returns samples[1]; sampleAtIndex and sampleOf behave the same way.
     */
    public float sampleAt(int index) {
	if (index < getStartIndex(this, (byte) 99))
	    return firstValue;
	if (index > getEndTime(this, -1641055871))
	    return lastValue;
	return samples[index - getStartIndex(this, (byte) 55)];
    }

    CurveKey keyAtValue(float value) {
	int i = searchKeyIndex(this, value, 637279780);
	if (i >= 0 && i < keys.length)
	    return keys[i];
	return null;
    }

    void computeBoundsB() {
	startTime = keys[0].time * -240181121;
	endTime = keys[keyCount((byte) 13) - 1].time * 72918947;
	samples = (new float[(sampleCount((byte) -119) + 1)]);
	for (int i = getStartIndex(this, (byte) 119); i <= getEndTime(this, 1661467935); i++)
	    samples[i - getStartIndex(this, (byte) 119)] = CurveReader.readSample(this, i, (byte) 4);
	keys = null;
	firstValue = CurveReader.readSample(this, getStartIndex(this, (byte) 43) - 1, (byte) 4);
	lastValue = CurveReader.readSample(this, getEndTime(this, 777682774) + 1, (byte) 4);
    }

    void computeBoundsC() {
	startTime = keys[0].time * -240181121;
	endTime = keys[keyCount((byte) 58) - 1].time * 72918947;
	samples = (new float[(sampleCount((byte) -68) + 1)]);
	for (int i = getStartIndex(this, (byte) 83); i <= getEndTime(this, 2017423860); i++)
	    samples[i - getStartIndex(this, (byte) 104)] = CurveReader.readSample(this, i, (byte) 4);
	keys = null;
	firstValue = CurveReader.readSample(this, getStartIndex(this, (byte) 109) - 1, (byte) 4);
	lastValue = CurveReader.readSample(this, getEndTime(this, 183942054) + 1, (byte) 4);
    }

    void computeBoundsD() {
	startTime = keys[0].time * -240181121;
	endTime = keys[keyCount((byte) 34) - 1].time * 72918947;
	samples = (new float[(sampleCount((byte) -12) + 1)]);
	for (int i = getStartIndex(this, (byte) 43); i <= getEndTime(this, 1199014906); i++)
	    samples[i - getStartIndex(this, (byte) 75)] = CurveReader.readSample(this, i, (byte) 4);
	keys = null;
	firstValue = CurveReader.readSample(this, getStartIndex(this, (byte) 113) - 1, (byte) 4);
	lastValue = CurveReader.readSample(this, getEndTime(this, -524010377) + 1, (byte) 4);
    }

    int getStartTime() {
	return startTime * -69387161;
    }

    void computeBoundsE() {
	startTime = keys[0].time * -240181121;
	endTime = keys[keyCount((byte) 9) - 1].time * 72918947;
	samples = (new float[(sampleCount((byte) -75) + 1)]);
	for (int i = getStartIndex(this, (byte) 49); i <= getEndTime(this, -1138561951); i++)
	    samples[i - getStartIndex(this, (byte) 105)] = CurveReader.readSample(this, i, (byte) 4);
	keys = null;
	firstValue = CurveReader.readSample(this, getStartIndex(this, (byte) 67) - 1, (byte) 4);
	lastValue = CurveReader.readSample(this, getEndTime(this, 348313964) + 1, (byte) 4);
    }

    int getStartTimeAlt() {
	return startTime * -69387161;
    }

    /**
     * Like sampleAt, but an index past the end throws IllegalStateException unless optKey is below
     * -826841707, and errors are wrapped with this method's tag.
     */
    public float sampleOrEdge(int index, int optKey) {
	try {
	    if (index < getStartIndex(this, (byte) 34))
		return firstValue;
	    if (index > getEndTime(this, 251664388)) {
		if (optKey >= -826841707)
		    throw new IllegalStateException();
		return lastValue;
	    }
	    return samples[index - getStartIndex(this, (byte) 59)];
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.at(" + ')');
	}
    }

    int getStartTimeBase() {
	return startTime * -69387161;
    }

    int rangeLength() {
	return getEndTime(this, 1974340159) - getStartIndex(this, (byte) 112);
    }

    public float sampleAtIndex(int i) {
	if (i < getStartIndex(this, (byte) 54))
	    return firstValue;
	if (i > getEndTime(this, 403977966))
	    return lastValue;
	return samples[i - getStartIndex(this, (byte) 110)];
    }

    int spanWidth() {
	return getEndTime(this, 1239684215) - getStartIndex(this, (byte) 36);
    }

    int spanLength() {
	return getEndTime(this, -610734392) - getStartIndex(this, (byte) 112);
    }

    /**
     * Same layout as readPayload, but verifyKey must be 2. Any other value throws when the kind or
     * post-mode lookup yields null, or as soon as there is at least one key to read. Failures are
     * rethrown through ErrorWrapper.
     */
    int readPayloadStrict(ByteBuffer2 reader, int optKey, byte verifyKey) {
	try {
	    int i = reader.readSmartValue();
	    int kindByte = reader.readUnsignedByteChecked(-1981724204);
	    PayloadKind payloadkind
		    = ((PayloadKind)
		       EventMessage.lookup
		       (new PayloadKind[] { PayloadKind.KIND_A, PayloadKind.KIND_B, PayloadKind.KIND_C, PayloadKind.KIND_D,
					    PayloadKind.KIND_E, PayloadKind.KIND_F, PayloadKind.KIND_G, PayloadKind.KIND_H,
					    PayloadKind.KIND_I },
			kindByte, 1806613877));
	    if (null == payloadkind) {
		if (verifyKey != 2)
		    throw new IllegalStateException();
		payloadkind = PayloadKind.KIND_I;
	    }
	    int preModeByte = reader.readUnsignedByteChecked(-2012702140);
	    Utf8Codec utf8codec
		    = ((Utf8Codec)
		       EventMessage.lookup(new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
							     Utf8Codec.MODE_D, Utf8Codec.MODE_E },
					   preModeByte, -1526367756));
	    if (utf8codec == null)
		utf8codec = Utf8Codec.MODE_A;
	    preMode = utf8codec;
	    int postModeByte = reader.readUnsignedByteChecked(-2111676782);
	    Utf8Codec postCodec
		    = ((Utf8Codec)
		       EventMessage.lookup(new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
							     Utf8Codec.MODE_D, Utf8Codec.MODE_E },
					   postModeByte, 1669724200));
	    if (postCodec == null) {
		if (verifyKey != 2)
		    throw new IllegalStateException();
		postCodec = Utf8Codec.MODE_A;
	    }
	    postMode = postCodec;
	    int wrapByte = reader.readUnsignedByteChecked(-1799121597);
	    wrapped = wrapByte != 0;
	    keys = new CurveKey[i];
	    CurveKey curvekey = null;
	    for (int j = 0; j < i; j++) {
		if (verifyKey != 2)
		    throw new IllegalStateException();
		CurveKey current = new CurveKey();
		current.read(reader, optKey, (byte) -31);
		keys[j] = current;
		if (curvekey != null) {
		    if (verifyKey != 2)
			throw new IllegalStateException();
		    curvekey.next = current;
		}
		curvekey = current;
	    }
	    return i;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception,
				    "fm.ab(" + ')');
	}
    }

    SampleCurve() {
    }

    /**
     * Static form of sampleAt, working on the fields of the given curve.
     */
    public static float sampleOf(SampleCurve curve, int index) {
	if (curve == null)
	    curve.sampleAt(index);
	if (index < getStartIndex(curve, (byte) 74))
	    return curve.firstValue;
	if (index > getEndTime(curve, 648868100))
	    return curve.lastValue;
	return curve.samples[index - getStartIndex(curve, (byte) 45)];
    }

    /**
     * Static form of readPayload that fills the given curve with the same field order and
     * fallbacks, and returns the key count.
     */
    public static int readInto(SampleCurve effect, ByteBuffer2 reader, int optKey) {
	if (effect == null)
	    return effect.getEndTimeAlt(optKey);
	int keyCount = reader.readSmartValue();
	int payloadByte = reader.readUnsignedByteChecked(-2031906623);
	PayloadKind kind = (PayloadKind) EventMessage.lookup(
		new PayloadKind[] { PayloadKind.KIND_A, PayloadKind.KIND_B, PayloadKind.KIND_C,
			PayloadKind.KIND_D, PayloadKind.KIND_E, PayloadKind.KIND_F,
			PayloadKind.KIND_G, PayloadKind.KIND_H, PayloadKind.KIND_I },
		payloadByte, -2006100797);
	if (null == kind)
	    kind = PayloadKind.KIND_I;
	int preModeByte = reader.readUnsignedByteChecked(-1752081440);
	Utf8Codec preMode = (Utf8Codec) EventMessage.lookup(
		new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
			Utf8Codec.MODE_D, Utf8Codec.MODE_E },
		preModeByte, -1332668386);
	if (preMode == null)
	    preMode = Utf8Codec.MODE_A;
	effect.preMode = preMode;
	int postModeByte = reader.readUnsignedByteChecked(-1701997654);
	Utf8Codec postMode = (Utf8Codec) EventMessage.lookup(
		new Utf8Codec[] { Utf8Codec.MODE_A, Utf8Codec.MODE_B, Utf8Codec.MODE_C,
			Utf8Codec.MODE_D, Utf8Codec.MODE_E },
		postModeByte, 212254526);
	if (postMode == null)
	    postMode = Utf8Codec.MODE_A;
	effect.postMode = postMode;
	int loopByte = reader.readUnsignedByteChecked(-1791373121);
	effect.wrapped = loopByte != 0;
	effect.keys = new CurveKey[keyCount];
	CurveKey prev = null;
	for (int i = 0; i < keyCount; i++) {
	    CurveKey key = new CurveKey();
	    key.read(reader, optKey, (byte) -117);
	    effect.keys[i] = key;
	    if (prev != null)
		prev.next = key;
	    prev = key;
	}
	return keyCount;
    }

    CurveKey keyAtFloat(float value) {
	int i = searchKeyIndex(this, value, -518515171);
	if (i >= 0 && i < keys.length)
	    return keys[i];
	return null;
    }

    int getEndKeyIndex() {
	return endTime * -359505389;
    }

    /**
     * Returns the index of the last key whose time is at or below value, or -1 when value lies
     * outside the start and end times. An optKey of 205811945 throws at the first check it
     * reaches, and all runtime failures are wrapped with this method's tag.
     */
    public static int searchKeyIndex(SampleCurve effect, float value, int optKey) {
	if (effect == null)
	    effect.updateCursor(value, optKey);
	try {
	    // fast path: the cached cursor still covers value
	    if (effect.cursor * -1571716515 >= 0) {
		if (optKey == 205811945)
		    throw new IllegalStateException();
		if (effect.keys[-1571716515 * effect.cursor].time * -608774375 <= value) {
		    if (optKey == 205811945)
			throw new IllegalStateException();
		    // A cursor on the final key covers every value at or above its time, since no next
		    // time bounds it.
		    if (null == effect.keys[effect.cursor * -1571716515].next)
			return effect.cursor * -1571716515;
		    if (optKey == 205811945)
			throw new IllegalStateException();
		    if (effect.keys[effect.cursor * -1571716515].next.time * -608774375 > value) {
			if (optKey == 205811945)
			    throw new IllegalStateException();
			return effect.cursor * -1571716515;
		    }
		}
	    }
	    if (value < getStartIndex(effect, (byte) 73))
		return -1;
	    if (optKey == 205811945)
		throw new IllegalStateException();
	    if (value > getEndTime(effect, 719362086)) {
		if (optKey == 205811945)
		    throw new IllegalStateException();
		return -1;
	    }
	    int i = effect.keyCount((byte) -5);
	    // If the loop ends without a match, found keeps the old cursor and that index is returned.
	    int found = effect.cursor * -1571716515;
	    // binary search over the key times
	    if (i > 0) {
		int low = 0;
		int high = i - 1;
		for (;;) {
		    int mid = low + high >> 1;
		    if (value < effect.keys[mid].time * -608774375) {
			if (optKey == 205811945)
			    throw new IllegalStateException();
			if (value > -608774375 * effect.keys[mid - 1].time) {
			    if (optKey == 205811945)
				throw new IllegalStateException();
			    found = mid - 1;
			    break;
			}
			high = mid - 1;
		    } else {
			if (!(value > effect.keys[mid].time * -608774375)) {
			    found = mid;
			    break;
			}
			if (value < effect.keys[1 + mid].time * -608774375) {
			    if (optKey == 205811945)
				throw new IllegalStateException();
			    found = mid;
			    break;
			}
			low = 1 + mid;
		    }
		    if (low > high) {
			if (optKey == 205811945)
			    throw new IllegalStateException();
			break;
		    }
		}
	    }
	    if (effect.cursor * -1571716515 != found) {
		if (optKey == 205811945)
		    throw new IllegalStateException();
		effect.cursor = found * 342712821;
		effect.dirty = true;
	    }
	    return effect.cursor * -1571716515;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.aj(" + ')');
	}
    }

    /**
     * Returns startTime through its read multiplier; getStartTime, getStartTimeAlt and
     * getStartTimeBase give the same value.
     */
    public static int getStartIndex(SampleCurve effect, byte optKey) {
	if (effect == null)
	    effect.countKeys(optKey);
	try {
	    return effect.startTime * -69387161;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.ae(" + ')');
	}
    }

    int getEndTimeAlt(int optKey) {
	try {
	    return endTime * -359505389;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.ao(" + ')');
	}
    }

    int countKeys(byte optKey) {
	try {
	    if (null == keys) {
		if (optKey == 12)
		    throw new IllegalStateException();
		return 0;
	    }
	    return keys.length;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.au(" + ')');
	}
    }

    /**
     * Instance form of searchKeyIndex with the same steps, checks and wrapping; it moves this
     * curve's cursor and sets dirty when the result changes.
     */
    int updateCursor(float value, int optKey) {
	try {
	    if (cursor * -1571716515 >= 0) {
		if (optKey == 205811945)
		    throw new IllegalStateException();
		if (keys[-1571716515 * cursor].time * -608774375 <= value) {
		    if (optKey == 205811945)
			throw new IllegalStateException();
		    if (null == keys[cursor * -1571716515].next)
			return -1571716515 * cursor;
		    if (optKey == 205811945)
			throw new IllegalStateException();
		    if (keys[cursor * -1571716515].next.time * -608774375 > value) {
			if (optKey == 205811945)
			    throw new IllegalStateException();
			return -1571716515 * cursor;
		    }
		}
	    }
	    if (value < getStartIndex(this, (byte) 73))
		return -1;
	    if (optKey == 205811945)
		throw new IllegalStateException();
	    if (value > getEndTime(this, 719362086)) {
		if (optKey == 205811945)
		    throw new IllegalStateException();
		return -1;
	    }
	    int i = keyCount((byte) -5);
	    int found = cursor * -1571716515;
	    if (i > 0) {
		int low = 0;
		int high = i - 1;
		for (;;) {
		    int mid = low + high >> 1;
		    if (value < keys[mid].time * -608774375) {
			if (optKey == 205811945)
			    throw new IllegalStateException();
			if (value > -608774375 * keys[mid - 1].time) {
			    if (optKey == 205811945)
				throw new IllegalStateException();
			    found = mid - 1;
			    break;
			}
			high = mid - 1;
		    } else {
			if (!(value > keys[mid].time * -608774375)) {
			    found = mid;
			    break;
			}
			if (value < keys[1 + mid].time * -608774375) {
			    if (optKey == 205811945)
				throw new IllegalStateException();
			    found = mid;
			    break;
			}
			low = 1 + mid;
		    }
		    if (low > high) {
			if (optKey == 205811945)
			    throw new IllegalStateException();
			break;
		    }
		}
	    }
	    if (cursor * -1571716515 != found) {
		if (optKey == 205811945)
		    throw new IllegalStateException();
		cursor = found * 342712821;
		dirty = true;
	    }
	    return cursor * -1571716515;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fm.aj(" + ')');
	}
    }
}
