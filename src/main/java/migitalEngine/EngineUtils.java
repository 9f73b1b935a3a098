package migitalEngine;

public final class EngineUtils {
	/** 1 switches screens through EngineMidlet.switchTo. */
	public static int mode = 0;

	/** Starts the controller that EngineMidlet.proceed() created. */
	public static void initialize() {
		EngineMidlet.instance.controller.restart();
	}
}
