package unnamed;

/** The config archive the tables read, and the second config table. */
public class TableState {
	static Archive configArchive;
	static ConfigTable secondaryTable;
}
