package unnamed;

/**
 * Holder of client-wide statics: the param types.
 */
public class Config2 {
	public static final ParamType.Table paramTypes = new ParamType.Table();
}
