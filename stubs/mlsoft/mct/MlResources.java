// Stand-in for the commercial mlsoft toolkit (package mlsoft.mct), written from its callers only.
package mlsoft.mct;

import java.util.Vector;

/**
 * An ordered list of resource names and values, applied to a component by setValues.
 * Adding a name again replaces its value in place.
 */
public class MlResources {

	Vector names = new Vector();
	Vector values = new Vector();

	public MlResources() {
	}

	public void add(String name, int value) {
		add(name, new Integer(value));
	}

	public void add(String name, boolean value) {
		add(name, Boolean.valueOf(value));
	}

	public void add(String name, Object value) {
		int i = names.indexOf(name);
		if (i >= 0) {
			values.setElementAt(value, i);
		} else {
			names.addElement(name);
			values.addElement(value);
		}
	}

	public void clear() {
		names.removeAllElements();
		values.removeAllElements();
	}
}
