/*
 * Parses a decimal float, with optional sign, fraction and e/E exponent, from input between
 * startIndex and endIndex without making substrings. Digits are gathered into a long significand,
 * and trailing zeros are held back in decalExponent. The result is the significand times a power
 * of ten taken from the two lookup tables. Malformed or out-of-range text yields Float.NaN rather
 * than an exception. The field position is left at the first unread character, so the caller can
 * go on scanning from there.
 */
package app.parse;

/***
 * 浮点型转换类
 * */
public final class FloatParser {

	/**
	 * Index n holds 10^n for n from 0 to 38. The range check before the multiply limits
	 * decalExponent to at most 38, because digitCount is at least 1.
	 */
	public static final float[] PARSE_FLOAT_POWERS_OF_TEN = new float[]{
			/*    0 */ 1f,
			/*    1 */ 10f,
			/*    2 */ 100f,
			/*    3 */ 1000f,
			/*    4 */ 10000f,
			/*    5 */ 100000f,
			/*    6 */ 1000000f,
			/*    7 */ 10000000f,
			/*    8 */ 100000000f,
			/*    9 */ 1000000000f,
			/*   10 */ 10000000000f,
			/*   11 */ 100000000000f,
			/*   12 */ 1000000000000f,
			/*   13 */ 10000000000000f,
			/*   14 */ 100000000000000f,
			/*   15 */ 1000000000000000f,
			/*   16 */ 10000000000000000f,
			/*   17 */ 100000000000000000f,
			/*   18 */ 1000000000000000000f,
			/*   19 */ 10000000000000000000f,
			/*   20 */ 100000000000000000000f,
			/*   21 */ 1000000000000000000000f,
			/*   22 */ 10000000000000000000000f,
			/*   23 */ 100000000000000000000000f,
			/*   24 */ 1000000000000000000000000f,
			/*   25 */ 10000000000000000000000000f,
			/*   26 */ 100000000000000000000000000f,
			/*   27 */ 1000000000000000000000000000f,
			/*   28 */ 10000000000000000000000000000f,
			/*   29 */ 100000000000000000000000000000f,
			/*   30 */ 1000000000000000000000000000000f,
			/*   31 */ 10000000000000000000000000000000f,
			/*   32 */ 100000000000000000000000000000000f,
			/*   33 */ 1000000000000000000000000000000000f,
			/*   34 */ 10000000000000000000000000000000000f,
			/*   35 */ 100000000000000000000000000000000000f,
			/*   36 */ 1000000000000000000000000000000000000f,
			/*   37 */ 10000000000000000000000000000000000000f,
			/*   38 */ 1e38f,
	};

	/**
	 * Index n holds 10^-n for n from 0 to 38; exponents below -38 get an extra 1E-20 factor before
	 * the lookup.
	 */
	public static final float[] PARSE_FLOAT_NEGATIVE_POWERS_OF_TEN = new float[]{
			/*   0 */ 1e0f,
			/*  -1 */ 1e-1f,
			/*  -2 */ 1e-2f,
			/*  -3 */ 1e-3f,
			/*  -4 */ 1e-4f,
			/*  -5 */ 1e-5f,
			/*  -6 */ 1e-6f,
			/*  -7 */ 1e-7f,
			/*  -8 */ 1e-8f,
			/*  -9 */ 1e-9f,
			/* -10 */ 1e-10f,
			/* -11 */ 1e-11f,
			/* -12 */ 1e-12f,
			/* -13 */ 1e-13f,
			/* -14 */ 1e-14f,
			/* -15 */ 1e-15f,
			/* -16 */ 1e-16f,
			/* -17 */ 1e-17f,
			/* -18 */ 1e-18f,
			/* -19 */ 1e-19f,
			/* -20 */ 1e-20f,
			/* -21 */ 1e-21f,
			/* -22 */ 1e-22f,
			/* -23 */ 1e-23f,
			/* -24 */ 1e-24f,
			/* -25 */ 1e-25f,
			/* -26 */ 1e-26f,
			/* -27 */ 1e-27f,
			/* -28 */ 1e-28f,
			/* -29 */ 1e-29f,
			/* -30 */ 1e-30f,
			/* -31 */ 1e-31f,
			/* -32 */ 1e-32f,
			/* -33 */ 1e-33f,
			/* -34 */ 1e-34f,
			/* -35 */ 1e-35f,
			/* -36 */ 1e-36f,
			/* -37 */ 1e-37f,
			/* -38 */ 1e-38f,
	};

	/**
	 * Index of the first character not consumed by the last parseFloat call; the caller reads it
	 * afterwards to find where the number ended.
	 */
	public int position;

	public FloatParser() {
	}

	public final float parseFloat(String input, int startIndex, int endIndex) {
		boolean isNegative = false;
		this.position = startIndex;

		// An empty range returns NaN with position left at startIndex.
		if (this.position >= endIndex) {
			return Float.NaN;
		}

		// process sign
		switch (input.charAt(this.position)) {
			case '-':
				isNegative = true;
				this.position++;
				break;
			case '+':
				this.position++;
				break;
			default:
				// continue
		}

		// first position after the sign
		final int numberStart = this.position;
		long significand = 0;
		// A significand above this would overflow when multiplied by 10, so every multiply below
		// checks it first.
		final long longLimit = Long.MAX_VALUE / (long) 10;
		// During the loop, this counts zeros seen after a nonzero digit that are not yet folded
		// into the significand. After the loop it becomes the power of ten to apply.
		int decalExponent = 0;
		int digitCount = 0;
		boolean hasDecimalPoint = false;
		// intString counts zeros before the first nonzero digit, including those after the point;
		// floatString is the offset of the point from numberStart.
		int intString = 0;
		int floatString = 0;
		out:
		while (this.position < endIndex) {
			final char current = input.charAt(this.position);
			switch (current) {
				case '-':
				case '+':
					break out;
				case '0':
					if (digitCount == 0) {
						intString++;
					} else {
						decalExponent++;
					}
					break;
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					// Zeros held back between nonzero digits are folded in now. For example,
					// "1020" gives 1, then 10 and 102, with the last zero left in decalExponent as
					// 1.
					digitCount += decalExponent;
					while (decalExponent > 0) {
						if (significand > longLimit) {
							return Float.NaN;
						}
						significand *= 10;
						decalExponent--;
					}
					if (significand > longLimit) {
						return Float.NaN;
					}
					significand *= 10;
					significand += (current - '0');
					digitCount++;
					if (significand < 0) {
						return Float.NaN; // overflow
					}
					break;
				case '.':
					if (hasDecimalPoint) {
						break out;
					}
					hasDecimalPoint = true;
					floatString = this.position - numberStart;
					break;
				default:
					break out;
			}
			this.position++;
		}
		if (hasDecimalPoint && (this.position == floatString + 1)) {
			// the only character that we encountered so far is a dot
			return Float.NaN;
		}
		// Only zeros were read, as in "000" or "-0.0". The significand stays 0, and digitCount
		// becomes 1 so the range check passes; the result is zero with its sign.
		if (digitCount == 0) {
			// no digit seen
			if (intString == 0) {
				return Float.NaN;
			}
			digitCount = 1;
		}
		if (hasDecimalPoint) {
			// With a point, the held-back zeros are replaced by the position of the point. For
			// "12.50", floatString 2, intString 0 and digitCount 3 give -1, so 125 * 0.1 = 12.5.
			// For "0.05", 1 - 2 - 1 = -2 gives 5 * 0.01.
			decalExponent = floatString - intString - digitCount;
		}

		// parse exponent
		if (this.position < endIndex) {
			if (input.charAt(this.position) == 'e' || input.charAt(this.position) == 'E') {
				this.position++;
				if (this.position == endIndex) {
					return Float.NaN;
				}
				int exponentNum = 0;
				int exponentSign;
				// false when no exponent value follows the 'e'
				boolean parseExponent = true;
				switch (input.charAt(this.position)) {
					case '-':
						exponentSign = -1;
						this.position++;
						break;
					case '+':
						exponentSign = 1;
						this.position++;
						break;
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
						exponentSign = 1;
						break;
					// An 'e' followed by neither sign nor digit is not part of the number.
					// position steps back onto the 'e' and the value is kept, so "5ex" gives 5
					// with position at the 'e'.
					default:
						exponentSign = 1; // by default
						this.position--;
						parseExponent = false;
				}
				if (parseExponent) {
					int exponentStart = this.position;
					out:
					while (this.position < endIndex) {
						final char current = input.charAt(this.position);
						switch (current) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								if (exponentNum > longLimit) {
									return Float.NaN;
								}
								exponentNum *= 10;
								exponentNum += (current - '0');
								this.position++;
								break;
							default:
								break out;
						}
					}
					// A sign with no digits after it, as in "5e-x", returns NaN.
					if (this.position == exponentStart) {
						return Float.NaN;
					}
					if (exponentSign < 0) {
						decalExponent -= exponentNum;
					} else {
						decalExponent += exponentNum;
					}
				}
			}
		}

		float result;
		// digitCount + decalExponent is the base-10 exponent of the leading digit plus one, for
		// example 3 for 125 and -1 for 0.05. Values beyond these bounds give NaN instead of
		// infinity or zero.
		if (digitCount + decalExponent > 39 || digitCount + decalExponent < -44) {
			return Float.NaN;
		} else {
			result = significand;
			if (result != 0) {
				if (decalExponent > 0) {
					result *= PARSE_FLOAT_POWERS_OF_TEN[decalExponent];
				} else if (decalExponent < 0) {
					// The table stops at 10^-38, so 1E-20 is applied first and the exponent is
					// raised by 20. For example, "1e-40" becomes 1 * 1E-20 * 1e-20.
					if (decalExponent < -38) {
						result *= 1E-20;
						decalExponent += 20;
						result *= PARSE_FLOAT_NEGATIVE_POWERS_OF_TEN[-decalExponent];
					} else {
						result *= PARSE_FLOAT_NEGATIVE_POWERS_OF_TEN[-decalExponent];
					}
				}
				return isNegative ? -result : result;
			}
		}
		// Reached only when the significand is zero; the sign is still applied, so "-0" returns
		// -0.0f.
		return isNegative ? -result : result;
	}
}
