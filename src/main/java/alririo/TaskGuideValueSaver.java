/*
 * The three methods after init take no arguments, so an implementation can only work on the guide
 * through the SmartGuideWindow it was handed in init.
 */
package alririo;

// Description:  TaskGuideValueSaver saves and restores the
//               values of a SmartGuide between runs.  The
//               SmartGuideWindow is the default saver; a
//               script names another with value-saver=Class.

public interface TaskGuideValueSaver {

	public abstract void init(SmartGuideWindow sgWindow);
	public abstract void readValues();
	public abstract boolean savedValuesExist();
	public abstract void writeValues();
}
