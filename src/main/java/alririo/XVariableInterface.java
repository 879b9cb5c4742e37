/*
 * A variable object exposes its name, type and value, plus java.beans PropertyChangeListener
 * registration for observers. Most operations come in pairs, a plain form and a form taking a
 * parameters string, and parameters() returns the object's own parameters. isValid checks a
 * candidate value without storing it, with a flag saying whether the value is complete.
 */
package alririo;

import java.beans.PropertyChangeListener;

// Description:  XVariableInterface is what a variable of a
//               SmartGuide offers: its name, type and value,
//               validation, undo and reset.  It is implemented
//               by XVariable and its subclasses and by
//               XEditListElement.

public interface XVariableInterface {

	public abstract void addPropertyChangeListener(PropertyChangeListener l);
	public abstract String errorMessage();
	public abstract String errorMessage(String parameters);
	public abstract String getVarName();
	public abstract boolean isValid(String testValue, boolean valueIsComplete, String parameters);
	public abstract String parameters();
	public abstract void removePropertyChangeListener(PropertyChangeListener l);
	public abstract void reset(String resetValue);
	public abstract void reset(String resetValue, String parameters);
	public abstract void setErrorMessage(String newMsg);
	/**
	 * Unlike reset and undo, setValue returns a boolean result that callers can test.
	 */
	public abstract boolean setValue(String newValue);
	public abstract boolean setValue(String newValue, String parameters);
	public abstract String type();
	public abstract void undo();
	public abstract void undo(String parameters);
	public abstract String value();
	public abstract String value(String parameters);
}
