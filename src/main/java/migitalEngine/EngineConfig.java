package migitalEngine;

public final class EngineConfig {
	/** values[0]: the Duc code that each ad request carries. */
	public static String[] values = { "YOUR_DUC_CODE" };
}
