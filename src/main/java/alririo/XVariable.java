/*
 * Represents a named variable with a string value, a previous value that undo returns to, and
 * PropertyChangeListeners that are told when the value changes. setValue and reset both pass the
 * new value through isValid first. This base isValid accepts anything, so a subclass that
 * overrides it decides what is allowed. reset moves both values and so sets a new undo point,
 * while setValue moves only the current value. The static create method picks a variable class
 * from a type keyword, or loads a named class for the java keyword.
 */
package alririo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class XVariable implements XVariableInterface
{
public static final String COPYRIGHT = "\n\n(C) Copyright Acme Software 1997-1999.  All rights reserved.\n\n";

private String sName;
private String sType;
private String sCurrentValue;
private String sPreviousValue;
private String sParms;
private String sErrMsg;
private Vector listeners;

public XVariable()
{
  this("", "", "");
}

public XVariable(String varName, String varValue)
{
   this(varName, varValue, "");
}

public XVariable(String varName, String varValue, String parameters)
{
   // variables are always type string unless another type is specified
   sName = new String(varName);
   sType = new String("string");
   sParms = new String(parameters);
   // listeners is still null at this point, so this call returns at once and no event is sent
   // during construction.
   propertyChange("", varValue);

   // initialize the values
   sCurrentValue = new String(varValue);
   // Both values start equal, so hasChanged is false and undo does nothing until setValue changes
   // the value.
   sPreviousValue = new String(varValue);
}

public void addPropertyChangeListener(PropertyChangeListener l)
{
  // The vector is created on first use, and removePropertyChangeListener sets it back to null when
  // it empties, which propertyChange treats as having no listeners.
  if (listeners == null)
  {
      listeners = new Vector();
  }
  listeners.addElement(l);
}

public static XVariable create(String varName, String typeName)
{
  String parms = new String();
  XVariable var;

  // typeName is a keyword, optionally followed by a space and parameters: "integer 1 10" gives
  // type "integer" and parms "1 10". A string that starts with a space is not split, and an
  // unknown keyword, including "", gives a plain XVariable.
  if (typeName.indexOf(" ") > 0)
  {
    parms = typeName.substring(typeName.indexOf(" ") + 1).trim();
    typeName = typeName.substring(0, typeName.indexOf(" "));
  }

  if (typeName.equals("tcpip"))
    var =  new XTcpipVariable(varName, "", parms);
  else if (typeName.equals("sna-name"))
    var =  new XSnaVariable(varName, "", parms);
  else if (typeName.equals("integer"))
    var =  new XIntegerVariable(varName, "", parms);
  else if (typeName.equals("float"))
    var =  new XFloatVariable(varName, "", parms);
  else if (typeName.equals("hex"))
    var =  new XHexVariable(varName, "", parms);
  else if (typeName.equals("binary"))
    var =  new XBinaryVariable(varName, "", parms);
  else if (typeName.equals("alpha"))
    var =  new XAlphaVariable(varName, "", parms);
  else if (typeName.equals("alphanum"))
    var =  new XAlphaNumVariable(varName, "", parms);
  else if (typeName.equals("java"))
  {
    // Built first with the full parms, class name included, so this plain variable is what gets
    // returned if the class cannot be loaded or created, or is not an XVariable.
    var =  new XVariable(varName, "", parms);

    String newClassName = parms;
    Class newClass = null;
    Object newThingy;
    XClassLoader classLoader = new XClassLoader();

    // if the parms contain more data, strip it off
    if (newClassName.indexOf(" ") > 0)
    {
      // For parms "Foo 5" the class name is "Foo" and the remaining parms are "5"; with no space
      // the remaining parms are empty.
      parms = newClassName.substring(newClassName.indexOf(" ") + 1).trim();
      newClassName = newClassName.substring(0, newClassName.indexOf(" "));
    }
    else
      parms = "";

    try
    {
      newClass = classLoader.loadClass(newClassName);
    }
    catch (ClassNotFoundException cnf)
    {
      System.err.println(cnf);
    }

    if (newClass != null)
    {
      try
      {
        // newInstance needs an accessible no-argument constructor. A failure is printed to
        // System.err and leaves the fallback variable in place.
        newThingy = newClass.newInstance();
        if (newThingy instanceof XVariable)
        {
          var = (XVariable) newThingy;
          var.setVarName(varName);
          var.setParameters(parms);
          // The type records the loaded class name after the java keyword.
          var.setType("java " + newClassName);
        }
      }
      catch (IllegalAccessException ia)
      {
        System.err.println(ia);
      }
      catch (InstantiationException i)
      {
        System.err.println(i);
      }
    }

  }
  else
    var =  new XVariable(varName, "", parms);

  return var;
}

public String errorMessage()
{
   return errorMessage("");
}

public String errorMessage(String parameters)
{
   // parameters is ignored. The message stays null until setErrorMessage runs, which the base
   // isValid does with an empty string.
   return sErrMsg;
}

public String getVarName()
{
   return sName;
}

public boolean hasChanged()
{
   return !sCurrentValue.equals(sPreviousValue);
}

public boolean isValid(String testValue, boolean valueIsComplete, String parameters)
{
   setErrorMessage("");
   return true;  // Any value of this type is valid.
}

public String parameters()
{
  return sParms;
}

public void processAttributes(XAttributeSet as, XVariableSet variables, Hashtable objects)
{
}

private void propertyChange(String oldValue, String newValue)
{
  // No event is built when there are no listeners or the value is unchanged. The event's property
  // name is the variable name.
  if (listeners == null || oldValue.equals(newValue))
  {
      return;
  }
  PropertyChangeEvent e = new PropertyChangeEvent(this, sName, oldValue, newValue);
  for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements();)
  {
      PropertyChangeListener l = (PropertyChangeListener) enumeration.nextElement();
      l.propertyChange(e);
  }
}

public void removePropertyChangeListener(PropertyChangeListener l)
{
  if (listeners != null)
  {
      listeners.removeElement(l);
      if (listeners.size() == 0)
      {
        listeners = null;
      }
  }
}

public void reset(String resetValue)
{
  reset(resetValue, "");
}

public synchronized void reset(String resetValue, String parameters)
{
   if(isValid(resetValue, true, parameters))
   {
      // The event fires before the fields are assigned, so a listener that calls value() still
      // sees the old value.
      propertyChange(sCurrentValue, resetValue);
      sCurrentValue = new String(resetValue);
      // Setting the previous value too makes this the new undo point, so hasChanged becomes false.
      sPreviousValue = new String(resetValue);
   }
}

public void setErrorMessage(String newMsg)
{
  sErrMsg = new String(newMsg);
}

public void setHasChanged()
{
   // Default implementation does nothing
}

public void setHasChanged(boolean changed)
{
   // Default implementation does nothing
}

public void setParameters(String parms)
{
  this.sParms = new String(parms);
}

public void setType(String newType)
{
  this.sType = new String(newType);
}

public boolean setValue(String newValue)
{
   return setValue(newValue, "");
}

public synchronized boolean setValue(String newValue, String parameters)
{
   boolean bIsValidData = true;
   // An equal value returns true without calling isValid or notifying listeners.
   if (!newValue.equals(sCurrentValue))
   {
      if(isValid(newValue, true, parameters))
      {
        this.propertyChange(this.sCurrentValue, newValue);
         // Only the current value moves, and sPreviousValue keeps the value from the last reset or
         // from construction. After several setValue calls, undo goes back there, not one step
         // back.
         sCurrentValue = newValue;
      }
      else
      {
        // Invalid data leaves the current value unchanged, and the method returns false.
        bIsValidData = false;      // something called setValue() with invalid data!
      }
   }

   return bIsValidData;
}

public void setVarName(String newName)
{
  this.sName = new String(newName);
}

public String toString()
{
   return getVarName() + " = " + value();
}

public String type()
{
   return sType;
}

public void undo()
{
   undo("");
}

public synchronized void undo(String parameters)
{
   if(hasChanged())
   {
      // Fires the change event before restoring. Afterwards both values are equal, so a second
      // undo does nothing.
      propertyChange(sCurrentValue, sPreviousValue);
      sCurrentValue = sPreviousValue;
   }
}

public String value()
{
  return value("");
}

public synchronized String value(String parameters)
{
   // parameters is ignored here.
   return sCurrentValue;
}

}
