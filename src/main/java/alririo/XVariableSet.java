/*
 * Keeps variables in a Hashtable keyed by variable name and gives access to them by name. lookup,
 * variableExists, variableWithKey and variableValue cut a name such as "ip.2" at its first dot.
 * variableValue also passes the part after the dot to the variable's value method. removeVariable
 * and undo use the name exactly as given. lookup creates and stores a missing variable, so it
 * never returns null, while variableWithKey returns null for an unknown name.
 */
package alririo;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class XVariableSet
{
public static final String COPYRIGHT = "\n\n(C) Copyright Acme Software 1997-1999.  All rights reserved.\n\n";

/**
 * Initial capacity 12 with load factor 0.5 makes the table rehash at around six entries, which
 * keeps the buckets sparse.
 */
private Hashtable variables = new Hashtable(12, 0.5f);  // we expect to hold only a few Variables;  adjust for fast searches

public XVariableSet()
{
}

public XVariableSet(XVariableSet existingSet)
{
   copy(existingSet);
}

public synchronized void addOrReplaceVariable(String varName, String varValue)
{
   // Always stores a plain XVariable, replacing any entry with that name.
   XVariableInterface  newVar = new XVariable(varName, varValue);

   variables.put(varName, newVar);
}

public synchronized void addOrReplaceVariable(XVariableInterface newVar)
{
    variables.put(newVar.getVarName(), newVar);
}

public void addPropertyChangeListener(String varName, PropertyChangeListener l)
{
    // Does nothing when the name is unknown, so a listener must be registered after the variable
    // exists.
    if (variableExists(varName))
    {
        variableWithKey(varName).addPropertyChangeListener(l);
    }
}

/**
 * Puts the same variable objects, not copies, into this set, so both sets share them. Names
 * already present are replaced and all other entries are kept.
 */
public synchronized void copy(XVariableSet existingSet)
{
   for (Enumeration e = existingSet.variables() ; e.hasMoreElements() ;)
   {
      XVariableInterface  newVar = (XVariableInterface)(e.nextElement());
      variables.put(newVar.getVarName(), newVar);
   }
}

public XVariableInterface lookup(String searchName)
{
    return this.lookup(searchName, "");
}

public synchronized XVariableInterface lookup(String varName, String typeName)
{
  XVariableInterface var;

  // Only a dot after the first character splits the name, so "ip.2" becomes "ip".
  if (varName.indexOf(".") > 0)
  {
    // strip off everything after the "."
    varName = varName.substring(0, varName.indexOf("."));
  }

  if (variables.containsKey(varName))
  {
    var = (XVariableInterface)variables.get(varName);
  }
  else
  {
    // A missing variable is created from typeName and stored under the stripped name. lookup(name)
    // passes "", which gives a plain XVariable.
    var = XVariable.create(varName, typeName);
    addOrReplaceVariable(var);
  }

  return var;
}

public void removePropertyChangeListener(String varName, PropertyChangeListener l)
{
    if (variableExists(varName))
    {
        variableWithKey(varName).removePropertyChangeListener(l);
    }
}

public synchronized void removeVariable(String varName)
{
   // The name is not cut at a dot here, unlike in lookup.
   if(variables.containsKey(varName))
      variables.remove(varName);
}

public void setVariableValue(String varName, String varValue)
{
    // lookup creates the variable if it is absent, and the boolean from setValue is not returned
    // to the caller.
    lookup(varName).setValue(varValue);
}

public synchronized int size()
{
   return variables.size();

}

public String toString()
{
   String returnString = "";

   int varCounter = 1;
   returnString += "XVariableSet - Contains " + variables.size() + " variables.";
   // Variables are numbered from 1 in Hashtable enumeration order, which is not insertion order.
   for (Enumeration e = variables.elements() ; e.hasMoreElements() ;)
   {
      returnString += "\n  " + varCounter++ + ".  ";
      XVariableInterface  tempVar = (XVariableInterface)(e.nextElement());
      returnString += tempVar.toString();
   }

   return returnString;
}

public String undo(String searchName)
{
   String returnString = "";
   XVariableInterface  foundVar;

   try
   {
      // The name must match a key exactly, and an unknown name returns "".
      if(variables.containsKey(searchName))
      {
         foundVar = (XVariableInterface)variables.get(searchName);
         foundVar.undo();
         returnString = foundVar.value();
      }
   }
   catch(RuntimeException r)
   {
      System.err.println(r);
   }

   return returnString;
}

public boolean variableExists(String searchName)
{
  if (searchName.indexOf(".") > 0)
  {
    // strip off everything after the "."
    searchName = searchName.substring(0, searchName.indexOf("."));
  }

  return variables.containsKey(searchName);
}

public String variableValue(String searchName)
{
   XVariableInterface  foundVar;
   String returnString = "";
   String parms = "";

   // "ip.2" reads variable ip with parameters "2", and an unknown name returns "".
   if (searchName.indexOf(".") > 0)
   {
     // save the parms (everything after the ".")
     parms = searchName.substring(searchName.indexOf(".") + 1);

     // strip off everything after the "."
     searchName = searchName.substring(0, searchName.indexOf("."));
   }

   try
   {
      if(variables.containsKey(searchName))
      {
         foundVar = (XVariableInterface)variables.get(searchName);
         returnString = foundVar.value(parms);
      }
   }
   catch(RuntimeException r)
   {
      System.err.println(r);
   }

   return returnString;
}

public XVariableInterface variableWithKey(String searchName)
{
   if (searchName.indexOf(".") > 0) {
      // strip off everything after the "."
      searchName = searchName.substring(0, searchName.indexOf("."));
   }

   // Returns null for an unknown name.
   return (XVariableInterface)variables.get(searchName);
}

public synchronized Enumeration variables()
{
   // The enumeration reads the live table, and only its creation is synchronized.
   return variables.elements();
}

}
