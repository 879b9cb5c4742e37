/*
 * Runs window work on a separate worker thread. doTask packs a task id, a parameter and a source
 * string into an ActionEvent and appends it to a shared queue. run drains that queue in order,
 * acting on the window for each task, re-enables the window once if a PERFORM_ACTION ran, and then
 * waits until doTask or setStop notifies it. The queue and the stop flag are shared between
 * callers and the worker, and the synchronized methods on this object guard them.
 */
package alririo;

import java.awt.event.ActionEvent;
import java.util.Vector;

/** 
  * Online HTML  SmartGuide Utility Thread.
  * <p>
  */
public class SGUtilityThread extends Thread {


    public final static String COPYRIGHT =
                "\n\n(C) Copyright IBM Corp. 1997-1999.  All rights reserved.\n\n";

    /**
     * Task ids are carried as the ActionEvent id; run's switch ignores any other id after removing
     * it from the queue.
     */
    public static final int CHANGE_PANEL    = 1;
    public static final int PARSE           = 2;
    public static final int PERFORM_ACTION  = 3;
    public static final int QUIT            = 4;
    public static final int LINK_ON         = 5;
    public static final int SAVE_VALUES     = 6;
    
    
    private SmartGuideWindow window = null;
    private Vector queue            = null;
    /**
     * Holds the id of the task being run, and 0 between tasks.
     */
    private int    currentTask      = 0;
    private boolean stop            = false;

  /** 
    * Creates a new utility thread.
    */
    public SGUtilityThread(SmartGuideWindow sgWin) {
        super("SGUtilityThread");
        window = sgWin;
        queue = new Vector();
    }

    public synchronized void doTask(int id, String parm, String source){
        
        // The source string becomes the event source, and ActionEvent's superclass rejects a null
        // source with IllegalArgumentException, so callers must pass a non-null source.
        queue.addElement(new ActionEvent(source, id, parm));
        // Wakes run if it is waiting; both sides hold this monitor, so run either sees the new
        // element on its recheck or is already in wait.
        notify();
    }
    
    /**
     * Removes and returns the head, so tasks run first in, first out; it returns null when the
     * queue is empty.
     */
    public synchronized ActionEvent getNextElement(){
        ActionEvent evt = null;
        
        if(queue.size() > 0){
            evt = (ActionEvent)queue.elementAt(0);
            queue.removeElementAt(0);
        }
        
        return evt;
    }

   /**
     * Thread Body.
     */

    public void run(){

        ActionEvent e;
        boolean needToEnable = false;
        String parm = null;
        String source = null;
        
        // Fetched before the loop so tasks queued before start are handled at once.
        e = getNextElement();
        
        while(true){
            
            //Reset until an action asks for the gui to be re-enabled.
            needToEnable = false;
            //Work through all queued tasks.
            while(e != null){
                
                //Stopped ?
                if (stop)
                    return;
                       
                int function = e.getID();
                currentTask = function;
                parm = e.getActionCommand();
                source = (String)e.getSource();
                
                switch(function){
                case CHANGE_PANEL:
                    
                    // An empty source leaves SG_GOT_HERE_BY unchanged; for example,
                    // doTask(CHANGE_PANEL, "p2", "next") sets it to "goto" and then changes to
                    // panel "p2".
                    if (!source.equals("")){
                        if (source.equals("cancel"))
                            window.variables().addOrReplaceVariable
                                (SGTags.SG_GOT_HERE_BY, "cancel");
                        else 
                            window.variables().addOrReplaceVariable
                                (SGTags.SG_GOT_HERE_BY, "goto");
                    }
                    window.changeCurrentPanelPrivate(parm);
                    
                    
                break;
                
                case PARSE:
                    // The window's parse lock is held for the whole parse, and priority drops to
                    // 4, below NORM_PRIORITY's 5, until the parse returns.
                    synchronized (window.getParseLock()) {
                        setPriority(4);
                        window.scriptParser.parseFile(window.scriptFileName, 
                            null, null, 
                            window.panels, window.variables(),
                            3);
                            
                        setPriority(Thread.NORM_PRIORITY);
                    }
                break;
                
                case PERFORM_ACTION:
                    SGFunctions.valueFromExit (parm,window.variables(),
                        window.objects());
                        // Only this task sets the flag; the window is re-enabled once after the
                        // whole batch is drained, not after each action.
                        needToEnable = true;
                break;
                
                case QUIT:
                    // parm must be non-null here; every value except "quit-no-confirm" asks for
                    // confirmation.
                    window.exit(!parm.equals(SGTags.QUIT_NO_CONFIRM));
                break;
                
                case LINK_ON:
                    window.doAction(SGTags.ACTION_ENABLE,
                            SGTags.LINK_TO, e.getActionCommand() );
                break;
                
                case SAVE_VALUES:
                    window.currentPanel.saveCurrentValues();
                break;
                }
                
                //Pickup next Element
                currentTask = 0;
                e = getNextElement();
            }
        
            //Do we need to enabled the gui
            if (needToEnable)
                window.setEnabled(true);
                
            //Stopped ?    
            if (stop)
                break;
                
            //If we don't have anything, we'll wait.
            synchronized(this){
                // The queue is rechecked under the monitor so a doTask made after the drain is not
                // missed; wait releases the lock, and an interrupt simply loops back.
                e = getNextElement();
                
                if(e == null){
                    try {
                        wait();
                    } catch(InterruptedException ex) {
                    }
                }
            }
        }
    }

    public synchronized void setStop(boolean stop) {
        // Aborting the parse lets a PARSE task in progress end early, since this method takes only
        // this monitor and not the parse lock; run returns at its next stop check.
        this.stop = stop;
        // Interrupt parse if in progress
        window.scriptParser.abortParse();

        //Wake the thread in case it is waiting.
        notify();
    }
}
