/*
 * XDialogWindow implements this interface by delegating to its XPanel, except
 * performActionOnParent, which always returns false there.
 */
package alririo;

// Description:  XDialogInterface is what the SmartGuideWindow
//               asks of an open dialog on its dialog stack.

public interface XDialogInterface {

	public abstract void checkRequiredFields();
	public abstract void doAction(int actionId, String attrName, String attrValue);
	public abstract boolean performActionOnParent();
}
