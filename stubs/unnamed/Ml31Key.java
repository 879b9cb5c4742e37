// Stand-in for the commercial mlsoft toolkit's Ml31Key, written from its callers only.
package unnamed;

/**
 * The key handed to a grid or tree to turn on its keyboard handling.
 */
public class Ml31Key {

	public Ml31Key() {
	}
}
