// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

import java.awt.Color;
import java.awt.Panel;

/**
 * The base of the toolkit's components: resources are set by name, and each component applies
 * the ones it knows in setResource. Unknown names are ignored.
 */
public class MlPanel extends Panel {

	public void setValue(String name, int value) {
		setResource(name, new Integer(value));
	}

	public void setValue(String name, boolean value) {
		setResource(name, Boolean.valueOf(value));
	}

	public void setValue(String name, Object value) {
		setResource(name, value);
	}

	protected void setResource(String name, Object value) {
	}

	/**
	 * A colour arrives as a Color or as a "#RRGGBB" string.
	 */
	protected static Color toColor(Object value) {
		if (value instanceof Color)
			return (Color)value;
		return Color.decode(String.valueOf(value));
	}

	protected static int toInt(Object value) {
		return ((Integer)value).intValue();
	}

	protected static boolean toBoolean(Object value) {
		return ((Boolean)value).booleanValue();
	}
}
