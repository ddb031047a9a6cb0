/*
 * Builds the RSA public key from system properties read once at class load, parsing both as
 * hexadecimal; a value that is not hex makes the class fail to initialise.
 */
package unnamed;

import java.math.BigInteger;

/**
 * The public RSA key the login blocks are enciphered with. Settings client.rsaModulus and
 * client.rsaExponent (hex); the defaults are the game-server stand-in's test key, never a real one.
 */
public class RsaKeys {
	static BigInteger modulus = new BigInteger(System.getProperty("client.rsaModulus",
			"b1fb06af632cb12c630e5bbd774c95fcdfdb7e81737efc5e9e3094929bea436d8acca8926c4ac90ad3dc231d85ccc0b483a8da33039a9971274d7373f9b0a8daac94b6b9ee3f4d98400d5224d38910b1f45c4f78359ba13adcc46f1ff18aef51"), 16);
	/**
	 * The exponent is read as hex, like the modulus.
	 */
	static BigInteger exponent = new BigInteger(System.getProperty("client.rsaExponent", "10001"), 16);
}
