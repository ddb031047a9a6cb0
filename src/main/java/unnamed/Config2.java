package unnamed;

/**
 * Holder of client-wide statics: the param types and the client's URL downloader.
 */
public class Config2 {
	public static final ParamType.Table paramTypes = new ParamType.Table();
	static EntityChecks requestQueue = new EntityChecks();
}
