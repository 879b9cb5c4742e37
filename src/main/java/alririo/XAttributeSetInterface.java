/*
 * Two lookups by attribute name. XDialogWindow always calls attributeExists before attributeValue,
 * so there it never reads an attribute that is absent.
 */
package alririo;

// Description:  XAttributeSetInterface is implemented by
//               everything that holds tag attributes: the
//               attribute set itself, elements, panels and
//               the SmartGuide window.

public interface XAttributeSetInterface {

	public abstract boolean attributeExists(String attributeName);
	public abstract String attributeValue(String searchName);
}
