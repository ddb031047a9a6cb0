/*
 * A bare holder; package code reads and writes value directly.
 */
package unnamed;

/**
 * A record holding one id, stored scaled.
 */
public class IdRecord {
	int value;
}
