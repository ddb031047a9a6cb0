/*
 * Holds two separate jobs. loadMapRegions reads a region-rebuild message from a ByteBuffer2, fills
 * the client's region keys and the shared region, map-file and landscape-file id arrays, then
 * passes the centre to SceneLoader.loadRegion. findRealRoots finds a float polynomial's real roots
 * on an interval by normalising it, recursing on its derivative to split the interval into
 * monotonic pieces, and running brentRoot on each piece whose ends change sign. A PolynomialSolver
 * instance only carries the normalised coefficients and degree into brentRoot.
 */
package unnamed;

public class PolynomialSolver {

	/**
	 * Fields are read in a fixed order that must match the message layout. Each loop re-checks
	 * guard, and any value other than the expected one either returns early through
	 * onRegionRebuildEnd or throws IllegalStateException, which is then wrapped by ErrorWrapper.
	 */
	static final void loadMapRegions(boolean flag, ByteBuffer2 buffer, int guard) {
		// Runs before the try, so it happens even when reading fails, while the end call is
		// reached only on normal completion or an early guard return.
		client.onRegionRebuildStart(flag, buffer);
		try {
			client.instancedRegion = flag;
			if (!client.instancedRegion) {
				if (guard != -1520405361) {
					client.onRegionRebuildEnd(flag, buffer);
					return;
				}
				buffer.readShortSigned2(1593910171);
				int regionX = buffer.readUShortLE(216494960);
				int regionY = buffer.readUShortUnsigned();
				int count = ByteBuffer2.readShortUnsignedStatic(buffer, 1071294338);
				// count must cover every square visited below, because the id arrays are sized by
				// it and index is never bounded.
				client.regionKeys = new int[count][4];
				for (int k = 0; k < count; k++) {
					if (guard != -1520405361) {
						client.onRegionRebuildEnd(flag, buffer);
						return;
					}
					for (int j = 0; j < 4; j++) {
						if (guard != -1520405361) {
							client.onRegionRebuildEnd(flag, buffer);
							return;
						}
						client.regionKeys[k][j] = ByteBuffer2.readInt(buffer, 1000571147);
					}
				}
				RegionState.regionIds = new int[count];
				MapFiles.mapFileIds = new int[count];
				LandscapeFiles.landscapeFileIds = new int[count];
				MapChunkData.chunks = new byte[count][];
				LandscapeData.landscapes = new byte[count][];
				int index = 0;
				// Visits squares from (regionX − 6) / 8 to (regionX + 6) / 8, and likewise on y;
				// regionX 3200 gives 399 to 400, so a similar regionY yields four squares.
				for (int sx = (regionX - 6) / 8; sx <= (regionX + 6) / 8; sx++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int sy = (regionY - 6) / 8; sy <= (6 + regionY) / 8; sy++) {
						if (guard != -1520405361) {
							client.onRegionRebuildEnd(flag, buffer);
							return;
						}
						// Packs sx into the high byte and sy into the low byte, e.g. 50 and 53
						// give 12853; the archive names use the same pair with an m or l prefix.
						RegionState.regionIds[index] = (sx << 8) + sy;
						MapFiles.mapFileIds[index] = MapState.mapsArchive.getGroupIdByName("m" + sx + "_" + sy, (byte) 122);
						LandscapeFiles.landscapeFileIds[index] = MapState.mapsArchive.getGroupIdByName("l" + sx + "_" + sy, (byte) 53);
						index++;
					}
				}
				SceneLoader.loadRegion(regionX, regionY, true, -553828434);
			} else {
				int regionX = buffer.readUShortUnsigned();
				int flagBit;
				// Only a byte of exactly 1 sets flagBit; loadRegion later receives its inverse.
				if (buffer.readUnsignedByteChecked(772319999) == 1) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					flagBit = 1;
				} else {
					flagBit = 0;
				}
				int flagCopy = flagBit;
				int regionY = buffer.readUShortUnsigned();
				int count = ByteBuffer2.readShortUnsignedStatic(buffer, -761725929);
				// Bit-level reads cover the whole chunk grid; the key ints are read only after
				// endBitAccess.
				buffer.startBitAccess((byte) 88);
				// 4 planes of 13x13 template chunks, each present flag followed by a 26-bit packed value
				for (int plane = 0; plane < 4; plane++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int tx = 0; tx < 13; tx++) {
						if (guard != -1520405361) {
							throw new IllegalStateException();
						}
						for (int ty = 0; ty < 13; ty++) {
							if (guard != -1520405361) {
								throw new IllegalStateException();
							}
							if (ByteBuffer2.readBitsStatic(buffer, 1, -2121284135) == 1) {
								if (guard != -1520405361) {
									throw new IllegalStateException();
								}
								client.templateChunks[plane][tx][ty] = ByteBuffer2.readBitsStatic(buffer, 26, -2124109326);
							} else {
								client.templateChunks[plane][tx][ty] = -1;
							}
						}
					}
				}
				buffer.endBitAccess();
				client.regionKeys = new int[count][4];
				for (int k = 0; k < count; k++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int j = 0; j < 4; j++) {
						if (guard != -1520405361) {
							throw new IllegalStateException();
						}
						client.regionKeys[k][j] = ByteBuffer2.readInt(buffer, -436913621);
					}
				}
				RegionState.regionIds = new int[count];
				MapFiles.mapFileIds = new int[count];
				LandscapeFiles.landscapeFileIds = new int[count];
				MapChunkData.chunks = new byte[count][];
				LandscapeData.landscapes = new byte[count][];
				int regionCount = 0;
				for (int plane = 0; plane < 4; plane++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int tx = 0; tx < 13; tx++) {
						if (guard != -1520405361) {
							client.onRegionRebuildEnd(flag, buffer);
							return;
						}
						for (int ty = 0; ty < 13; ty++) {
							if (guard != -1520405361) {
								throw new IllegalStateException();
							}
							int tile = client.templateChunks[plane][tx][ty];
							if (-1 != tile) {
								if (guard != -1520405361) {
									throw new IllegalStateException();
								}
								// Takes bits 14 to 23 and 3 to 13 of the chunk value, divides each
								// by 8 and packs them; fields 400 and 424 give 50 and 53, so
								// packed is 50 × 256 + 53 = 12853.
								int packed = (((tile >> 14 & 0x3ff) / 8) << 8) + (tile >> 3 & 0x7ff) / 8;
								// skip regions that were already collected
								int k = 0;
								while (k < regionCount) {
									if (guard != -1520405361) {
										throw new IllegalStateException();
									}
									if (RegionState.regionIds[k] != packed) {
										k++;
										continue;
									}
									if (guard != -1520405361) {
										throw new IllegalStateException();
									}
									packed = -1;
									break;
								}
								if (packed != -1) {
									if (guard != -1520405361) {
										throw new IllegalStateException();
									}
									RegionState.regionIds[regionCount] = packed;
									// Unpacking 12853 gives mapX 50 and mapY 53, so the names are
									// m50_53 and l50_53.
									int mapX = packed >> 8 & 0xff;
									int mapY = packed & 0xff;
									MapFiles.mapFileIds[regionCount] = MapState.mapsArchive.getGroupIdByName("m" + mapX + "_" + mapY, (byte) 57);
									LandscapeFiles.landscapeFileIds[regionCount] = MapState.mapsArchive.getGroupIdByName("l" + mapX + "_" + mapY, (byte) 123);
									// regionCount must stay below count, since the arrays were
									// sized before the chunks were scanned.
									regionCount++;
								}
							}
						}
					}
				}
				boolean flagClear;
				if (flagCopy == 0) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					flagClear = true;
				} else {
					flagClear = false;
				}
				// The other branch always passes true here.
				SceneLoader.loadRegion(regionX, regionY, flagClear, -553828434);
			}
			client.onRegionRebuildEnd(flag, buffer);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qc.kk(" + ')');
		}
	}


	/**
	 * Coefficients, lowest power first; the constructor stores the caller's array itself.
	 */
	float[] coefficients;

	int degree;

	// Stores the real roots of the polynomial within [lower, upper] and returns their count, or -1 if it vanishes.
	public static int findRealRoots(float[] poly, int n, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		float sum = 0.0F;
		for (int k = 0; k < 1 + n; k++) {
			sum += Math.abs(poly[k]);
		}
		// For [−2, 2] and degree 2 this is 4 × 3 × epsilon. It serves both the zero-polynomial
		// test and the test for when a value counts as zero.
		float tol = (Math.abs(lower) + Math.abs(upper)) * (1 + n) * MathConstants.epsilon;
		if (sum <= tol) {
			return -1;
		}
		float[] norm = new float[1 + n];
		for (int k = 0; k < n + 1; k++) {
			// The absolute coefficients now sum to 1, so tol means the same for any scaling; x² −
			// 1 becomes −0.5, 0, 0.5.
			norm[k] = 1.0F / sum * poly[k];
		}
		while (Math.abs(norm[n]) < tol) {
			n--;
		}
		int rootCount = 0;
		if (0 == n) {
			return rootCount;
		}
		if (1 == n) {
			// An inclusive bound accepts a root up to tol outside it and clamps it onto the bound,
			// while an exclusive bound needs it at least tol inside. For 2x − 4 on [0, 2] the root
			// 2 counts only if upper is inclusive.
			roots[0] = -norm[0] / norm[1];
			int lowerOk = lowerInclusive ? (lower < roots[0] + tol ? 1 : 0) : (lower < roots[0] - tol ? 1 : 0);
			int upperOk = upperInclusive ? (upper > roots[0] - tol ? 1 : 0) : (upper > roots[0] + tol ? 1 : 0);
			int ok = lowerOk != 0 && upperOk != 0 ? 1 : 0;
			if (ok > 0) {
				if (lowerInclusive && roots[0] < lower) {
					roots[0] = lower;
				} else if (upperInclusive && roots[0] > upper) {
					roots[0] = upper;
				}
			}
			return ok;
		}
		PolynomialSolver solver = new PolynomialSolver(norm, n);
		// Derivative coefficients k × a_k moved down one place; −0.5, 0, 0.5 gives 0, 1.
		float[] deriv = new float[n + 1];
		for (int k = 1; k <= n; k++) {
			deriv[k - 1] = k * norm[k];
		}
		// roots of the derivative split the interval into monotonic pieces
		float[] derivRoots = new float[1 + n];
		// Turning points come from the open interval, found left to right. last is their count, so
		// the loop walks last + 1 pieces and the final one ends at upper.
		int last = findRealRoots(deriv, n - 1, lower, false, upper, false, derivRoots);
		if (last == -1) {
			return 0;
		}
		int skip = 0;
		float prevVal = 0.0F;
		float spare = 0.0F;
		float bound = 0.0F;
		// For x² − 1 on [−2, 2] the turning point is 0, giving the pieces [−2, 0] with values 1.5
		// and −0.5, and [0, 2] with values −0.5 and 1.5. Both change sign, so brentRoot returns −1
		// and 1.
		for (int r = 0; r <= last; r++) {
			// roots needs room for n + 1 values.
			if (rootCount > n) {
				return rootCount;
			}
			float left;
			float leftVal;
			if (r == 0) {
				left = lower;
				leftVal = evaluate(norm, n, left);
				if (Math.abs(leftVal) <= tol && lowerInclusive) {
					roots[rootCount++] = lower;
				}
			} else {
				left = bound;
				leftVal = prevVal;
			}
			if (last == r) {
				bound = upper;
				skip = 0;
			} else {
				bound = derivRoots[r];
			}
			prevVal = evaluate(norm, n, bound);
			// A monotonic piece starting at a root just recorded cannot reach zero again, so it is
			// not tested. skip is cleared for the last piece so a root at upper is still seen.
			if (skip != 0) {
				skip = 0;
			} else if (Math.abs(prevVal) < tol) {
				// A near-zero value at upper is kept only when upperInclusive.
				if (last != r || upperInclusive) {
					roots[rootCount++] = bound;
					skip = 1;
				}
			} else if ((leftVal < 0.0F && prevVal > 0.0F) || (leftVal > 0.0F && prevVal < 0.0F)) {
				roots[rootCount++] = brentRoot(solver, left, bound, 0.0F);
				// A root within tol of the previous one merges into their midpoint, so a root
				// reached from both sides of a turning point counts once.
				if (rootCount > 1 && roots[rootCount - 2] >= roots[rootCount - 1] - tol) {
					roots[rootCount - 2] = 0.5F * (roots[rootCount - 2] + roots[rootCount - 1]);
					rootCount--;
				}
			}
		}
		return rootCount;
	}

	/**
	 * Same steps and result as findRealRoots, which also performs its derivative split.
	 */
	public static int findRealRootsSeeded(float[] poly, int n, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		float sum = 0.0F;
		for (int k = 0; k < 1 + n; k++) {
			sum += Math.abs(poly[k]);
		}
		float tol = (Math.abs(lower) + Math.abs(upper)) * (1 + n) * MathConstants.epsilon;
		if (sum <= tol) {
			return -1;
		}
		float[] norm = new float[1 + n];
		for (int k = 0; k < n + 1; k++) {
			norm[k] = 1.0F / sum * poly[k];
		}
		while (Math.abs(norm[n]) < tol) {
			n--;
		}
		int rootCount = 0;
		if (0 == n) {
			return rootCount;
		}
		if (1 == n) {
			roots[0] = -norm[0] / norm[1];
			int lowerOk = lowerInclusive ? (lower < roots[0] + tol ? 1 : 0) : (lower < roots[0] - tol ? 1 : 0);
			int upperOk = upperInclusive ? (upper > roots[0] - tol ? 1 : 0) : (upper > roots[0] + tol ? 1 : 0);
			int ok = lowerOk != 0 && upperOk != 0 ? 1 : 0;
			if (ok > 0) {
				if (lowerInclusive && roots[0] < lower) {
					roots[0] = lower;
				} else if (upperInclusive && roots[0] > upper) {
					roots[0] = upper;
				}
			}
			return ok;
		}
		PolynomialSolver solver = new PolynomialSolver(norm, n);
		float[] deriv = new float[n + 1];
		for (int k = 1; k <= n; k++) {
			deriv[k - 1] = k * norm[k];
		}
		float[] derivRoots = new float[1 + n];
		int last = findRealRoots(deriv, n - 1, lower, false, upper, false, derivRoots);
		if (last == -1) {
			return 0;
		}
		int skip = 0;
		float prevVal = 0.0F;
		float spare = 0.0F;
		float bound = 0.0F;
		for (int r = 0; r <= last; r++) {
			if (rootCount > n) {
				return rootCount;
			}
			float leftVal;
			float left;
			if (r == 0) {
				left = lower;
				leftVal = evaluate(norm, n, left);
				if (Math.abs(leftVal) <= tol && lowerInclusive) {
					roots[rootCount++] = lower;
				}
			} else {
				left = bound;
				leftVal = prevVal;
			}
			if (last == r) {
				bound = upper;
				skip = 0;
			} else {
				bound = derivRoots[r];
			}
			prevVal = evaluate(norm, n, bound);
			if (skip != 0) {
				skip = 0;
			} else if (Math.abs(prevVal) < tol) {
				if (last != r || upperInclusive) {
					roots[rootCount++] = bound;
					skip = 1;
				}
			} else if ((leftVal < 0.0F && prevVal > 0.0F) || (leftVal > 0.0F && prevVal < 0.0F)) {
				roots[rootCount++] = brentRoot(solver, left, bound, 0.0F);
				if (rootCount > 1 && roots[rootCount - 2] >= roots[rootCount - 1] - tol) {
					roots[rootCount - 2] = 0.5F * (roots[rootCount - 2] + roots[rootCount - 1]);
					rootCount--;
				}
			}
		}
		return rootCount;
	}

	// Horner evaluation of the polynomial at x
	static float findRealRootsHorner(float[] poly, int n, float x) {
		// Gives the same value as evaluate for the same arguments.
		float value = poly[n];
		for (int k = n - 1; k >= 0; k--) {
			value = poly[k] + x * value;
		}
		return value;
	}

	static float evaluate(float[] poly, int n, float x) {
		// For −1, 0, 1 at x = 2 the value goes 1, then 0 + 2 × 1 = 2, then −1 + 2 × 2 = 3.
		float value = poly[n];
		for (int k = n - 1; k >= 0; k--) {
			value = poly[k] + x * value;
		}
		return value;
	}

	// Brent's method: root of the solver's polynomial between a and b
	static float brentRoot(PolynomialSolver solver, float a, float b, float tolerance) {
		// An end already within epsilon of zero is returned directly. The caller passes ends of
		// opposite sign.
		float fnA = evaluate(solver.coefficients, solver.degree * 1505387827, a);
		if (Math.abs(fnA) < MathConstants.epsilon) {
			return a;
		}
		float fnB = evaluate(solver.coefficients, 1505387827 * solver.degree, b);
		if (Math.abs(fnB) < MathConstants.epsilon) {
			return b;
		}
		float c = 0.0F;
		float d = 0.0F;
		float e = 0.0F;
		float fc = 0.0F;
		boolean first = true;
		int counter = 0;
		boolean again;
		do {
			again = false;
			// Resets the contrapoint c to a so that b and c bracket the root, with d and e set to
			// the full width.
			if (first) {
				c = a;
				fc = fnA;
				d = b - a;
				e = d;
				first = false;
			}
			// Keeps b as the end with the smaller residual, the current best estimate.
			if (Math.abs(fc) < Math.abs(fnB)) {
				a = b;
				b = c;
				c = a;
				fnA = fnB;
				fnB = fc;
				fc = fnA;
			}
			// The callers pass 0 as tolerance, leaving relativeEpsilon × |b|.
			float tol1 = 0.5F * tolerance + MathConstants.relativeEpsilon * Math.abs(b);
			float m = (c - b) * 0.5F;
			if (Math.abs(m) > tol1 && fnB != 0.0F) {
				// Bisects when the previous step was already small or interpolation cannot improve
				// on b.
				if (Math.abs(e) < tol1 || Math.abs(fnA) <= Math.abs(fnB)) {
					d = m;
					e = d;
				} else {
					float s = fnB / fnA;
					float p;
					float q;
					// With two distinct points a secant step is used; otherwise inverse quadratic
					// interpolation through a, b and c.
					if (a == c) {
						p = s * (2.0F * m);
						q = 1.0F - s;
					} else {
						float r1 = fnA / fc;
						float r2 = fnB / fc;
						p = ((r1 - r2) * (2.0F * m * r1) - (r2 - 1.0F) * (b - a)) * s;
						q = (s - 1.0F) * ((r1 - 1.0F) * (r2 - 1.0F));
					}
					if (p > 0.0) {
						q = -q;
					} else {
						p = -p;
					}
					float prevE = e;
					e = d;
					// The interpolated step is accepted only inside three quarters of the bracket
					// and below half the step before last; otherwise bisection keeps convergence.
					if (2.0F * p < 3.0F * m * q - Math.abs(q * tol1) && p < Math.abs(0.5F * prevE * q)) {
						d = p / q;
					} else {
						d = m;
						e = d;
					}
				}
				a = b;
				fnA = fnB;
				// Moves at least tol1 toward c so b changes every pass.
				if (Math.abs(d) > tol1) {
					b += d;
				} else if (m > 0.0) {
					b += tol1;
				} else {
					b -= tol1;
				}
				fnB = evaluate(solver.coefficients, 1505387827 * solver.degree, b);
				// fc / |fc| is the sign of fc; a same-signed new value rebuilds the bracket from
				// a.
				if (fnB * (fc / Math.abs(fc)) > 0.0) {
					first = true;
					again = true;
				} else {
					again = true;
				}
			}
		} while (again);
		return b;
	}

	PolynomialSolver(float[] coefficients, int degree) {
		this.coefficients = coefficients;
		// brentRoot reads this back through its own multiplier, so the two constants stay paired.
		this.degree = degree * -468181509;
	}

}
