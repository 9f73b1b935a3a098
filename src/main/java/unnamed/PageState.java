package unnamed;

/**
 * The help screen's place: the page shown and the first line on it.
 */
final class PageState {
	static int page = 0;
	static int offset = 0;
}
