package alririo;

import java.util.Hashtable;

/**
 ** A class loader that instantiates classes by name and can cache
 ** the instances if desired.
 **
 */

public class XClassLoader {
    public static final String COPYRIGHT =
        "\n\n(C) Copyright Example Vendor 1997-1999.  All rights reserved.\n\n";

    private static XClassLoader classLoader = null;
    /**
     * Static, so one setting governs every XClassLoader, though each instance keeps its own cache.
     */
    private static boolean reuseClasses = false;

    /**
     ** The classes and their instances, keyed by class name
     */
    private Hashtable instances = new Hashtable(5, 0.5f);

    /**
     ** Enables or disables the reuse of cached instances.
     **
     ** @param enable true to store instances and re-use them.
     */
    public static void enableReuseClasses(boolean enable) {
        reuseClasses = enable;
    }

    /**
     ** Instantiate an instance of the class specified.
     ** The class loader can be set to store instances and re-use them when
     ** reuse is enabled.
     **
     ** @param name The fully qualified name of the class to be loaded
     **
     ** @exception ClassNotFoundException if the class specified by name can't
     **            be loaded
     */
    public Object getInstance(String name) throws ClassNotFoundException {
        Object newInstance = null;
        // The cache is keyed by the name as passed, before separators are replaced. "a/B" and
        // "a.B" therefore get separate instances.
        if (reuseClasses) {
            newInstance = instances.get(name);
        }
        if (newInstance == null) {
            Class newClass = loadClass(name);
            try {
                newInstance = newClass.newInstance();
                if (reuseClasses) {
                    instances.put(name, newInstance);
                }
            }
            catch (IllegalAccessException ia) {
                // Access and instantiation failures are only printed, and null is returned.
                // ClassNotFoundException from loadClass propagates.
                System.err.println(ia);
            }
            catch (InstantiationException i) {
                System.err.println(i);
            }
        }
        return newInstance;
    }


    /**
     ** Transforms the specified name into a fully qualified java class name and
     ** loads the class specified.
     **
     ** @param name The fully qualified name of the class to be loaded
     **
     ** @exception ClassNotFoundException if the class specified by name can't
     **            be loaded
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        // Both slash kinds become dots, so "alririo/XComboBox" and "alririo\XComboBox" both load
        // "alririo.XComboBox".
        name = name.replace('/', '.');
        name = name.replace('\\', '.');
        return Class.forName(name);
    }
}
