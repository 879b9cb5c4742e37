/*
 * Single-method callback contract. Implementations receive the guide's XVariableSet and a shared
 * Hashtable of objects, so they can read and change state that the rest of the guide sees.
 */
package alririo;

import java.util.Hashtable;

// Description:  SmartGuideExit is implemented by a class that
//               a script calls as `java Class arguments`.  The
//               string it returns takes the place of the call.

public interface SmartGuideExit {

	public abstract String go(XVariableSet variables, Hashtable objects, String arguments);
}
