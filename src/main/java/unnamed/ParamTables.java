/*
 * A single static slot that holds a ConfigTable for other code to read.
 */
package unnamed;

/** The first config table. */
public class ParamTables {
	static ConfigTable primaryTable;
}
