package alririo;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import mlsoft.mct.MlTabPanel;

/**
 * This class is the main window portion of the TaskGuide.
 * It contains the navigation buttons, the panel title,
 * and any Icons on the panel
 */
  
public class SmartGuideWindow extends java.awt.Panel implements SmartGuideInterface, XAttributeSetInterface, ActionListener, KeyListener, FocusListener, TaskGuideValueSaver
  {

  public static final String COPYRIGHT =
  "\n\n" +
  "(C) Copyright IBM Corp. 1997-1999.  All rights reserved." + "\n\n";

  /* Enable debug messages, default is false */
  public static final boolean debug = false;

  /**
   * Ids for ActionEvents that do not come from a button, handled in the last branch of
   * actionPerformed.
   */
  public static final int ID_GOTO_PANEL 			= 9000;
  public static final int ID_UPDATE_BUTTONS 	= 9001;
  public static final int OTHER 							= 9002;
  /**
   * Values for os, set from os.name in the constructor.
   */
  public static final int WINNT 							= 9003;
  public static final int WIN95 							= 9004;
  public static final int AIX   							= 9005;
  public static final int OS2   							= 9006;
  public static final int LINUX   						= 9007;
  
  private boolean isAnApplet	= false;
  private boolean inAFrame  	= false;
  private boolean inADialog  	= false;
  private boolean inANotebook = false;
  private boolean bUpdateEnabled = true;
  
  
  
  /** 
   * The file name of the smart guide script
   */
  public String scriptFileName = "";
  private String scriptBase = null;
  private String  firstPanel = "";
  private String		sgTitle = "";
  
  private XAttributeSet     attributes;
  private Vector            elements;
  public Hashtable          panels;         /* XPanel(s) in this script      */
  /**
   * Keyed objects used when symbols and exits are processed; loadScript stores this window under
   * sg-smartguide.
   */
  private Hashtable         exitObjects = new Hashtable(12,.5f);
  private Vector						tgListeners = null;				
  private Vector						enterListeners = null;
  private XEnterListener		enterListener = null;

  /**
   * List of undoable edit lists
   */
  private Vector editLists = null;
  
  /**
   * Vector of variables that can be used by the SmartGuide script
   */
  private XVariableSet        variables = null;

   
  private XVariableSet	parmVars = null;
  private XClassLoader	classLoader = null;
  /**
   * Names of panels left by moving forward; back and LAST-SEEN pop it.
   */
  private Stack         panelsSeen;     /* Stack of XPanel names we've seen*/
  private Stack         dialogs;        /* Stack of open dialogs         */
  
  /** 
   * List of Buttons currently shown
   */
  public Vector buttonList = null;
  
  
  private boolean   debugFlag;						/* Turn debug messages on         */
  private boolean		bExitSystem = false;		/* Exit the system on CANCEL      */
  
  // Fonts
  private String textFont;						/* Default text font              */
  private int textSize;								/* Default text size 						  */
  private int	 tocWidth;							/* Default TOC width 						  */
  private String    titleFont;				/* Default title font             */
  private int    titleSize;							/* Default title size 						  */
  /**
   * Button index as in buttonFromIndex, -1 until setDefaultButton picks one.
   */
  private int	focusIndex = -1;
  private XHelpWindow helpWindow = null;
  private Object parseLock = new Object();
  private Object paintLock = new Object();
  private Object tocLock = new Object();
  private SGUtilityThread utilityThread = null;
  public XParser scriptParser = null;
   
   // Misc 
  private Rectangle		sgRect;
  /**
   * Holds at most one character once loadScript has read error-button-symbol.
   */
  private String       errorSymbol = "?";
  private Color bgColor = Color.lightGray;
  private Color fgColor = Color.black;
  public int			os = OTHER;
  private String encoding = null;
  private TaskGuideValueSaver valueSaver = null;
  private boolean needsRefresh = false;
  
  // Display Components
  public Panel tgPanel;							/* Panel True Guide displays on   */
  
  private Panel textPanel;							/* Panel which holds the current panel's text  */
  private Label titleText;						/* Displays the panel title       */
  private XScrollablePanel scroller;  /* Used to scroll the textPanel   */
  public XTabPanel tabPanel;					/* Used to display the TaskGuide as notebook */
  public XTableOfContents toc; 
  private Panel buttonPanel;					/* Button panel                   */
  private XButton exit = null;							/* Exit or Cancel button          */
  private XButton help = null;							/* Help button                    */
  private XButton undo = null;							/* Undo button                    */
  private XButton previous = null;					/* Previous button                */
  private XButton next = null;							/* Next button                    */
  private XButton extra = null;							/* Extra button                   */
  private XPlaceHolder phExit;
  private XPlaceHolder phHelp;
  private XPlaceHolder phUndo;
  private XPlaceHolder phPrevious;
  private XPlaceHolder phNext;
  private XPlaceHolder phExtra; 
  private XImageCanvas imageArea;					/* Displays the images            */
  private XPlaceHolder blankTitle;		/* Blank for when no title */
  XLine darkLine;	/* DARK line between divider and buttons */
  XLine lightLine;	/* LIGHT line between divider and buttons */
  private Image defaultImage = null; /* default image */
  private Image iconImage	= null;		/* Application icon image */
  public XPanel currentPanel = null; /* Panel currently being displayed */
  private Frame parentFrame  = null;	/* Used if SmartGuide is in a Frame */
  private Dialog parentDialog = null;	/* Used if SmartGuide is in a Dialog */
  private Applet parentApplet = null;	/* Used if SmartGuide is in an Applet */
  
  private boolean exitShowing 			= true;
  private boolean helpShowing 			= true;
  private boolean undoShowing 			= true;
  private boolean previousShowing 	= true;
  private boolean nextShowing 			= true;
  private boolean extraShowing 			= true;
  
  boolean buttonWidthSet = false;
  
  
   
   boolean bannerDisplayed = false;
  
   // Display variables 
   private GridBagLayout gridbag;
   private GridBagConstraints mainGbc;
   private boolean cancelling = false;
   
   /**
    * True only while a script file is parsed with a resource bundle in place.
    */
   private boolean bSubstitutionsNeeded = false;
   private ResourceBundle sgsStrings = null;	// Substitution strings
   
   private String savedPanelName = new String("");
   private String dataFileName = new String("");
   
	
  /**
   * Default constructor for SmartGuide
   */
  public SmartGuideWindow() {
   	// Checks run in order and the first match wins, so "Windows NT" must come before the plain
   	// "Windows" test.
   	String osName = System.getProperty("os.name");
   	if ( osName.indexOf("Windows NT") >= 0 )
		os = WINNT;
	else if ( osName.indexOf("Windows") >= 0 )
		os = WIN95;
	else if ( osName.indexOf("OS/2") >= 0 )
		os = OS2;
	else if ( osName.indexOf("AIX") >= 0 )
		os = AIX;
	else if ( osName.toUpperCase().indexOf("LINUX") >= 0 )
		os = LINUX;	
	else
		os = OTHER;		
  } 
   
   /**
   * The actionPerformed method in this class
   * will provide handling for action events
   *
   * @param e The ActionEvent which is being passed to us
   * @see     java.awt.Button
   */
	public void actionPerformed(ActionEvent e) {
		
		String newPanel = "";
		
		// Buttons are told apart by action command. Each branch also checks visibility and
		// enablement, because a click can still arrive through Enter handling or a queued event
		// after the button was hidden or disabled.
		if (e.getActionCommand().equals(exit.getActionCommand())) {
			if ( exit.isVisible() && exit.isEnabled() ) {
				processCancel();
			}
		}		
		else if (e.getActionCommand().equals(next.getActionCommand())) {	
			if ( next.isVisible() && next.isEnabled() ){		
		    // sg-got-here-by is set before any script action runs. Both the button's own action
		    // and changeCurrentPanelPrivate can then tell how the move started.
		    variables.addOrReplaceVariable("sg-got-here-by", "next");
		    // A script button matching next-button replaces the built-in behaviour when its action
		    // does something. Only otherwise is the panel's own target used.
		    if ( !performButtonAction("next-button") ) {
					// dynamic-next, set by selecting an element with set-next, wins over the
					// static next attribute. When neither is present, an empty name is passed on.
					if ( currentPanel.attributeExists("dynamic-next") )
						newPanel = currentPanel.attributeValue("dynamic-next");
					else if ( currentPanel.attributeExists("next") )
						newPanel = currentPanel.attributeValue("next");
					changeCurrentPanel(newPanel);
				}
			}
		}		
		else if (e.getActionCommand().equals(previous.getActionCommand())) {
			if ( previous.isVisible() && previous.isEnabled() ) {
		    variables.addOrReplaceVariable("sg-got-here-by", "back");
		    if ( !performButtonAction("back-button") ) {
					if ( currentPanel.attributeExists("back") )
						newPanel = currentPanel.attributeValue("back");
					changeCurrentPanel(newPanel);
				}
			}
		}
		else if (e.getActionCommand().equals(help.getActionCommand())) {
			if ( help.isVisible() && help.isEnabled() )
				processHelp();					    
		}
		else if (e.getActionCommand().equals(undo.getActionCommand())) {					
			if ( undo.isVisible() && undo.isEnabled() ) {
				if ( !performButtonAction("undo-button") )
					currentPanel.processUndoAction();					
			}
		}
		else if (e.getActionCommand().equals(extra.getActionCommand())) {					
			if ( extra.isVisible() && extra.isEnabled() ) {
				performButtonAction("extra-button");
			}
		}
		else {
			// Events that match no button are dispatched by id. ID_GOTO_PANEL carries the panel
			// name as its command and changes panel on the calling thread, without the disabling
			// that changeCurrentPanel does.
			switch ( e.getID() ) {			
				case ID_GOTO_PANEL:
					newPanel = e.getActionCommand();
					changeCurrentPanelPrivate(newPanel);
				break;	
				case ID_UPDATE_BUTTONS:
					updateNavigationButtons();
				break;								
			}			
		}
	} 
		
	/**
	 * Valid only after a draw has created the list.
	 */
	public void addEditList(XEditListElement el) {
		editLists.addElement(el);
	}
	
    public void addEnterListener(KeyListener l) {
		
		// The list is created on first add; removeEnterListener assumes an earlier add.
		if(enterListeners == null)
			enterListeners = new Vector();		
				
		enterListeners.addElement(l);
	} 

	public void addListener(Component c) {
		c.addKeyListener(enterListener);
		c.addKeyListener(this);
	}
	
	/** 
	 * This method adds an object to the hashtable used to substitute in |*text*|
	 *
	 * @param hashKey   The key used to insert into the hashtable
	 * @param newThing  The object to add to the table for processing
	 */
	public void addObject(String hashKey, Object newThing) {
		exitObjects.put(hashKey, newThing);
	}
	/** 
	 * This method adds or replaces an arbitrary string attribute name
	 * @param attributeName   The name of the attribute we want
	 */
	public boolean addOrReplaceAttribute(String attributeName) {
		return attributes.addOrReplaceAttribute(attributeName);
	}
	
	/** 
	 * This method adds or replaces an arbitrary string attribute name
	 * @param attributeName  The name of the attribute we want
	 * @param attributeValue The value the attribute should have
	 */
	public boolean addOrReplaceAttribute(String attributeName, String attributeValue) {
		return attributes.addOrReplaceAttribute(attributeName, attributeValue);
	}	
	
	/** 
	 * This method adds or replaces an arbitrary XAttribute
	 * @param newAttr The new attribute to add or replace
	 */
	public boolean addOrReplaceAttribute(XAttribute newAttr) {
		return attributes.addOrReplaceAttribute(newAttr);	
	}
	
	public void addPropertyChangeListener(String varName, PropertyChangeListener l) {
		variables.addPropertyChangeListener(varName, l);
	}
 
  	/**
  	 * Adds a TaskGuideListener for this SmartGuideWindow.
  	 *
  	 * @param l  TaskGuideListener for SmartGuideWindow 
  	 */ 	

	public void addTaskGuideListener(TaskGuideListener l) {
		// The list is created on first add; removeTaskGuideListener assumes an earlier add.
		if(tgListeners == null)
			tgListeners = new Vector();		
				
		tgListeners.addElement(l);
	} 

	/** 
	 * This method returns true if the named attribute exists; false if not.
	 * @param attributeName   The name of the attribute we want
	 */
	public boolean attributeExists(String attributeName) {
		return attributes.attributeExists(attributeName);
	}
	
	/** 
	 * This method returns the XAttributeSet that contains all of the
	 * attributes of this element
	 */
	public XAttributeSet attributeSet() {
		return attributes;
	}
	
	/** 
	 * This method returns the value of the named attribute.
	 * @param searchName   The name of the attribute we want
	 */
	public String attributeValue(String searchName) {		
		return attributes.attributeValue(searchName);
	}
	
	/** 
	 * This method returns all of the Attribute objects
	 * attached to this element as a Hashtable
	 */
	public Hashtable attributes() {
		return attributes.attributes();	
	} 
	
	/**
	 * Indexes follow the button bar from left to right; setDefaultButton and processEnter rely on
	 * 3 meaning back and 4 meaning next. Any other index gives null.
	 */
	private XButton buttonFromIndex(int index){
		
		XButton button = null;
		
		switch(index){	
				case 0: button = help;
				break;			
				case 1: button = undo;
				break;
				case 2: button = extra;
				break;
				case 3: button = previous;
				break;				
				case 4: button = next;
				break;				
				case 5: button = exit;
				break;				
		}		
		return button;
	}
	
	public Vector buttons(){
		return buttonList;
	} 
	
  /**
   * This method hands the panel change to the utility thread
   * and then returns immediately
   *
   * @param panelName The name of the panel to go to
   * @return true     Always
   */
  public boolean changeCurrentPanel(String panelName) {				
  	// The window is disabled before the task is queued, so keyPressed ignores keys while the
  	// change runs. changeCurrentPanelPrivate re-enables it on every path except sg-nop-disable and
  	// dialog panels.
  	setEnabled(false);
  	// The thread is held here, since a quit run by the task itself drops utilityThread.
  	SGUtilityThread thread = utilityThread;
  	thread.doTask(SGUtilityThread.CHANGE_PANEL, panelName, "");

	// 5 is Thread.NORM_PRIORITY; the thread is put back at normal priority whenever a panel change
	// is queued.
	if (thread.getPriority()!=5) {	
          thread.setPriority(5);
    }
  
  return true;
  }
  
  /**
   * This method changes the current panel being displayed and
   * updates the windows screen.
   *
   * @param panelName The name of the panel to go to
   * @return true     The currently displayed panel has been changed
   * @return false    The currently displayed panel has not been changed 
   */
  public boolean changeCurrentPanelPrivate(String panelName) {
  	
      String errMsg = "";
      synchronized(this) {
      	
         boolean panelChanged = false;
         boolean bAllDataWasValid = true;
                  
         String gotHereBy = "";

         if (variables.variableExists("sg-got-here-by"))
        	gotHereBy = variables.variableValue("sg-got-here-by");

         // Save the entered values unless cancelling.  Going back proceeds
         // even if the data is not valid.
         if (!gotHereBy.equals("cancel"))
         	bAllDataWasValid = currentPanel.saveCurrentValues();

         // Arriving by next or goto needs saveCurrentValues to report every value valid.
         if ( bAllDataWasValid || gotHereBy.equals("back") || gotHereBy.equals("cancel") ) {										
			// Listeners get panelChanging here. One that consumes the event vetoes the change, and
			// the window is re-enabled with the panel unchanged.
			if ( !informListeners(TaskGuideEvent.PANEL_CHANGING) ) {
		 		setEnabled(true);
				return false;
			}
				        			
			// The target name goes through SGFunctions.valueFromExit before any special name is
			// tested. Its result, not the raw attribute, decides between sg-nop, sg-quit, a
			// bracketed jump or a plain panel.
			panelName = SGFunctions.valueFromExit(panelName, variables, exitObjects);

			// Check for dynamic Jump
			int openBracket = panelName.indexOf("[");
			int closeBracket = panelName.indexOf("]");
			// A dynamic jump has the form name[file] parm. For example, "setup[more.sgs] reload"
			// gives panel "setup", file "more.sgs" and parm "reload". The brackets must enclose at
			// least one character; otherwise the whole string is treated as the panel name.
			if ( openBracket >= 0 && closeBracket > 0 && closeBracket > openBracket+1 ) {
				// Dynamic parse requested

				// Get the file name
				String fileName = panelName.substring(openBracket+1, closeBracket).trim();

				// See if there is anything besides the filename
				String parm = "";
				if ( closeBracket < panelName.length()-1 )
					parm = panelName.substring(closeBracket+1).trim();

				// Get the simple panel name
				panelName = panelName.substring(0, openBracket).trim();

				// The file is parsed only when the panel is not yet known or "reload" is given, so
				// jumping again to a loaded panel does not parse its file again.
				if ( parm.equals("reload") || !panels.containsKey(panelName)) {
					// Check for supported protocols
					StringTokenizer st = new StringTokenizer(fileName);
					try {
						// A bracket holding only blanks makes nextToken throw. The catch below
						// then skips parsing, and the jump goes on with the simple panel name.
						String keyword = st.nextToken();
						// When the first word is java or cgi, the whole bracket text goes through
						// valueFromExit and the returned string is parsed as SGML. Any other text
						// is a file name relative to the script base.
						if ( keyword.equals("java") || keyword.equals("cgi") ) {
							// Processing custom fetch code
							String sgml = SGFunctions.valueFromExit(fileName, variables, exitObjects);
							scriptParser.parseString(sgml, null, null, panels, variables);
						}
						else {
							// The current bundle name is captured before parseRootTag, which can
							// replace root attributes, so a changed resource-bundle can be
							// detected. When no bundle is loaded it stays empty, so any named
							// bundle counts as changed.
							String lastBundle = "";
	    
							// Need to check for substitutions
							if ( sgsStrings != null )
							    lastBundle = attributeValue("resource-bundle");

							// Parse the file
							fileName = getScriptBase() + fileName;
							scriptParser.parseRootTag(fileName, variables);

							// Do we need to do substitutions?
							if ( attributeExists("resource-bundle") ) {
							    // Substitutions apply only while this file is parsed; they are
							    // switched off again right after parseFile.
							    bSubstitutionsNeeded = true;

							    // Only reload if bundle has changed
							    if ( !lastBundle.equals(attributeValue("resource-bundle")) ) {
								
									try {
									    sgsStrings = ResourceBundle.getBundle(attributeValue("resource-bundle"), Locale.getDefault());
									}
									catch (MissingResourceException e) {
										// Do nothing
									}

									if ( sgsStrings == null )
									    bSubstitutionsNeeded = false;
								}
							}

							scriptParser.parseFile(fileName, null, null, panels, variables, XParser.PARSE_ALL);
							bSubstitutionsNeeded = false;
						}
					}
					catch (NoSuchElementException e) {  }
				}
			}

			// Special targets end here without drawing. sg-nop-disable leaves the window disabled,
			// as changeCurrentPanel left it.
			if (panelName.equals("sg-nop")) {
				setEnabled(true);
				return false;
			}
			else if ( panelName.equals("sg-nop-disable") ) {
				return false;
			}
			else if ( panelName.equals("sg-start-over") ) {
				resetScript();
				return false;
			}	
			else if ( panelName.equals("sg-quit") ) {
				exit();
				setEnabled(true);
				return false;
			}		
			else if ( panelName.equals("sg-quit-no-confirm") ) {
				exit(false);
				setEnabled(true);
				return false;
			}

			else if (panels.containsKey(panelName)) {
				XPanel newPanel = (XPanel)panels.get(panelName);

				// Help and dialog panels open beside the current panel, which stays current and is
				// not pushed into history. A dialog panel leaves the window disabled; popDialog
				// enables it again once the last dialog closes.
				if (newPanel.attributeExists("help-panel")) {
					setEnabled(true);
					showHelp(newPanel);
					return true;
				}
				else if (newPanel.attributeExists("dialog-panel")) {
					showDialog(newPanel);
					return true;
				}
			}

			// sg-last-seen and LAST-SEEN are accepted without a matching panel, but only while
			// history holds an entry. With an empty history they are reported as a missing panel.
			if (!panels.containsKey(panelName) &&
				   ((!panelName.equals("sg-last-seen")
					  && !panelName.equals("LAST-SEEN")) || panelsSeen.size() <= 0) ) {

				/* If no XPanel exists           */
				showMessage(SGFunctions.getTranslatedString("ALRIRIO_ERROR"),
					SGFunctions.getTranslatedString("PANEL_NOT_FOUND") + panelName);
				panelChanged = false;
			} 
			else {    
				/* Panel exists                  */
				/*
				* Push the old name onto the stack of 
				* names we've seen, or pop it when going back.
				*/  
					
				if ( panelName.equals("LAST-SEEN") || panelName.equals("sg-last-seen") ) {
						// Going to the last seen panel pops its name here. A back move to
						// LAST-SEEN therefore removes exactly one entry, and the pop in the other
						// branch is not reached.
						panelName = (String)panelsSeen.pop();
				}
				else {
					// Forward moves record the panel being left, except error panels and panels
					// marked not-in-history. Back therefore never returns to those panels.
					if ( !currentPanel.attributeExists("error-panel") &&
						!currentPanel.attributeExists("not-in-history") && 
						!gotHereBy.equals("back") &&
						!gotHereBy.equals("cancel") ) 
					{
						panelsSeen.push(currentPanel.name()); 
					}
					
					// Back and cancel moves discard the newest history entry instead of adding
					// one. Leaving an error panel keeps history as it is, because that panel was
					// never pushed.
					if ( (gotHereBy.equals("back") 
						|| gotHereBy.equals("cancel"))		      
					      && !currentPanel.attributeExists("error-panel") &&
						    panelsSeen.size() > 0) 
					{
						panelsSeen.pop();		      		
					}
				}
				// This is set before currentPanel changes, so sg-last-panel names the panel being
				// left.
				variables.addOrReplaceVariable("sg-last-panel", currentPanel.name());
			         
				// Erase old panel
				currentPanel.erase(textPanel);			         
				// The old panel erases itself before currentPanel is reassigned; after that the
				// old panel is no longer reachable from here.
				currentPanel = (XPanel)panels.get(panelName);			         
				panelChanged = drawCurrentPanel();
			}
			setEnabled(true);
	
			// A panel that sets its own default button returns true. Otherwise next or back
			// becomes the default.
			if ( !currentPanel.setDefault() )
				setDefaultButton();
		
			setFocus();			
			return panelChanged;
		}
		else {
			// errorSymbol replaces {1} in the translated text; it is "?" when error-button-symbol
			// is not set.
			errMsg = SGFunctions.getTranslatedString("INVALIDDATA");
			errMsg = SGFunctions.strChange(errMsg, "{1}", errorSymbol);			 
		}
       }
      // The message box waits for the user outside the lock, so the panel can still paint.
      showMessage(SGFunctions.getTranslatedString("INVALIDDATA_TITLE"), errMsg);
      setEnabled(true);
      setFocus();
      return false;
     } //synchronized changeCurrentPanel

  /**
   * This method generates the title for the currentPanel after processing
   * Symbols
   * 
   * @return  true  The title has been successfully changed
   * @return  false The title was not changed 
   */
  public boolean changePanelTitle() {

     boolean titleChanged = false;
     if (currentPanel.attributeExists("title")) {
       String panelTitle = currentPanel.attributeValue("title");
       titleText.setText(SGFunctions.processSymbols(panelTitle, variables, exitObjects));
       titleChanged = true;
       titleText.setVisible(true);
       blankTitle.setVisible(false);
     } 
     else {
       titleText.setText("");
       titleText.setVisible(false);
       blankTitle.setVisible(true);
     }
  return titleChanged;
  }

  /**
   *  This method enables or disables the next button, the notebook tabs
   *  and the table of contents
   */
  public void checkRequiredFields() {

  	// While a dialog is open, only the topmost dialog's fields are checked, and the window's own
  	// buttons are left alone.
  	if ( !dialogs.isEmpty() ) {
		XDialogInterface dialog = (XDialogInterface)dialogs.lastElement();
		dialog.checkRequiredFields();
	}
	else {
		boolean bHasBlank = currentPanel.hasBlankRequiredFields();  
		
		
		// next is enabled only when the panel has a target, is not marked disable-next, and a
		// window-wide disable-next is not lifted by the panel's enable-next. Even then, a blank
		// required field keeps it disabled.
		if ((currentPanel.attributeExists("next")
			 || currentPanel.attributeExists("dynamic-next"))
			&& (!currentPanel.attributeExists("disable-next")) 
			&& (!(attributeExists("disable-next") && (!currentPanel.attributeExists("enable-next")) )) ) 
		{
			next.setEnabled(!bHasBlank);
		} 
		else
			next.setEnabled(false);
		
		// The same blank check also disables the notebook tabs and the table of contents.
		if ( tabPanel != null ) {
			tabPanel.setEnabled(!bHasBlank);			
		}	
		if ( toc != null )			
			toc.setEnabled(!bHasBlank);				
	}
  }
  
  public void closeHelp() {
	if ( helpWindow != null ) {
		helpWindow.dispose();
		helpWindow = null;
		requestFocus();
	}		
  }
  
  public void copyAttributes(XAttributeSet newAttributes) {
  	attributes.copyAttributes(newAttributes);
  }
  
  	/*
	* This method defines all of the system variables
	*/
	private void defineSystemVariables() {
		
		
		// DEFINE SYSTEM VARIABLES 
	    if (isAnApplet)
	    	variables.addOrReplaceVariable("sg-is-in-applet", "true");
	    else
			variables.addOrReplaceVariable("sg-is-in-applet", "false");

	    variables.addOrReplaceVariable("sg-scriptname", getScriptFileName());

	    variables.addOrReplaceVariable("sg-cancel", SGFunctions.getTranslatedString("CANCEL"));
	    variables.addOrReplaceVariable("sg-finish", SGFunctions.getTranslatedString("FINISH"));
	    variables.addOrReplaceVariable("sg-extra", SGFunctions.getTranslatedString("EXTRA"));
	    variables.addOrReplaceVariable("sg-help", SGFunctions.getTranslatedString("HELP"));
	    variables.addOrReplaceVariable("sg-undo", SGFunctions.getTranslatedString("UNDO"));
		variables.addOrReplaceVariable("sg-scriptname", scriptFileName);

		// Translated BACK and NEXT may carry "<  " and "  >" decorations, and the variables hold
		// the bare word. For example, a label "<  Back" is stored as "Back".
		String buttonText = SGFunctions.getTranslatedString("BACK");
		if ( buttonText.startsWith("<  ") )
			buttonText = buttonText.substring(3);
		variables.addOrReplaceVariable("sg-back", buttonText);

		buttonText = SGFunctions.getTranslatedString("NEXT");
		if ( buttonText.endsWith("  >") )
			buttonText = buttonText.substring(0,buttonText.length()-3);
		variables.addOrReplaceVariable("sg-next", buttonText);	

		// Variables from processParameters are copied last, so they override the system variables
		// set above.
		if ( parmVars != null ) {
			variables.copy(parmVars);
		}	  
	}		
	
  /**
   * This method does the specified action on the current, or dialog, panel
   *
   * @param actionId   The integer constant to define the action to perform
   * @param attrName   The name of the attribute the action refers to
   * @param attrValue  The value we want to do something with
   */
  public void doAction(int actionId, String attrName, String attrValue) {

    int index = 0;

	// When the top dialog acts on its parent, the action goes one level down. With dialogs [d1,
	// d2] and d2 acting on its parent, d1 gets it; with only [d1], the current panel gets it.
	if(!dialogs.isEmpty()) {
      XDialogInterface dlg = (XDialogInterface)dialogs.elementAt(dialogs.size()-1);
      if (dlg.performActionOnParent())
	  	index = 1;
      }

	if (dialogs.size() > index) {
	  	((XDialogInterface)dialogs.elementAt(dialogs.size()-(1+index))).doAction(actionId, attrName, attrValue);
	} else {
		currentPanel.doAction(actionId, attrName, attrValue);		
	} 
	
	// A refresh flagged during the action is done once here, and the flag is cleared.
	if ( needsRefresh() ) {
		updateNavigationButtons();	
		reflowPanel();
		setNeedsRefresh(false);
	}	
  }
  
  public synchronized boolean drawCurrentPanel() {

    String   actionString = "";
    boolean panelChanged = false;
    
    String imageName;

	// Edit lists are collected afresh on every draw through addEditList and repainted at the end
	// of this method.
	editLists = new Vector(2,2);
    
    if (currentPanel != null) {

     	variables.addOrReplaceVariable("sg-current-panel", currentPanel.name());
     	// Updates stay off while the panel is built and are turned back on before the reflow
     	// below.
     	enableUpdate(false);
     	
		// Clear the previous text panel
		if (textPanel != null) {
			scroller.hideScrollBars();
			textPanel.setVisible(false);
			textPanel.removeAll();			
		}
			
		// Panel actions run before drawing. Numbered actions are read as action-1, action-2 and so
		// on, stopping at the first missing number, and only when plain action exists. For
		// example, action, action-1 and action-3 run action and action-1 only.
		if (currentPanel.attributeExists("action")) { 
		   actionString = currentPanel.attributeValue("action");
		   SGFunctions.valueFromExit(actionString, variables, exitObjects);
		   for (int actionIndex = 1 ; 
				currentPanel.attributeExists("action-"+actionIndex);
				actionIndex++) {
		   	actionString = currentPanel.attributeValue("action-"+actionIndex);
		   	SGFunctions.valueFromExit(actionString, variables, exitObjects);
		   	}
		}
			

		// Find the image
		imageName = "";			

		// See if we should display image
		if ( !currentPanel.attributeExists("no-image") &&	!(attributeExists("no-image") && (!currentPanel.attributeExists("image-file")) ) ) {			
			// Panel no-image, or window no-image without a panel image-file, gives SG_NOIMAGE.
			// Otherwise the panel image-file is used, then the window image-file, else null, which
			// setImage turns into the default image.
			if ( currentPanel.attributeExists("image-file") ) 
				imageName = currentPanel.attributeValue("image-file");
			else if ( attributes.attributeExists("image-file") ) 
				imageName = attributeValue("image-file");
			else 
				imageName = null;
		}
		else 
			imageName = "SG_NOIMAGE";
			
		// A null name skips exit mapping and the locale prefix.
		if ( imageName != null && !imageName.equals("") )  {
			imageName = SGFunctions.valueFromExit(imageName, variables, exitObjects);

			if ( (currentPanel.attributeExists("image-search") || 
					(attributeExists("image-search") && !currentPanel.attributeExists("no-image-search")) )) {

				// The "&locale;" prefix is added when the panel asks for image-search, or when the
				// window does and the panel has no no-image-search.
				imageName = "&locale;" + imageName;
			}
		}
					
		// Display the image
		setImage(imageName);		
		
		// Create the text panel container
		textPanel = new XTextPanel();
		((XTextPanel)textPanel).paintLock = this;
		textPanel.setLayout(gridbag = new GridBagLayout());
		textPanel.addKeyListener(this);
		
		// Button variables are set before the panel is drawn, so panel text can refer to sg-next,
		// sg-back and the like. redrawNavigationButtons sets the labels afterwards.
		initializeNavigationButtonText();
		
		// Draw the panel
		currentPanel.draw(textPanel, textWidth());  
		// Saved values are restored after drawing, onto the components just created.
		currentPanel.restoreCurrentValues();
		doAction(SGTags.ACTION_DO_LINK, "link-name", "");
		
		// Update navigation buttons
		updateNavigationButtons();
		redrawNavigationButtons();
			
		/*   Set the panel title                 */
		changePanelTitle();      
		
		// Show the text in the scroll window
		scroller.setComponent(textPanel);
		panelChanged = true;
	
		// Only panels with a tab number of 0 or more are shown as a notebook page or highlighted
		// in the table of contents.
		if ( inANotebook && currentPanel.tabNumber() >= 0 )		 			
			((MlTabPanel)tabPanel).showPage(currentPanel.name());
					
		if ( toc != null && currentPanel.tabNumber() >= 0 ) 			
			toc.hilightPage(currentPanel.name());	
	}
	else {	

		// With no current panel, the buttons are disabled and the built-in no-panels script is
		// parsed. The recursive call ends only once a current panel exists.
		help.setEnabled(false);
		undo.setEnabled(false);
		previous.setEnabled(false);
		next.setEnabled(false);
		
		if ( parentFrame instanceof Frame )
			parentFrame.setTitle(SGFunctions.getTranslatedString("TITLE_PANEL_DEFAULT_TEXT"));
			
		scriptParser.parseString(SGFunctions.getNoPanelsSGML(scriptFileName), null, null, panels, variables);
		drawCurrentPanel(); 
	} 
	enableUpdate(true);	
	if ( isAnApplet )
		scroller.invalidate();
	reflowPanel();	
	
	if ( currentPanel != null ) {
		
		// Post-draw actions follow the same numbering as action and run after the panel is laid
		// out.
		if (currentPanel.attributeExists("post-draw-action")) { 
			String postDrawActionString = currentPanel.attributeValue("post-draw-action");
			SGFunctions.valueFromExit(postDrawActionString, variables, exitObjects);
			for (int actionIndex = 1 ; 
				currentPanel.attributeExists("post-draw-action-"+actionIndex);
				actionIndex++) {
					postDrawActionString = currentPanel.attributeValue("post-draw-action-"+actionIndex);
					SGFunctions.valueFromExit(postDrawActionString, variables, exitObjects);
		   	}
		}
		
		// Write out variables if flag set
		if (attributeExists("save-values-often") ) {
			// With save-values-often, the state is written after every draw through the configured
			// value saver.
			valueSaver.writeValues();
		}
		
		// See if there is an automatic goto
		if ( currentPanel.attributeExists("goto") )
			changeCurrentPanelPrivate(currentPanel.attributeValue("goto"));
		
	 	/* Sets the default button            */
		if ( !currentPanel.setDefault() )
			setDefaultButton();
			
		setFocus();
		for ( int i = 0; i < editLists.size(); i++ ) {
			XEditListElement el = (XEditListElement)editLists.elementAt(i);
			((Component)(el.getMlGrid())).repaint();
		}
	}
	return panelChanged;
  }

	public XElement elementWithName(String searchName) {
		if ( currentPanel != null )
			return currentPanel.elementWithName(searchName);
		else
			return null;
	}

  /**
   *  This method lets the driver have the TaskGuide exit the system when the
   *	users close the TaskGuide.
   */
  public void enableSystemExit() {
	enableSystemExit(true);
  }
  
  /**
   *  This method lets the driver decide if it wants to exit the system when the
   *	users close the TaskGuide.
   *
   *	@param enable Allow the TaskGuide to exit the system if true; false if not
   */
  public void enableSystemExit(boolean enable){
	bExitSystem = enable;
  }  
  
  /**  
   *  This method lets you turn off updating.
   *  @param enable true indicates updates are enabled
   */
  public void enableUpdate(boolean enable) {
    bUpdateEnabled = enable;
  }
  
  public XEnterListener enterListener() {
  	return enterListener;
  }
  
  /**
   * This method exits the TaskGuide, asking for confirmation if configured
   */
  public void exit() {
    exit(true);
  }

	/**
	 * This method exits the TaskGuide
	 */
	public void exit(boolean confirmCancel) {
        
 		if(currentPanel == null)
			return;
		
		
		
		// Confirmation applies when the panel asks for it, or when the window does and the panel
		// lacks dont-confirm-cancel. The panel's text wins over the window's, and blank text falls
		// back to the translated default.
		if ( confirmCancel && (currentPanel.attributeExists("confirm-cancel") ||
		   (attributeExists("confirm-cancel") && !currentPanel.attributeExists("dont-confirm-cancel"))) ) {
		   
		   	String msg = "";
			if (currentPanel.attributeExists("confirm-cancel"))
				msg = currentPanel.attributeValue("confirm-cancel");
			else if (attributeExists("confirm-cancel") )
				msg = attributeValue("confirm-cancel");		   
			msg = SGFunctions.valueFromExit(msg, variables, exitObjects);
			
			if (msg.trim().length() == 0)
				msg = SGFunctions.getTranslatedString("CONFIRM_CANCEL");
		   
		   
		   
			String title = "";
			if (currentPanel.attributeExists("confirm-cancel-title"))
				title = currentPanel.attributeValue("confirm-cancel-title");
			else if (attributeExists("confirm-cancel-title"))
				title = attributeValue("confirm-cancel-title");
			title = SGFunctions.valueFromExit(title, variables, exitObjects);
				
			if (title.trim().length() == 0)
				title = getSmartGuideTitle();
				
		 	// Any result other than yes abandons the exit.
		 	int result = showMessage(title, msg, XMsgBox.YES_NO_DIALOG);
		 	if ( result != XMsgBox.YES_RESULT )
		 		return;
		}
		
		// A listener consuming windowClosing stops the exit here, after confirmation but before
		// anything is saved.
		if ( !informListeners(TaskGuideEvent.WINDOW_CLOSING) )
			return;
			 	        
        // Values are saved before the utility thread is stopped and before exit-action runs.
        if ((currentPanel.attributeExists("save-values-on-exit") ||
           ((attributeExists("save-values-on-exit")) && (!currentPanel.attributeExists("dont-save-values-on-exit")))) )
        {
        	currentPanel.saveCurrentValues();
			valueSaver.writeValues();
        }
		
		// Applets keep the utility thread; elsewhere it is told to stop and dropped.
		if (!isAnApplet) {
			utilityThread.setStop(true);
			utilityThread = null;
		}
		
		if ( attributeExists("exit-action") ) {
			SGFunctions.valueFromExit(attributeValue("exit-action"), variables, exitObjects);
		}
		
		// Neither frame nor dialog means an applet, which may show the cancelURL page.
		// windowClosed is sent in every branch before the container is hidden or disposed.
		if ( !inAFrame && !inADialog ) {
	    	String cancelDocument = "";

		try {
			cancelDocument = getParameter("cancelURL");
		}
		catch (java.lang.NullPointerException e) {
		}
			 
	    	if ((cancelDocument != null) && (cancelDocument.length() > 0)) {

				URL cancelURL = SGFunctions.createURL(cancelDocument, this);

				if ( cancelURL != null )
					getAppletContext().showDocument(cancelURL, "_self");
			}
			
			// Allow the interface to close
			informListeners(TaskGuideEvent.WINDOW_CLOSED);
		}
		else {

			if ( inADialog ) {
				// Allow the interface to close
				informListeners(TaskGuideEvent.WINDOW_CLOSED);
				parentDialog.setVisible(false);
			}
			else {			
				// Allow the interface to close
				informListeners(TaskGuideEvent.WINDOW_CLOSED);
				parentFrame.dispose();
				// System.exit runs only when enableSystemExit allowed it.
				if ( bExitSystem )
					System.exit(0);
			}
		}	    
    }

  	public void focusGained(FocusEvent e){
	  	System.out.println("SmartGuideWindow GOT focus");
  	}  
  
	public void focusLost(FocusEvent e) {
	}    

  /** 
   * This method returns the window size.
   *
   * @return rect The rectangular size of the TaskGuideWindow
   */
  public Rectangle frameSize() {
                
    // The rectangle is computed once and cached in sgRect. loadScript clears it, and setSize
    // replaces it.
    if ( sgRect == null ) {
    	boolean bSizeSet = false;
		if ( !inAFrame && !inADialog ) {
			if (isAnApplet) {
		        // In an applet, the applet's size is used; a zero width falls back to the width
		        // and height parameters.
		        int width = parentApplet.getSize().width;
		        int height = parentApplet.getSize().height;
		
			if ( width == 0 ) {
				// Is size set in param?
				String sWidth = getParameter("width");
				String sHeight= getParameter("height");
				
				if ( sWidth != null )
					width = SGFunctions.strToInt(sWidth);
				
				if ( sHeight != null )
					height = SGFunctions.strToInt(sHeight);
			}
				
			sgRect = new Rectangle(width, height);
		}
		else
			sgRect = new Rectangle(getSize());	

		bSizeSet = true;			
		// Buttons get an eighth of the width left after the table of contents. For example, 800
		// wide with no contents gives 100 pixels.
		if ( !buttonWidthSet && sgRect.width > 0 ) {
			buttonWidthSet = true;
			int maxWidth = ((sgRect.width - tocWidth)/8);
			setButtonWidth(maxWidth);
		}	
	}
	else {
		// Find max size and optimum size
		Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();											

		// Get default size
		String sizeAttr = new String("(.75, .75)");
		
		// Enforce maximum of 1024x768
		if ( desktopSize.width > 1024 )
			desktopSize.width = 1024;
		// Fractions are taken of the screen capped at 1024x768. A capped screen above 800x600 in
		// both directions uses high-res-size, one below it in both uses low-res-size, and anything
		// else, such as exactly 800x600, uses med-res-size.
		if ( desktopSize.height > 768 )
			desktopSize.height = 768;
			
		// Determine resolution
		if ( desktopSize.width > 800 && desktopSize.height > 600 ) {
			if ( attributes.attributeExists("high-res-size")  ) {
				sizeAttr = attributes.attributeValue("high-res-size");
				bSizeSet = true;
			}
		}
		else if ( desktopSize.width < 800 && desktopSize.height < 600 ) {
			if ( attributes.attributeExists("low-res-size")  ) {
				sizeAttr = attributes.attributeValue("low-res-size");
				bSizeSet = true;
			}
		}
		else if ( attributes.attributeExists("med-res-size")  ) {
			sizeAttr = attributes.attributeValue("med-res-size");
			bSizeSet = true;
		}

		// Parse new size
		StringTokenizer st = new StringTokenizer(sizeAttr, ",");
		// The size reads "(w, h)". Values up to 1 are fractions of the capped screen, larger
		// values are pixels, and an unreadable part falls back to .75. For example, "(.75, .75)"
		// on a 1024x768 screen gives 768x576, and "(640, 480)" gives 640x480.
		Float widthPct 	= new Float(.75);
		Float heightPct	= new Float(.75);		
		String nextWord = st.nextToken();

		if ( nextWord.startsWith("(") )
			nextWord = nextWord.substring(1);
		try {			
			widthPct= Float.valueOf(nextWord);
		}
		catch (NumberFormatException e) {
			widthPct = new Float(.75);			
		}
		nextWord = st.nextToken();
		if ( nextWord.endsWith(")") )
			nextWord = nextWord.substring(0, nextWord.length()-1);			 
		try {			
			heightPct = Float.valueOf(nextWord);
		}
		catch ( NumberFormatException e) {
			heightPct = new Float(.75);			
		}						

		// Calculate new window size
		int newWidth 	= 0;	
		int newHeight = 0;
	 
		if ( widthPct.floatValue() > 1 ) {
			newWidth = widthPct.intValue();
		}
		else {
			newWidth = (int)(desktopSize.width * widthPct);
		}

		if ( heightPct.floatValue() > 1 )				
			newHeight = heightPct.intValue();
		else			
			newHeight = (int)(desktopSize.height * heightPct);

		// Centring uses the real screen size, not the capped one. A 768x576 window on a 1280x1024
		// screen is placed at (256, 224).
		desktopSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Center the window
		sgRect = new Rectangle( 	(desktopSize.width - newWidth)/2,
								(desktopSize.height - newHeight)/2,
								newWidth, 
								newHeight );					
	}
		// With no size attribute, the window is widened for the table of contents by width / 3.5
		// and recentred; for example, 768 becomes 768 + 219 = 987. A given size keeps its width
		// and gives the contents a quarter of it.
		if ( attributeExists("toc") ) {
			if ( !bSizeSet ) {
				tocWidth = (int)(sgRect.width / 3.5);
				sgRect.width += tocWidth;				
				sgRect.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - sgRect.width)/2, sgRect.y);
			}
			else
				tocWidth = sgRect.width / 4;
		}
		// Only the first call with a nonzero width sets button widths, e.g. (987 - 219) / 8 = 96
		// pixels.
		if ( !buttonWidthSet && sgRect.width > 0 ) {
			buttonWidthSet = true;
			int maxWidth = ((sgRect.width - tocWidth) /8);
			setButtonWidth(maxWidth);
		}	
    }

    return sgRect;    
  }

  public AppletContext getAppletContext() {
  	if (isAnApplet)
  		return parentApplet.getAppletContext();
  	else
  		return null;
  }

  public String getAppletInfo() {
	return SGFunctions.getDriverBanner() + " " + SGFunctions.getTranslatedString("COPYRIGHT");
  }
  
   public Color getBackground() {
   	return bgColor;
   }
   
  public URL getCodeBase() {
  	if (isAnApplet)
  		return parentApplet.getCodeBase();
  	else
  		return null;
  }
  
  public Stack getDialogs() {
 	 return dialogs;
  }
  
  public URL getDocumentBase() {
  	if (isAnApplet)
  		return parentApplet.getDocumentBase();
  	else
  		return null;
  }

  public String getEncoding() {
 	 return encoding;
  }
  
  public String getErrorButtonSymbol(){
	return errorSymbol;
  }  
  
  public Color getForeground() {
   	return fgColor;
  }
  
  public Image getIconImage() {
  	return iconImage;
  }
  
  public Object getPaintLock() {
  	return paintLock;
  }
  
  /**
   * Outside an applet this returns an empty string rather than null, so callers' length checks
   * simply fail.
   */
  public String getParameter(String name) {
  	if (isAnApplet)
  		return parentApplet.getParameter(name);
  	else
  		return "";
  }
  
  public Dialog getParentDialog() {
  	return parentDialog;
  }  

  public Object getParseLock() {
  	return parseLock;
  }
  
  public String getScriptBase() {
 	 return scriptBase;
  }
  
  public String getScriptFileName() {
 	 return scriptFileName;
  }
  
  /**
   *  This method returns the current state of the TaskGuide.
   *  The current state consists of the values of all variables and current panel.
   *
   *  @return The script state in SGML format
   */

  public String getScriptState(){
     // Each variable becomes one line of the form <variable name=count type="T params">value. A
     // name containing a space is quoted. Line breaks, < and > in values become &crlf., &lt. and
     // &gt., so each variable stays on one line and cannot open a tag.
     String returnString = new String();

     Enumeration vars = variables.variables();

     while (vars.hasMoreElements()) {
         XVariableInterface newVar = (XVariableInterface)vars.nextElement();

	 returnString += "<variable name=";

	 if (newVar.getVarName().indexOf(" ") >= 0) {
	     returnString += "\""+newVar.getVarName()+"\"";
	 }
	 else {
	     returnString += newVar.getVarName();
	 }

     returnString += " type=\"" + newVar.type();
     if (newVar.parameters().length() > 0)
     	returnString += " " + newVar.parameters();
     
     String value = newVar.value();
     
     // Fix non-printables
     value = SGFunctions.strChange(value, "\n", "&crlf.");
     value = SGFunctions.strChange(value, "<", "&lt.");
     value = SGFunctions.strChange(value, ">", "&gt.");
     
	 returnString += "\">" + value + "\n";
     }

	// History is written bottom first, so setState's pushes rebuild the stack in the same order.
	// dont-save-place leaves out both panel and history.
	if (!attributeExists("dont-save-place")) {
		returnString += "<current-panel>" + currentPanel.name() + "\n"; 

		for (int i=0; i<panelsSeen.size(); i++){
			 returnString+=   "<viewed-panel>" + panelsSeen.elementAt(i) + "\n";
		}
	}

	return returnString;

  }

  public String getSmartGuideTitle(){
	  return sgTitle;
  }
  
  public String getString(String stringName) {
  	String stringValue = null;
  	
  	try {
  		// Returns null when the key is missing; a bundle must have been loaded.
  		stringValue = sgsStrings.getString(stringName);
  	}
  	catch (MissingResourceException e) {
  	}
  	
  	return stringValue;
  }
  
  public Object getTocLock() {
  	return tocLock;
  }
  
  public int getTocWidth() {
  	return tocWidth;
  }
  
  private void hide(XButton pButton) {
	show(pButton, false);  	
  }
  
  /**
   * Inform listeners of event
   */
  public boolean informListeners(int evtType) {

		// One event object is shared by all listeners. A consumed windowClosing or panelChanging
		// returns false at once, and later listeners are not called; windowClosed cannot be
		// vetoed. With no listeners, everything is allowed.
		TaskGuideEvent e = new TaskGuideEvent(this, evtType);

		if(tgListeners == null)
			return true;

		Enumeration listeners = tgListeners.elements();
		while (listeners.hasMoreElements()) { 
			TaskGuideListener l = (TaskGuideListener)listeners.nextElement();
			
			switch ( e.getID() ) {
				case TaskGuideEvent.WINDOW_CLOSING:
					l.windowClosing(e);
					// If listener has consumed, let them exit
					if ( e.isConsumed() )
						return false;
				break;
				case TaskGuideEvent.WINDOW_CLOSED:
					l.windowClosed(e);
				break;
				case TaskGuideEvent.PANEL_CHANGING:
					l.panelChanging(e);
					if ( e.isConsumed() )
						return false;
				break;
			}			

		}
		return true;
  }
  
  /** 
   * This method is essential if the class is running as an applet
   */
  public void init() {
  }

  /** 
   * This method is essential if the class is running as a frame
   */
  public void init(SmartGuideWindow alririo) {
  }
  
  /**
   * Each label comes from the panel attribute, else the window attribute when the panel's is
   * blank, else the translated default. The variables hold the text with '&' removed and, for back
   * and next, without the arrow decoration.
   */
  private void initializeNavigationButtonText() {
	// Get the variable names
	String buttonText = "";
	if ( currentPanel.attributeExists("help-button") ) {
	   buttonText = currentPanel.attributeValue("help-button");
	}
	if ( attributes.attributeExists("help-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("help-button");
	}
	if ( buttonText.trim().length() == 0 ) {	
		buttonText = SGFunctions.getTranslatedString("HELP");					
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-help", buttonText);
		
	buttonText = "";	
	if ( currentPanel.attributeExists("undo-button") ) {
	   buttonText = currentPanel.attributeValue("undo-button");
	}
	if ( attributes.attributeExists("undo-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("undo-button");
	}

	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("UNDO");					
	}	
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-undo", buttonText);
	
	buttonText = "";	
	if ( currentPanel.attributeExists("extra-button") ) {
	   buttonText = currentPanel.attributeValue("extra-button");
	}
	if ( attributes.attributeExists("extra-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("extra-button");
	}			
	
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("EXTRA");					
	}	
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-extra", buttonText);
									
	buttonText = "";		
	if ( currentPanel.attributeExists("back-button") ) {
		buttonText = currentPanel.attributeValue("back-button");
	}
	
	if ( attributes.attributeExists("back-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("back-button");
	}
	
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("BACK");					
	}	
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	if ( buttonText.startsWith("<  ") )
		buttonText = buttonText.substring(3);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-back", buttonText);
	
	buttonText = "";		
	if ( currentPanel.attributeExists("next-button") ) {
	   buttonText = currentPanel.attributeValue("next-button");	 
	}
	if ( attributes.attributeExists("next-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("next-button");
	}	
	
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("NEXT");					
	}	
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	if (buttonText.endsWith("  >"))
		buttonText = buttonText.substring(0,buttonText.length()-3);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-next", buttonText);
			
	buttonText = "";		
	if ( currentPanel.attributeExists("cancel-button") ) {
	   buttonText = currentPanel.attributeValue("cancel-button");
	}
	
	if ( attributes.attributeExists("cancel-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("cancel-button");
	}	
	
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("CANCEL");					
	}	
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-cancel", buttonText);	  	
  }
  
  public boolean isActive() {
  	if (isAnApplet)
  		return parentApplet.isActive();
  	else
  		return false;
  }

  public boolean isAnApplet() {
	return isAnApplet;
  }

  /**
   * Get the current value of the debug flag.
   *
   * @return The debug flag
   */
  public boolean isDebug() {
    return debugFlag;
  }

  public boolean isInADialog() {
	return inADialog;
  }  
  
  public void keyPressed(KeyEvent e) {
					
	// Keys are ignored while the window is disabled, that is, while a panel change or action is
	// running.
	if (!isEnabled())
		return;
					
	int keyCode = e.getKeyCode();
	
	if ( keyCode == KeyEvent.VK_F1 ) {
			
		processHelp();
	}
					
	else if ( keyCode == KeyEvent.VK_ESCAPE ) {
	
		processCancel();
	}
  }

  public void keyReleased(KeyEvent e) {
  	
  }
  
  public void keyTyped(KeyEvent e) {
  	
  } 
  
  /**
  *
  * Load the SmartGuide script
  *
  */
  public void loadScript(String newScriptFile) {

    textFont	= "SansSerif";
    textSize	= 12;

    titleFont	= textFont;
    titleSize	= 24;

    // Every load starts from empty attribute, panel, variable and history sets, so resetScript
    // returns to the first panel with no history.
    attributes = new XAttributeSet();
    panels     = new Hashtable(12,.5f);
    variables  = new XVariableSet();

    // All elements on all panels
    elements   = new Vector(12, 12);
    attributes = new XAttributeSet();
    panelsSeen = new Stack();     /* Panels we've seen               */
    classLoader = new XClassLoader();
    buttonList = new Vector();	  /* List of buttons */

    dialogs	= new Stack();		/* Dialogs into which we have gone */

    boolean bAllPanelsParsed = false;
    currentPanel = null;
    sgRect = null;
    inANotebook = false;
    
    enterListener = new XEnterListener(this);		// Set up listener for ENTER events

    String varValue = SGFunctions.getTranslatedString("DUPLICATEKEY");
    variables.addOrReplaceVariable("sg-dupkey-msg", varValue);

    // Any previous utility thread is told to stop before its replacement starts.
    if ( utilityThread != null )
		utilityThread.setStop(true);
		
    utilityThread = new SGUtilityThread(this); 
    utilityThread.start();
    
    try {
	Class thisClass = Class.forName("SmartGuide");
	URL url = thisClass.getResource("default.gif");

	if ( url != null )
	    defaultImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e2) {}
        
	// Get rid of previous screen
	this.removeAll();
	gridbag = new GridBagLayout();
	mainGbc = new GridBagConstraints();

	if ( tgPanel != null ) {			
		tgPanel.setVisible(false);
	}
	tgPanel = null;

	if( tabPanel != null )
		tabPanel.setVisible(false);
		
	tabPanel = null;
		
	exitShowing = true;
	helpShowing = true;
	undoShowing = true;
	previousShowing = true;
	nextShowing = true;
	extraShowing = true;
	buttonWidthSet = false;

	// Display Components
	tgPanel = new Panel();			// Panel True Guide displays on
	tgPanel.setLayout(gridbag);

	titleText = new Label();		// Displays the panel title
	imageArea = new XImageCanvas();	// Displays the images
	blankTitle = new XPlaceHolder();		// Blank for when no title
	darkLine		= new XLine(Color.gray);	// DARK line between divider and buttons
	lightLine		= new XLine(Color.white);	// LIGHT line between divider and buttons

    	/* Make sure symbols that are defined work   */
	addObject("sg-smartguide", this);			/* Name of true guide we are working with   */

	// System variables, together with the parameter variables, are defined before parsing so the
	// script can use them.
	defineSystemVariables();

	// Do this before parsing files in case they use a resource bundle to do substitutions
    // Set the encoding, if not specified, use the platform default
    if (encoding == null && !isAnApplet ) 
		setEncoding(System.getProperty("file.encoding"));
	
	// Check the filename parameter if only running as an applet
	if ( isAnApplet && scriptFileName.trim().length() == 0){
		// The applet's filename parameter is used only when no name is set yet; a non-blank
		// argument always wins.
		scriptFileName = getParameter("filename");
		if ( scriptFileName == null )
			scriptFileName = "";
	}	    
    
    if (newScriptFile.trim().length() != 0)
	scriptFileName = newScriptFile;

	// Read in the Guide file
	scriptParser = new XParser(this);    

	// The root tag is read first on its own. If it names a bundle that loads, or an encoding
	// differing from the current one, it is read again under those settings. An applet re-reads
	// whenever an encoding is given, since its encoding starts unset.
	scriptParser.parseRootTag(scriptFileName, variables);      
	
	// The banner is printed at most once per window, even across reloads.
	if (!bannerDisplayed) {
		if (!attributeExists("no-banner"))
			System.out.println(getAppletInfo());			
	}
	bannerDisplayed = true;		

    // Make sure we get the correct encoding, etc if it was specified in the root tag
	boolean reparseRoot = false;

	if ( attributeExists("resource-bundle") ) {
		try {
		sgsStrings = ResourceBundle.getBundle(attributeValue("resource-bundle"), Locale.getDefault());
		}
	    catch (MissingResourceException e2) {
		}

		if ( sgsStrings != null ) {
			bSubstitutionsNeeded = true;
			reparseRoot = true;
		}
	}
	
	if ( attributeExists("encoding") ) {
		String newEncoding = attributeValue("encoding");		
		if ( isAnApplet || !newEncoding.equals(getEncoding()) ) {			
			setEncoding(newEncoding);
			reparseRoot = true;
		}
	}	
	
	if ( reparseRoot )
		scriptParser.parseRootTag(scriptFileName, variables);

	// Load the icon image
	if ( attributeExists("icon-image-file") ) {
		Image img = SGFunctions.getImage(attributeValue("icon-image-file"), this);		
		setIconImage(img);
	}
	else {
		try {
			Class thisClass = Class.forName("alririo.SmartGuideFrame");
			URL url = thisClass.getResource("sgicon.gif");

			if ( url != null )
				setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		}
		catch (Exception e2) {}
	}
    
	XClassLoader.enableReuseClasses(attributeExists("cache-exits"));

	// Retrieve the saved state from where ever it is being stored
	if ( valueSaver == null && attributeExists("value-saver") ) {
		String saverName = attributeValue("value-saver");
		Object saverObject = SGFunctions.getInstanceOfClass(saverName);

		if ( saverObject instanceof TaskGuideValueSaver ) {
			valueSaver = (TaskGuideValueSaver)saverObject;
			valueSaver.init(this);
		}
	}

	if ( valueSaver == null )
		valueSaver = this;

	setFonts();


	if ( attributeExists("background") ) 	{
		bgColor = SGFunctions.strToColor(attributeValue("background"));
	}
	if ( attributeExists("foreground") ) 	{
		fgColor = SGFunctions.strToColor(attributeValue("foreground"));
	}



	// Set color for sg-smartguide and its contained components
	setBackground(bgColor);
	setForeground(fgColor);

	tgPanel.setBackground(bgColor);
	tgPanel.setForeground(fgColor);
	titleText.setBackground(bgColor);
	
	if ( attributeExists("error-button-symbol") ) {
		errorSymbol = attributeValue("error-button-symbol");
		errorSymbol = SGFunctions.valueFromExit(errorSymbol, variables, exitObjects);
		// Only the first character of error-button-symbol is kept.
		if ( errorSymbol.length() > 1 )
			errorSymbol = errorSymbol.substring(0,1);
	}
	
	if ( inAFrame ) {
		// Set color of frame
		parentFrame.setBackground(bgColor);

		// Can we disable the maximize button?
		if ( attributes.attributeExists("fixed-size") )
		parentFrame.setResizable(false);
	}

	else if ( inADialog ) {
		// Set color of frame
		parentDialog.setBackground(bgColor);

		// Can we disable the maximize button?
		if ( attributes.attributeExists("fixed-size") )
		parentDialog.setResizable(false);
	}

	// Window grid: column 0 holds the table of contents, column 1 its divider line, and column 2
	// the notebook or the main panel.
	this.setLayout(new GridBagLayout());
	GridBagConstraints tgc = new GridBagConstraints();
	tgc.gridx = 2;
	tgc.gridy = 1;
	tgc.gridwidth = 1;
	tgc.gridheight = 1;
	tgc.fill = GridBagConstraints.BOTH;
	tgc.anchor = GridBagConstraints.NORTHWEST;
	tgc.weightx = 1.0;
	tgc.weighty = 1.0;
	tgc.insets = new Insets(0,0,0,0);

	if ( attributes.attributeExists("notebook") ) {
		inANotebook = true;
		tabPanel = new XTabPanel(this);
		tabPanel.addPanels(panels);
		((Component)(tabPanel)).setBackground(bgColor);
		((Component)(tabPanel)).setForeground(fgColor);

		((GridBagLayout)(this.getLayout())).setConstraints(tabPanel, tgc);
		this.add(tabPanel);
	}
	else {
		// Add in the panel displayed in the SmartGuide box
		tgc.weightx = 1;
		((GridBagLayout)(this.getLayout())).setConstraints(tgPanel, tgc);

		this.add(tgPanel);
	}

	//   Create Buttons with actions attached      
	exit		=	new XButton("", this);		/* Exit or Cancel button          */
	help		=   new XButton("", this);		/* Help button                    */
	undo 		= 	new XButton("", this);		
	previous	=   new XButton("", this);
	next		=   new XButton("", this);		   /* Next button         */
	extra		=    new XButton("", this);

  // These commands are the names actionPerformed and performButtonAction match on.
  exit.setActionCommand("cancel-button");
  help.setActionCommand("help-button");
  undo.setActionCommand("undo-button");
  previous.setActionCommand("back-button");
  next.setActionCommand("next-button");
  extra.setActionCommand("extra-button");
			
   exit.addActionListener(this);
   help.addActionListener(this);
   undo.addActionListener(this);
   previous.addActionListener(this);
   next.addActionListener(this);
   extra.addActionListener(this);
   
   // Key listeners on each button let F1, Escape and Enter work whatever has focus.
   addListener(exit);
   addListener(help);
   addListener(undo);
   addListener(previous);
   addListener(next);
   addListener(extra);     
                      
   //   Create button panel
   
   buttonPanel = new Panel();
   // buttonPanel shares the GridBagLayout object with tgPanel. Constraints are kept per component,
   // so the two containers do not clash.
   buttonPanel.setLayout(gridbag);
     
   //  Create place holders for button bar.  Second row
   phHelp = new XPlaceHolder(0,0);
   phUndo 	= new XPlaceHolder(0,0);
	phExtra 				= new XPlaceHolder(0,0);
   phPrevious = new XPlaceHolder(0,0);
	phNext=new XPlaceHolder(0,0);
	
	phExit = new XPlaceHolder(0,0);
	
	GridBagConstraints c 		= new GridBagConstraints();
	
	
	
	// Button bar columns are 0 help, 2 undo, 4 extra, 6 back, 8 next and 10 cancel, with a
	// placeholder under each in row 1. Only extra has horizontal weight, so it takes the spare
	// width and pushes back, next and cancel to the right.
	c.gridwidth 		= 1;		
	c.gridheight 	= 1;
	c.fill			= GridBagConstraints.NONE;
	c.anchor 			= GridBagConstraints.CENTER;
	c.weightx 			= 0.0;
	c.weighty 			= 0.0;
	c.insets 				= new Insets(5,5,5,5);
	c.gridx 			= 0;
	c.gridy 			= 0;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(help,c);
	buttonPanel.add(help);	
	
	c.insets = new Insets(0,5,0,5);
	c.gridx = 0;
	c.gridy = 1;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(phHelp, c);
	buttonPanel.add(phHelp);

	c.insets = new Insets(5,5,5,5);
	c.gridx = 2;
	c.gridy = 0;   
	gridbag.setConstraints(undo, c);		
	buttonPanel.add(undo);
	
	c.insets = new Insets(0,5,0,5);
	c.gridx = 2;
	c.gridy = 1;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(phUndo, c);
	buttonPanel.add(phUndo);	
		
	// Back has no right inset and next no left inset, so the two sit together.
	c.insets = new Insets(5,5,5,0);
	c.gridx = 6;
   	c.gridy = 0;
   	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(previous, c);
	buttonPanel.add(previous);
								
	c.insets = new Insets(0,5,0,0);
	c.gridx = 6;
	c.gridy = 1;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(phPrevious, c);
	buttonPanel.add(phPrevious);	
	
	
	c.insets = new Insets(5,0,5,5);
	c.gridx = 8;
	c.gridy = 0;   
	gridbag.setConstraints(next, c);		
	buttonPanel.add(next);
	
	
	c.insets = new Insets(0,0,0,5);
	c.gridx = 8;
	c.gridy = 1;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(phNext, c);
	buttonPanel.add(phNext);		
		
	c.insets = new Insets(5,5,5,5);
	c.gridx = 10;
	c.gridy = 0;   
	gridbag.setConstraints(exit, c);		
	buttonPanel.add(exit);
	
	
	c.insets = new Insets(0,5,0,5);
	c.gridx = 10;
	c.gridy = 1;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(phExit, c);
	buttonPanel.add(phExit);
							
	c.insets 				= new Insets(5,5,5,5);
	c.weightx 			= 1.0;
	c.gridx = 4;
	c.gridy = 0;
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(extra, c);
	buttonPanel.add(extra);	   
	
	c.insets = new Insets(0,5,0,5);
	c.gridx = 4;
	c.gridy = 1;    
	((GridBagLayout)(buttonPanel.getLayout())).setConstraints(phExtra, c);
	buttonPanel.add(phExtra);	

	// The title label sits in row 1 and blankTitle in row 0; changePanelTitle shows one or the
	// other.
	mainGbc.gridx = 1;
	mainGbc.gridy = 1;
	mainGbc.gridwidth = 2;
	mainGbc.gridheight = 1;
	mainGbc.fill = GridBagConstraints.HORIZONTAL;
	mainGbc.anchor = GridBagConstraints.WEST;
	mainGbc.weightx = 0.0;
	mainGbc.weighty = 0.0;
	mainGbc.insets = new Insets(5,10,0,5);
	((GridBagLayout)(tgPanel.getLayout())).setConstraints(titleText, mainGbc);
	tgPanel.add(titleText);
	
	blankTitle.setVisible(false);
	blankTitle.setMinimumSize(new Dimension(0,0));

	mainGbc.gridx = 1;
	mainGbc.gridy = 0;			
	((GridBagLayout)(tgPanel.getLayout())).setConstraints(blankTitle, mainGbc);
	tgPanel.add(blankTitle);
    
   mainGbc.gridx = 1;
   mainGbc.gridy = 2;
   mainGbc.gridwidth = 1;
   mainGbc.gridheight = 1;
   mainGbc.fill = GridBagConstraints.NONE;
   mainGbc.anchor = GridBagConstraints.NORTHEAST;	
   mainGbc.weightx = 0.0;
   mainGbc.weighty = 0.0;   
   mainGbc.insets = new Insets(0,10,10,0);
   ((GridBagLayout)(tgPanel.getLayout())).setConstraints(imageArea, mainGbc);
   tgPanel.add(imageArea);    
   
   // Add scrollable panel between the image and button panel  
   scroller = new XScrollablePanel();

   // Vertical scrolling moves by one line of the default text font.
   FontMetrics fm = getFontMetrics(new Font(textFont, Font.PLAIN, textSize));
   scroller.setVerticalLineIncrement(fm.getHeight());
   mainGbc.gridx = 2;
   mainGbc.gridy = 2;      	
   mainGbc.gridwidth = 1;
   mainGbc.gridheight = 1;
   mainGbc.fill = GridBagConstraints.BOTH;
   mainGbc.anchor = GridBagConstraints.EAST;
   mainGbc.weightx = 1.0;
   mainGbc.weighty = 1.0;    
   mainGbc.insets = new Insets(0,10,10,10);
   ((GridBagLayout)(tgPanel.getLayout())).setConstraints(scroller, mainGbc);
   tgPanel.add(scroller);
                 
   // Add divider lines above the button panel 
   mainGbc.gridx = 1;
   mainGbc.gridy = 3;
   mainGbc.gridwidth = 2;
   mainGbc.gridheight = 1;
   mainGbc.weightx = 1.0;
   mainGbc.weighty = 0.0;
   mainGbc.fill = GridBagConstraints.HORIZONTAL;
   mainGbc.anchor = GridBagConstraints.EAST;
   mainGbc.insets = new Insets(0,10,0,10);
   ((GridBagLayout)(tgPanel.getLayout())).setConstraints(darkLine, mainGbc);
   tgPanel.add(darkLine);                     
                    
   mainGbc.gridx = 1;
   mainGbc.gridy = 4;
   mainGbc.gridwidth = 2;
   mainGbc.gridheight = 1;
   mainGbc.weightx = 1.0;
   mainGbc.weighty = 0.0;
   mainGbc.fill = GridBagConstraints.HORIZONTAL;
   mainGbc.anchor = GridBagConstraints.EAST;
   mainGbc.insets = new Insets(0,10,0,10);
   ((GridBagLayout)(tgPanel.getLayout())).setConstraints(lightLine, mainGbc);
   tgPanel.add(lightLine);                     

   mainGbc.gridx = 1;
   mainGbc.gridy = 5;
   mainGbc.gridwidth = 2;
   mainGbc.gridheight = 1;
   mainGbc.fill = GridBagConstraints.HORIZONTAL;
   mainGbc.anchor = GridBagConstraints.EAST;
   mainGbc.weightx = 1.0;
   mainGbc.weighty = 0.0;       
   mainGbc.insets = new Insets(3,5,0,5);
   ((GridBagLayout)(tgPanel.getLayout())).setConstraints(buttonPanel, mainGbc);
   tgPanel.add(buttonPanel);
    
   
   if ( attributeExists("toc") ) {
      // frameSize must run before the contents are built, because it computes tocWidth.
      frameSize();	  
	  toc = new XTableOfContents(this);
	  toc.addPanels(panels);
	  toc.setMinimumWidth(tocWidth);
	  tgc.gridx = 0;
	  tgc.weightx = 0.0;
	  ((GridBagLayout)(this.getLayout())).setConstraints(toc, tgc);
	  this.add(toc);

	  XLine divider = new XLine(Color.black);
	  tgc.gridx = 1;
	  ((GridBagLayout)(this.getLayout())).setConstraints(divider, tgc);
	  this.add(divider);
   }
   
    // If the PANEL attribute is used or a previous state exists,
	// immediately parse all panels so they can be modified by the driver
	// through an init() method.  ToC and tabs need this done as well.
	
	String startOnPanel = "";
	boolean bUseSavedValues = useSavedValues();
	
	if ( attributes.attributeExists("first-panel") )
		startOnPanel = attributes.attributeValue("first-panel");
	
    // All panels are parsed up front when a start panel is named, saved values are used, or the
    // guide is a notebook. The start panel comes from the first-panel attribute, overridden by the
    // saved panel, then by setFirstPanel. The result goes through exit mapping and is used only if
    // such a panel exists.
    if ( firstPanel.trim().length() > 0 || startOnPanel.trim().length() > 0 || bUseSavedValues || inANotebook ) {

		scriptParser.parseFile(scriptFileName, null, null, panels, variables, XParser.PARSE_ALL);
		bAllPanelsParsed = true;
		bSubstitutionsNeeded = false;		

		if ( bUseSavedValues ) {
			valueSaver.readValues();
			startOnPanel = savedPanelName;
		}
		
		if ( firstPanel.trim().length() > 0 )
			startOnPanel = firstPanel;
		
		startOnPanel = SGFunctions.valueFromExit(startOnPanel, variables, exitObjects);
		
		if ( panels.containsKey(startOnPanel) )
			currentPanel = (XPanel)(panels.get(startOnPanel));		
    }
    else {			
		// Otherwise only part of the script is parsed now, and the rest through the utility thread
		// below.
		scriptParser.parseFile(scriptFileName, null, null, panels, variables, XParser.PARSE_FIRST_PANEL);
	}  
		
	// An empty script shows the built-in usage panels.
	if ( panels.size() == 0 )
		scriptParser.parseString(SGFunctions.getUsageSGML(), null, null, panels, variables);
		
	// Window-level actions run once, before the first panel is drawn.
	if ( attributes.attributeExists("action") ) {
	   String actionString = attributes.attributeValue("action");
	   SGFunctions.valueFromExit(actionString, variables, exitObjects);
	   for (int actionIndex = 1 ; 
			attributes.attributeExists("action-"+actionIndex);
			actionIndex++) {
			actionString = attributes.attributeValue("action-"+actionIndex);
			SGFunctions.valueFromExit(actionString, variables, exitObjects);
		}
	}    
	 
    drawCurrentPanel();

	// We want <title> to override the <alririo title=>; this way you can set default
	// title on the root tag, and then override it
	
	if ( attributeExists("title") ) {    	
		String sTitle = attributeValue("title");
		sTitle = SGFunctions.processSymbols(sTitle, variables, exitObjects);
		setSmartGuideTitle(sTitle);
		}
	else 
		setSmartGuideTitle(SGFunctions.getDriverBanner());
	  
	// Parse the remaining panels in the background unless already done
        if ( bAllPanelsParsed ) {
        	if ( debugFlag )
        		System.out.println(toString());
        }
        else
        	utilityThread.doTask(SGUtilityThread.PARSE, "", "");

	// The window's own components also get the key listeners, so keys work when they have focus.
	addListener(tgPanel);
	addListener(darkLine);
	addListener(lightLine);
	addListener(buttonPanel);
	addListener(scroller);
	addListener(titleText);
	addListener(blankTitle);
	addListener(imageArea);
			
	this.validate();
							
   }

	public boolean needsRefresh() {
		return needsRefresh;
	}	

  public Hashtable objects() {
    return exitObjects;
  }
  
  /**
   * Returns true if the element had action, goto, quit or quit-no-confirm. All that apply to one
   * element are handed to the utility thread.
   */
  public boolean performAction(XAttributeSetInterface attributes) {
  	
  	boolean someActionWasPerformed = false;
	String actionString = "";
	
	if ( attributes.attributeExists("action") ) {
		utilityThread.doTask(SGUtilityThread.SAVE_VALUES, "", "");
	   	
	   	actionString = attributes.attributeValue("action");
	 	performActionOnThread(actionString);
	 	someActionWasPerformed = true;
	
		for (int actionIndex = 1 ; 
			attributes.attributeExists("action-"+actionIndex);
			actionIndex++) {
			actionString = attributes.attributeValue("action-"+actionIndex);		
			performActionOnThread(actionString);
		}
	}
	
	if ( attributes.attributeExists("goto") ) {
	   String attr = attributes.attributeValue("goto");
		
		// A cancel attribute makes the jump count as cancel, so changeCurrentPanelPrivate neither
		// saves nor validates the current values.
		if ( attributes.attributeExists("cancel") ) {
		    variables.addOrReplaceVariable("sg-got-here-by", "cancel");
		}
		else {
		    variables.addOrReplaceVariable("sg-got-here-by", "goto");
		}
     	changeCurrentPanel(attr); 
   
   		someActionWasPerformed = true;
	}
	
	if ( attributes.attributeExists("quit") ) {
		utilityThread.doTask(SGUtilityThread.QUIT, "", "");
		someActionWasPerformed = true;
	}

	if ( attributes.attributeExists("quit-no-confirm") ) {
		utilityThread.doTask(SGUtilityThread.QUIT, "quit-no-confirm", "");
		someActionWasPerformed = true;
	}	
   	
 	return someActionWasPerformed;   	
  }
  
  public SGUtilityThread performActionOnThread(String actionString){
  	
  	// The window stays disabled while the thread runs the action.
  	setEnabled(false);
  	
  	utilityThread.doTask(SGUtilityThread.PERFORM_ACTION, actionString, "");
  	
  	return utilityThread;
  }  
  
  private boolean performButtonAction(String btnName){
	  
	  boolean buttonFound = false;
	  XElement button;
	  String name = "";

	  // The panel's buttons are searched before the window-wide buttonList; the clone keeps the
	  // panel's own list unchanged. The search stops at the first matching button whose
	  // performAction does something.
	  Vector btnList = (Vector)currentPanel.buttons().clone();

	  for(int i = 0; i < buttonList.size(); i++){
		  btnList.addElement(buttonList.elementAt(i));
	  }

	  for(int i = 0; i < btnList.size() && !buttonFound; i++){
		  button = (XElement)(btnList.elementAt(i));

		  if(button.attributeExists("name"))
			name = button.attributeValue("name");

		  if(button.name().equals(btnName) ||
			(button.attributeExists("name") && name.toUpperCase().equals(btnName))
		  ) {
			buttonFound = performAction(button);
		  }
	  }

	  return buttonFound;
  }  
  
  public void performDeselected(XElement el, XElement newEl) {

	if ( el != null ) {							
		// This undoes what performSelected did: it clears dynamic-next and resets the image,
		// unless the newly selected element sets its own.
		if ( el.attributeExists("set-next") ) {
			setNextPanel(null);								
		}

		if ( el.attributeExists("set-image") &&
			(newEl == null || !newEl.attributeExists("set-image")) ) {

		   setImage("default.gif");
		}
		
		if ( el.attributeExists("link-name") ) {
			String linkName = el.attributeValue("link-name");
			
			if ( linkName.length() > 0 ) {
				doAction(SGTags.ACTION_DISABLE, "link-to", linkName);
			}
		}
	}  
  }

  public void performSelected(XElement el){

	if ( el != null ) {		
		if ( el.attributeExists("set-next") ) {
			String nextName = el.attributeValue("set-next");
			setNextPanel(nextName);
		}
		if ( el.attributeExists("set-image") ) {
		   String imageName = el.attributeValue("set-image");
		   setImage(imageName);
		}
		
		if ( el.attributeExists("link-name") ) {
			String linkName = el.attributeValue("link-name");
			
			if ( linkName.length() > 0 ) {
				doAction(SGTags.ACTION_ENABLE, "link-to", linkName);
			}
		}		
		
		performAction(el);
	}
  }

  public XDialogInterface popDialog() {

	// Only the topmost dialog stays enabled. The window itself is enabled again when the last
	// dialog is popped.
	Object dialog = dialogs.pop();

	if(!dialogs.empty()){
		((Component)(dialogs.lastElement())).setEnabled(true);
	  	((Component)(dialogs.lastElement())).requestFocus();
	}
	else{
	  	setEnabled(true);
	  	requestFocus();
	}

	return (XDialogInterface)dialog;
  }

  public void processCancel() {

	// cancelling stops a second cancel while one, including its confirmation box, is in progress.
	// A script cancel-button takes priority over exit.
	if ( !cancelling ) {
		cancelling = true;
		
		if ( !performButtonAction("cancel-button") )
			exit();
			
		cancelling = false;	
	}
  }
  
  public void processEnter(Component c){
  	  	
  	if(isAncestorOf(c)) {
		// Enter clicks the default button only when focusIndex is above 0. -1 means none has been
		// set, and help at index 0 is never clicked this way.
		if ( focusIndex > 0 )
			buttonFromIndex(focusIndex).click();
  	}
  	else if ( helpWindow != null && helpWindow.isAncestorOf(c) ) {
  		closeHelp();
  	}
  	else if(enterListeners != null) {
  		
  		// Enter elsewhere is passed as a synthetic VK_ENTER keyReleased to each registered enter
  		// listener that is a container holding the source component.
  		KeyEvent ke = new KeyEvent(c, 0, 0, 0, KeyEvent.VK_ENTER);
 
  		Enumeration listeners = enterListeners.elements();
		while (listeners.hasMoreElements()) {
			KeyListener l = (KeyListener)listeners.nextElement();
			
			if(l instanceof Container) {
				Container cnr = (Container)l;
				
				if(cnr.isAncestorOf(c))
					l.keyReleased(ke);
			}
  		}
  	}
  }
     
	public void processHelp() {

		if ( ! performButtonAction("help-button") ) { 				
			// Without a script help-button, help opens help-URL in help-frame, default "_self",
			// through the applet context, which only an applet has.
			if ( currentPanel.attributeExists("help-URL") ) {
				String helpDocument = currentPanel.attributeValue("help-URL");

				if (helpDocument.length() > 0) {	    		
		    		URL helpURL = SGFunctions.createURL(helpDocument, this);
					if ( helpURL != null && isAnApplet() ) {
		    			String helpFrame = new String("_self");

		    			if (currentPanel.attributeExists("help-frame"))
							helpFrame = currentPanel.attributeValue("help-frame");    

		    			getAppletContext().showDocument(helpURL, helpFrame);
					}
				}		
			}					
		}
	}  
    
  /**
   * This method processes the parameter string passed to the Runtime
   * @param parmString The string to be parsed
   */
  public void processParameters(String parmString) {
  	// The string holds space-separated items of the form name=value, name="value with spaces", or
  	// a plain name, which gets an empty value. For example, b="x y" gives b the value x y. A
  	// missing closing quote takes the rest of the string, trimmed, quote included. Items with an
  	// empty name are dropped.
  	int equalIndex = 0;
  	int i = 0;
  	String varName = "";
  	String varValue = "";
  	String EQUAL_SIGN = "=";
  	String QUOTE_MARK = "\"";    
  
    // Add a parameters object
	parmVars = new XVariableSet();

	// Process the parameter string into variables
    while (parmString.length() > 0) {
    	// Find the end of the current name/value pair
    	i = parmString.indexOf(" ");
    	if (i == -1) {
        i = parmString.length(); 
        // A trailing space is appended so the last item is handled like the others.
        parmString += " ";
        }
        
      // Check for equals sign
	   	// Special case for value without variable name
	   	equalIndex = parmString.substring(0, i).indexOf(EQUAL_SIGN);
	   	if (equalIndex >=0) {
	    varName = parmString.substring(0, equalIndex);
        	parmString = parmString.substring(equalIndex+1);
        	
        	// Get value following equals sign 
		    // Check if this is a quote delimited string
		    if (parmString.substring(0,1).equals(QUOTE_MARK)) {
	        	// Get the index of the next quote mark
	        	i = parmString.indexOf(QUOTE_MARK, 1);
        
    		// Check for missing end quote
            if (i == -1) {
                varValue = parmString.trim();
				parmString = "";
            } 
            else {
                varValue = parmString.substring(1, i);
        
	        	// Check if this was the last value
	        	if (i == (parmString.length()-1))
            		parmString = "";
            	else {
	               i = SGFunctions.strIndexOfAnyBut(parmString, " ", i+1);
	               if (i == -1)
	              	parmString = "";
	               else
	            	   parmString = parmString.substring(i).trim();
	            }
			}     
			} 
			else {
				// Value is not quote delimited
	        	// Check if it is on the final name/value pair
	        	i = parmString.indexOf(" ");
				if (i == -1) {
				    varValue = parmString.trim();
					parmString="";
				}
				else {
	            	varValue = parmString.substring(0, i);
    
		        	// Check if this was the last value
		        	if (i == (parmString.length()-1))
		            	parmString = "";
	            	else {
	                i = SGFunctions.strIndexOfAnyBut(parmString, " ", i+1);
	                if (i == -1)
	                	parmString = "";
	                else
	                	parmString = parmString.substring(i).trim();
	            }
				}
			}      	            

          
			} else {
					varName = parmString.substring(0, i);
					varValue = "";    
				
			// Check if this was the last pair
			if (i == (parmString.length()-1))
		    	parmString = "";
		   	else {
		    	i = SGFunctions.strIndexOfAnyBut(parmString, " ", i+1);
		    	if (i == -1)
		    		parmString = "";
		    	else
		    		parmString = parmString.substring(i).trim();
		   	}
   		}
   
   		// Add the name/value pair to the VariableSet - unless invalid
   		if (varName.length() > 0)
   			parmVars.addOrReplaceVariable(varName, varValue);
   		}   
  }
  
  public void pushDialog(XDialogInterface dialog){
  	
  	// The dialog underneath is disabled while the new one is open.
  	if(!dialogs.empty())
  		((Component)(dialogs.lastElement())).setEnabled(false);
  	dialogs.push(dialog);
  }   
  
  public void readValues(){
			
	BufferedReader reader = null;
	try {		
	
	// dataFileName is set by savedValuesExist, which must have run first. Lines are joined without
	// separators, which is why getScriptState encodes line breaks. The file is closed, then deleted
	// once read.
	File dataFile = new File(dataFileName);

   	reader = new BufferedReader(new FileReader(dataFile));

    StringBuffer valueBuffer = new StringBuffer();
	String newLine = reader.readLine();
	while ( newLine != null ) {
		valueBuffer.append(newLine);
		newLine = reader.readLine();
	}	
	reader.close();
	dataFile.delete();
	setState(valueBuffer.toString());
      	
	}
	catch(IOException ioe) {
	System.err.println(ioe); 
	try {
		if (reader != null)
			reader.close();
	}
	catch(IOException e) {
	}
      }
  }  
  
  /**
   * This repeats the lookup of initializeNavigationButtonText after drawing, so symbols reflect
   * values set while drawing. The button labels keep '&' and arrows; only the variables lose them.
   */
  private void redrawNavigationButtons() {

	// Get the variable names
	String buttonText = "";
	if ( currentPanel.attributeExists("help-button") ) {
	   buttonText = currentPanel.attributeValue("help-button");
	}
	if ( attributes.attributeExists("help-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("help-button");
	}
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("HELP");					
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	help.setLabel(buttonText);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-help", buttonText);
		
	buttonText = "";	
	if ( currentPanel.attributeExists("undo-button") ) {
	   buttonText = currentPanel.attributeValue("undo-button");
	}
	if ( attributes.attributeExists("undo-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("undo-button");
	}
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("UNDO");							
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	undo.setLabel(buttonText);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-undo", buttonText);
		
	buttonText = "";	
	if ( currentPanel.attributeExists("extra-button") ) {
	   buttonText = currentPanel.attributeValue("extra-button");
	}
	if ( attributes.attributeExists("extra-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("extra-button");
	}
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("EXTRA");							
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	extra.setLabel(buttonText);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-extra", buttonText);

	buttonText = "";
	if ( currentPanel.attributeExists("back-button") ) {
	   buttonText = currentPanel.attributeValue("back-button");
	}
	if ( attributes.attributeExists("back-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("back-button");
	}

	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("BACK");							
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	previous.setLabel(buttonText);
	if ( buttonText.startsWith("<  ") )
		buttonText = buttonText.substring(3);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-back", buttonText);

	buttonText = "";		
	if ( currentPanel.attributeExists("next-button") ) {
	   buttonText = currentPanel.attributeValue("next-button");	
	}
	
	if ( attributes.attributeExists("next-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("next-button");
	}
	
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("NEXT");							
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	next.setLabel(buttonText);
	if (buttonText.endsWith("  >"))
		buttonText = buttonText.substring(0,buttonText.length()-3);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-next", buttonText);

	buttonText = "";
	if ( currentPanel.attributeExists("cancel-button") ) {
	   buttonText = currentPanel.attributeValue("cancel-button");   
	}	
	
	if ( attributes.attributeExists("cancel-button") ) {
		if ( buttonText.trim().length() == 0 )
			buttonText = attributes.attributeValue("cancel-button");
	}	
	
	if ( buttonText.trim().length() == 0 ) {
		buttonText = SGFunctions.getTranslatedString("CANCEL");					
	}
	buttonText = SGFunctions.processSymbols(buttonText, variables, exitObjects);
	   exit.setLabel(buttonText);
	buttonText = SGFunctions.strChange(buttonText, "&", "");
	variables.addOrReplaceVariable("sg-cancel", buttonText);				       
  }
  
  public void reflowPanel(){
	// Layout is validated under the paint lock, so it does not run alongside painting that takes
	// the same lock.
	synchronized(getPaintLock()){
		tgPanel.validate();
	}
  }
     
  public void refreshCurrentPanel(){
  	
  	if(currentPanel != null) {
      	currentPanel.erase(textPanel);
	  	drawCurrentPanel();
  	}
  }
  
  /**
   * This method removes the named attribute.
   * @param attributeName   The name of the attribute to remove
   */
  public boolean removeAttribute(String attributeName) {
  	return attributes.removeAttribute(attributeName);
  }
  
  public void removeEnterListener(KeyListener l) {
		enterListeners.removeElement(l);
  }
  
  public void removePropertyChangeListener(String varName, PropertyChangeListener l) {
	variables.removePropertyChangeListener(varName, l);
  }  
  
  /** 
   *	This method removes a TaskGuideListener for this
   *	SmartGuideWindow
   * 
   * @param l The TaskGuideListener to remove from this window.
   */
  public void removeTaskGuideListener(TaskGuideListener l) {
		tgListeners.removeElement(l);
  }

  public void requestFocus() {
  	// Restores the default button and the panel's own focus rather than focusing this container.
  	setDefaultButton();
	setFocus();  	
  }
  
  /**
   * This method restarts the SmartGuide script.
   */
  public void resetScript() {
	loadScript(getScriptFileName());	      	   	   
	setEnabled(true);
	setFocus();				
  }  
  
  /**
   * This method determines whether the previous state of
   * this TaskGuide exists in a file on the file system.
   * For applets this always reports false.
   *
   * @return <code>true</code> if state exists, false otherwise
   */
  public boolean savedValuesExist() {
    boolean exist = false;
    
    // The state file is the script name with its last extension replaced by .sgd; for example,
    // guide.sgs gives guide.sgd, and guide gives guide.sgd. The name is set even in an applet,
    // where the result is always false.
    dataFileName = getScriptFileName();
    
    if (dataFileName.lastIndexOf(".") >= 0) {
    	dataFileName = dataFileName.substring(0, dataFileName.lastIndexOf("."));
    }
    dataFileName += ".sgd";
    
    File dataFile = new File(dataFileName);
    
    if (!isAnApplet) {
    	
    	exist = dataFile.exists();
    }
   
     return exist;
  }
  
  /** 
   *	This method returns the name of the script file
   *
   * @return filename The name of the script file associated with this window.
   */
  public String scriptFileName() {
	  return scriptFileName;
  }  

  public void setApplet(Applet applet) {
  	parentApplet = applet;
  	setIsAnApplet(true);
  }
  
  public void setBackground(Color color) {
  	super.setBackground(color);
  	
   	bgColor = color;
   }

	private void setButtonWidth(int width){
		
		help.setMinimumWidth(width);
		undo.setMinimumWidth(width);
		extra.setMinimumWidth(width);
		previous.setMinimumWidth(width);
		next.setMinimumWidth(width);
		exit.setMinimumWidth(width);			
		
		phNext.setMinimumWidth(width);
		phExit.setMinimumWidth(width);				 
	}
  
  /**
   * Recurses through the whole component tree; being static synchronized, two calls do not
   * interleave.
   */
  public static synchronized void setCursorDeep(Component c, Cursor cursor) {
	  c.setCursor(cursor);
	  if (c instanceof Container) {
		  Container cnr = (Container)c;
		  for (int i=0; i < cnr.getComponentCount(); i++){
			setCursorDeep(cnr.getComponent(i), cursor);
		  }
	  }
  }  
  
   /**
   * Turn debug messages on or off.
   *
   * @param debugIt If set to true then debugging is turned on
   */
  public void setDebugFlag(boolean debugIt) {
    debugFlag = debugIt;
  }
  
  /**
   * This method sets the default command button for 
   * completing SmartGuide information (i.e. next or back)
   */
  public void setDefaultButton() {		

	// All six defaults are cleared first. Next is then preferred when visible and the panel has a
	// target, else back. focusIndex keeps its old value when neither qualifies.
	for(int i = 0; i < 6; i++){
		XButton button = buttonFromIndex(i);
		button.setDefault(false);
	}

	if ( currentPanel != null ) {
		if(next.isVisible() && (currentPanel.attributeExists("next") || 
		   currentPanel.attributeExists("dynamic-next"))){
		  next.setDefault();
		  focusIndex = 4;
		} else if(previous.isVisible() && currentPanel.attributeExists("back")) {
		  previous.setDefault();
		  focusIndex = 3;
		}	
	}
  }

  public void setEnabled(boolean enable) {
	   	   	   
	// When enabling, the window is enabled before the cursor is reset; when disabling, the wait
	// cursor is set first. On AIX and unrecognised systems, the cursor is also set on every child
	// component.
	if(enable) {
		super.setEnabled(true);
		if ( inAFrame ) {
			parentFrame.setCursor(Cursor.getDefaultCursor());
			if ( os == AIX || os == OTHER )
				setCursorDeep(this, Cursor.getDefaultCursor());
		}
	}
	else {		
		if ( inAFrame ) {
			parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if ( os == AIX || os == OTHER )
				setCursorDeep(this, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		
		super.setEnabled(false);		
	}
  }
  
  public void setEncoding(String newEncoding) {
 	 encoding = newEncoding;
  }
  
  public void setFirstPanel(String panelName) {
	firstPanel = panelName;
  }
  
  /**
   * This method sets the focus for the current SmartGuide panel
   */
  public boolean setFocus() {
  	
  	if ( currentPanel != null && !currentPanel.attributeExists("dont-set-focus") )
  		return currentPanel.setFocus();
  	else
  		return true;		
  }
  
  private void setFonts() {

    if (attributes.attributeExists("text-font"))
		setTextFont(attributes.attributeValue("text-font"));
    if (attributes.attributeExists("text-size"))
		setTextSize(attributes.attributeValue("text-size"));
    if (attributes.attributeExists("title-font"))
		setTitleFont(attributes.attributeValue("title-font"));
    if (attributes.attributeExists("title-size"))
		setTitleSize(attributes.attributeValue("title-size"));	

    Font textFont = new Font(textFont(), Font.PLAIN, textSize());
    setFont(textFont);

    titleText.setFont(new Font(titleFont(), Font.PLAIN, titleSize()));
	
  }
  
  public void setForeground(Color color) {
  	super.setForeground(color);
  	
   	fgColor = color;  
   }
 
  public void setFrame(Frame newFrame) {
	parentFrame = newFrame;
	inAFrame = true;
  }	
  
  public void setIconImage(Image img) {
  	iconImage = img;
  }
  
  /**
   * This method changes the displayed image
   */
  public void setImage(String imageName) {
	// null shows the default image, SG_NOIMAGE clears the image, and an image that cannot be
	// loaded falls back to the default.
	if (imageName != null) {
		if ( imageName.equals("SG_NOIMAGE") ) {
			imageArea.setImage((Image)null);
		} 
		else {
			Image img = SGFunctions.getImage(imageName, this);
	
			if ( img == null )
			   img = defaultImage;   
			else {              
	       
				// This waits for loading to finish so the width and height are known before
				// scaling.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(img, 0);
				try {
					tracker.waitForAll();
				}
				catch (InterruptedException e) {}
			
				// A zero width or height keeps that natural dimension, so the aspect ratio is not
				// preserved. For example, image-width 100 and image-height 0 turn a 200x150 image
				// into 100x150.
				if ( currentPanel.attributeExists("image-width") ||
					currentPanel.attributeExists("image-height") ) {
					int iWidth = SGFunctions.strToInt(currentPanel.attributeValue("image-width"));
					int iHeight = SGFunctions.strToInt(currentPanel.attributeValue("image-height"));
					
					if ( iWidth == 0 )
					   iWidth = img.getWidth(null);
					if ( iHeight == 0 )
					   iHeight = img.getHeight(null);
					
					img = img.getScaledInstance(iWidth, iHeight, Image.SCALE_FAST);
				}
			}
			imageArea.setImage(img);
		}
	}
	else
		imageArea.setImage(defaultImage);
  }
  
  public void setIsAnApplet(boolean isApplet) {
  	isAnApplet = isApplet;
  }
  
  public void setNeedsRefresh(boolean needsIt) {
	needsRefresh = needsIt;  	
  }
  
  /**
   * This method sets the NEXT panel dynamically
   *
   * @param panelName Panel which will be displayed next
   */
  public void setNextPanel(String panelName) {
  	// null clears a dynamic next target; either way, next is re-checked against required fields.
  	if (panelName == null)
  		currentPanel.removeAttribute("dynamic-next");
  	else
  		currentPanel.addOrReplaceAttribute("dynamic-next", panelName);
  		
  	checkRequiredFields();
  	
  }
  
  public void setParentDialog(Dialog newDialog) {
	parentDialog = newDialog;
	inADialog = true;
  }  
  
  public void setScriptBase(String base) {
  	scriptBase = base;
   }
  
  public void setScriptFileName(String fileName) {
  	scriptFileName = fileName;
  }

  public void setSize(int width, int height) {  	

	super.setSize(width, height);
	
	// Make sure our size matches... if not, we need to redraw to get rid of
	// dangling objects
	if ( sgRect != null ) {
		// The cached frame rectangle follows the new size, centred on the screen. The panel is
		// redrawn only when the width changed, because text layout depends on it through
		// textWidth.
		int oldWidth = sgRect.width;				

		Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Center rectangle in desktop		
		sgRect = new Rectangle(	(desktopSize.width - width)/2,
								(desktopSize.height - height)/2,
								width, 
								height );
										
		if ( sgRect.width != oldWidth ) {
			refreshCurrentPanel();		
		}
	}		
  }
  
  public void setSize(Dimension d) {
  	setSize(d.width, d.height);
  }
  
  public void setSmartGuideTitle(String newTitle) {
	sgTitle = newTitle;
  }

  /**
   *  This method sets the current state of the TaskGuide.
   *  The current state consists of the values of all variables and the current panel.
   *  
   *   @param valueString The state to set, in SGML format
   */
  
  public void setState(String valueString){

      Vector elements = new Vector();
      savedPanelName = "";

		 // Variables in the string go straight into the variable set. current-panel is kept in
		 // savedPanelName for loadScript, and each viewed-panel is pushed onto history in the
		 // order read. The parse lock keeps this parse off the parser while the background parse runs.
		 synchronized (parseLock) {
			 scriptParser.parseString(valueString, elements, null, null, variables);
		 }

      Enumeration e = elements.elements();
	  while ( e.hasMoreElements() ) {
		 XElement element = (XElement)(e.nextElement());
		 
		 if ( element.name().equals("current-panel") ) 
			savedPanelName = element.text().trim();	
		 else if ( element.name().equals("viewed-panel"))
			panelsSeen.push(element.text().trim());
		  }
  }
  
  /**
   * This method sets the default text Font name
   *
   * @param fontName The default text font to set
   */
  public void setTextFont(String fontName) {
    textFont = fontName;
  }
  
  /**
   * This method sets the default text Font size
   *
   * @param size The default text font size to set
   */
  public void setTextSize(int size) {
    textSize = size;
  }

  /**
   * This method sets the default text Font size
   *
   * @param size The default text font size, as a string
   */
  public void setTextSize(String size) {
    try {
       int intSize = Integer.parseInt(size);
       setTextSize(intSize);
     } catch (NumberFormatException n) {}
  }
  
  /**
   * This method sets the font for the title text
   *
   * @param fontName The font name
   */
  public void setTitleFont(String fontName) {
    titleFont = fontName;
  }

  /**
   * This method sets the font size for title text
   *
   * @param size The font size
   */
  public void setTitleSize(int size) {
    titleSize = size;
  }

  /**
   * This method sets the font size for title text
   *
   * @param size The font size, as a string
   */
  private void setTitleSize(String size) {
    try {
       int intSize = Integer.parseInt(size);
       setTitleSize(intSize);
     } catch (NumberFormatException n) {}
  }

  public void setTocWidth(int width) {		
	tocWidth = width;	
	if ( attributeExists("toc") && toc != null )
		toc.setMinimumWidth(width);
  }   

  public void setVisible(boolean show) {
  	
  	super.setVisible(show);
  	if(show){
		setDefaultButton();
		setFocus();
  	}
  }
  
  private void show(XButton pButton){
	
	show(pButton, true);  	
  }
  
  private void show(XButton pButton, boolean bShow){

	boolean bShowing;

	// The showing flags mirror the six buttons; any button not matched uses exit's flag.
	if(pButton == help)
		bShowing = helpShowing;
	else if(pButton == undo)
		bShowing = undoShowing;
	else if(pButton == extra)
		bShowing = extraShowing;
	else if(pButton == previous)
		bShowing = previousShowing;
	else if(pButton == next)
		bShowing = nextShowing;
	else 
		bShowing = exitShowing;

	if(bShow){
		if(!bShowing){
			// In an applet, a hidden button is also removed from buttonPanel and added back when
			// shown; elsewhere only visibility changes.
			if(isAnApplet){
				buttonPanel.add(pButton);
				pButton.setVisible(true);
			} 
			else {
			  pButton.setVisible(true);		
			}		
			bShowing = true;	
		}
	} 
	else{
		if(bShowing){
			if(isAnApplet){
				pButton.setVisible(false);
				buttonPanel.remove(pButton);
			} 
			else {
			  pButton.setVisible(false);
			}
			bShowing = false;
		}
	}

	if(pButton == help)
		helpShowing = bShowing;
	else if(pButton == undo)
		undoShowing = bShowing;
	else if(pButton == extra)
		extraShowing = bShowing;
	else if(pButton == previous)
		previousShowing = bShowing;
	else if(pButton == next)
		nextShowing = bShowing;
	else 
		exitShowing = bShowing;		
  }
  
  /**
   * This method displays the panel passed in a dialog
   *
   * @param panel The dialog panel to try and display
   */
  public void showDialog(XPanel panel) {

	Frame frame = null;

	// The dialog's owner is the parent frame, else the nearest Frame above this window, else null.
	if(inAFrame){
		frame = parentFrame;
	}
	else {
		Container cnr = this;
		while(cnr != null && !(cnr instanceof Frame))
			cnr = cnr.getParent();

		if (cnr != null)
			frame = (Frame)cnr;
	}

	XDialogWindow dlg = new XDialogWindow(panel, this, frame, false);
	pushDialog(dlg);
	dlg.showPanel();
  }  
  
  /**
   * This method displays the help window with the named panel
   *
   * @param panelName The help panel to try and display
   */
  public void showHelp(String panelName) {

	if(panels.containsKey(panelName)) { /* If XPanel exists                  */
	  XPanel newPanel = (XPanel)panels.get(panelName);
	  showHelp(newPanel);
	}
  }

  /**
   * This method displays the help window with the passed in panel
   *
   * @param panel The help panel to try and display
   */
  public void showHelp(XPanel panel) {

	// Only one help window exists; asking for the panel it already shows just focuses it.
	if(helpWindow == null){
	  helpWindow = new XHelpWindow(panel, this);
	} 
	else if(helpWindow.panel() == panel) {
	  helpWindow.requestFocus();
	} 
	else {
	  helpWindow.setPanel(panel);
	}
  }  
  
  /**
  *
  * Show a message box and wait for response
  * @param title   Title for message box
  * @param text    Text for message box
  *
  */
  public void showMessage(String title, String text) {
  	showMessage(title, text, XMsgBox.OK_DIALOG, true);
  }
  
   public int showMessage(String title, String text, int type) {
  	return showMessage(title, text, type, true);
  }    
  
  public int showMessage(String title, String text, int type, boolean modal) {
  	return showMessage(title, text, type, modal, null);
  }   
  /**
  *
  * Show a message box and wait for response
  * @param title   Title for message box
  * @param text    Text for message box
  * @param type    Type of message box (XMsgBox.OK_DIALOG or YES_NO_DIALOG)
  * @param modal   make the dialog modal (true/false)
  * @param focusTarget when dialog is closed, set focus to this component (if not null)
  *
  * @return the result of the message box
  *
  */
  public int showMessage(String title, String text, int type, boolean modal, Component focusTarget) {

	Frame frame = null;
	
	if ( !inAFrame ) {
		Container cnr = this;
		while (frame == null) {
			if (cnr instanceof Frame)
				frame = (Frame)cnr;
			else
				cnr = cnr.getParent();
		}
	}
	else
		frame = parentFrame;
    
    XMsgBox msgBox = new XMsgBox(frame, title, text, this, type, modal);
	if ( focusTarget != null )
		msgBox.setFocusTarget(focusTarget);
    // Center the dialog
    Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The box is centred on the screen, not on the window.
    Dimension boxSize = msgBox.getSize();
    msgBox.setLocation(desktopSize.width/2 - boxSize.width/2, desktopSize.height/2 - boxSize.height/2);

    msgBox.show();
    return msgBox.getResult(); 
  }  
  
  public boolean singleSpace() {
  	return singleSpace(currentPanel);
  }
  
  public boolean singleSpace(XPanel panel) {
	  
  	// Panel single-space wins. Window single-space applies unless the panel has double-space.
  	boolean singleSpace = attributeExists("single-space");
  	
	if ( panel != null )  	
  		singleSpace = (panel.attributeExists("single-space") || 
		  (attributeExists("single-space") && (!panel.attributeExists("double-space"))) );
	
	return singleSpace;
  }
  
  public String smartGuideTitle() {
  	return sgTitle;
  }

  /** 
   * This method is essential if the class is running as an applet
   */
  public void start() {
  	try {
  		// An empty argument keeps the current scriptFileName, or the applet's filename parameter.
  		loadScript("");
  	}
  	catch (Exception e) {
  		e.printStackTrace();
  	}
  }
  

  /** 
   * This method is essential if the class is running as an applet
   */
  public void stop() {
  	
	// When called from the utility thread itself, the thread is not told to stop; the reference is
	// dropped either way.
	if ( utilityThread != Thread.currentThread() )
		utilityThread.setStop(true);
	
	utilityThread = null;
  }
  
  public boolean substitutionsNeeded() {
 	 return bSubstitutionsNeeded;
  }
  
  /** 
   * This method returns the default text font name.
   */
  public String textFont() {
    return textFont;
  }
       
  /** 
   * This method returns the default text font size.
   */
  public int textSize() {
    return textSize;
  }
  
  public int textWidth() {
  	int imageWidth = imageArea.getPreferredSize().width;
  	
  	// Before layout, the width is estimated as frame width minus image width minus 60, minus the
  	// contents width. Once the scroller has a size it replaces the estimate; for example, 500
  	// gives 475. AIX and Linux take off 10 more.
  	int recWidth = frameSize().width - imageWidth - 60;

	if ( attributeExists("toc") ) recWidth -= tocWidth;	

  	if ( scroller.getSize().width > 0 )
  		recWidth = scroller.getSize().width - 25;
  		
  	if ( os == AIX || os == LINUX )
  		recWidth -= 10;
  	
  	return recWidth;  	
  }
  
  /** 
   * This method returns the title font name.
   */
  public String titleFont() {
    return titleFont;
  }
  
  /** 
   * This method returns the title font size.
   */
  public int titleSize() {
    return titleSize;
  }
 
  /** 
   * This method returns the SGML representation of this element 
   *
   * @return  The window description as a String
   */
  public String toString() {
   XPanel nextPanel;
   
   String returnString = new String();
  
   returnString += "<alririo";
   if (attributes.size() > 0)
   		returnString += attributes.toString();
   returnString += ">\n";
  
   // Panels come out in Hashtable order, not script order.
   Enumeration e = panels.elements();
   while (e.hasMoreElements()) {
      nextPanel = (XPanel)e.nextElement();
      returnString += nextPanel.toString();
   }
   returnString += "</alririo>";   
      
   return returnString;      
  }  
  
  public void updateNavigationButtons() {
	// Update next button
	if ( currentPanel.attributeExists("hide-next") ||
		(attributeExists("hide-next") &&
		   (!currentPanel.attributeExists("show-next"))))
		hide(next);
	else {
		// For each button, a panel hide-x hides it, and a window hide-x hides it unless the panel
		// has show-x. disable-x and enable-x work the same way for enablement.
		show(next);
		checkRequiredFields();
	}
		
	boolean bHasBlank = currentPanel.hasBlankRequiredFields();

	if ( tabPanel != null )
		tabPanel.setEnabled(!bHasBlank);
		
	if ( toc != null )
		toc.setEnabled(!bHasBlank);
	
	// Update previous button
	if ( currentPanel.attributeExists("hide-back") ||
			(attributeExists("hide-back") &&
			(!currentPanel.attributeExists("show-back"))
			))
	{  
		hide(previous);
	}
	else {
		show(previous);
		   
		if ((currentPanel.attributeExists("back") &&
			   !currentPanel.attributeExists("disable-back")) &&
			   (!(attributeExists("disable-back") &&
				   (!currentPanel.attributeExists("enable-back")))))
		{                   
			String backPanel = currentPanel.attributeValue("back");
		
			// Back to LAST-SEEN or sg-last-seen is disabled while history is empty.
			if ((backPanel.equals("LAST-SEEN") ||
				backPanel.equals("sg-last-seen")) &&
				panelsSeen.size() == 0) 
			{
				previous.setEnabled(false);
			}
			else {
				previous.setEnabled(true);	   	
			}
		} else {
		   previous.setEnabled(false);
	   }					
	}	   
	
	// Update Cancel button
	if ( currentPanel.attributeExists("hide-cancel") ||
		(attributeExists("hide-cancel") &&
		(!currentPanel.attributeExists("show-cancel")))) 
	{
		hide(exit);
	}		
	else {
		show(exit);
		if (currentPanel.attributeExists("disable-cancel") || 
			(attributeExists("disable-cancel") && 
			(!currentPanel.attributeExists("enable-cancel"))) )
			exit.setEnabled(false);
		else
			exit.setEnabled(true);			  
	}
	   
	// Update Help button
	if ( currentPanel.attributeExists("hide-help") ||
		(attributeExists("hide-help") &&
		(!currentPanel.attributeExists("show-help")))) 
	{
		hide(help);
	}
	else {
		show(help);			
		// Help stays disabled unless a help-button text is set on the panel or the window.
		if ((!currentPanel.attributeExists("help-button") &&
			!attributeExists("help-button")) ||
			currentPanel.attributeExists("disable-help") ||
			(attributeExists("disable-help") &&
			(!currentPanel.attributeExists("enable-help")))) 
			help.setEnabled(false);
		else
			help.setEnabled(true);		  
	} 
	
	// Update Undo button
	if ( currentPanel.attributeExists("hide-undo") ||
		(attributeExists("hide-undo") &&
		(!currentPanel.attributeExists("show-undo")))) 
	{	
		hide(undo);
	}
	else {
		show(undo);
		if (currentPanel.attributeExists("disable-undo") ||
			(attributeExists("disable-undo") &&
			(!currentPanel.attributeExists("enable-undo")))) 
			undo.setEnabled(false);
		else
			undo.setEnabled(true);							
	}
   
   	   
	// Update Extra button
	if ( currentPanel.attributeExists("hide-extra") || 
	   (attributeExists("hide-extra") &&
		   (!currentPanel.attributeExists("show-extra"))) ||
	   (!(currentPanel.attributeExists("extra-button") ||
		  attributeExists("extra-button"))) ) 
	{
		hide(extra);
	}
	else {
		// Extra is shown only when some extra-button text exists on the panel or the window.
		show(extra);
		if ((currentPanel.attributeExists("disable-extra")) ||
			(attributeExists("disable-extra") &&
			(!currentPanel.attributeExists("enable-extra")))) 
			extra.setEnabled(false);
		else 
			extra.setEnabled(true);						
	}
	
	// Update divider lines
	if ( attributeExists("hide-divider") ||
	   ((!help.isVisible()) && (!undo.isVisible()) &&
		(!extra.isVisible()) && (!previous.isVisible()) &&
		(!next.isVisible()) && (!exit.isVisible()))) 
	{
	   // The divider lines hide with hide-divider or when all six buttons are hidden.
	   darkLine.setVisible(false);
	   lightLine.setVisible(false);
	}
	else {
  	   darkLine.setVisible(true);
  	   lightLine.setVisible(true);  	
	}
  }  

  private boolean useSavedValues() {
	
	boolean rc = false;

	// use-saved-values takes saved state without asking. Otherwise the user is asked, and any
	// answer but 2 counts as yes. A declined file is deleted only when this window is the value
	// saver.
	if (valueSaver.savedValuesExist()) {
		// Check for driver value
		if (attributes.attributeExists("use-saved-values")) {
			rc = true;
		} 
		else {
			// Ask user if they want to use stored values
			String msg = SGFunctions.getTranslatedString("OLD_DATA_EXISTS");
			int result = showMessage("TaskGuide", msg, XMsgBox.YES_NO_DIALOG);
			
			rc = (result != XMsgBox.NO_RESULT);	    	    
		}

		if ((!rc) && (valueSaver == this)){
			File dataFile = new File(dataFileName);
			dataFile.delete();
    }
	}
	return rc;
  }  
  
  /**
   * Gets the variable set associated with the TaskGuide program
   * @return the variable set associated with this program
   */
   public XVariableSet variables(){
   		return variables;	
   } 
  
  public void writeValues(){
  	
    // Applets write nothing. The file named by dataFileName is overwritten with the current state.
    if (!isAnApplet) {
    	
      String values = getScriptState();
      
      try {
	    	File valueFile = new File(dataFileName);
      	FileWriter writer = new FileWriter(valueFile);
      	writer.write(values);
      	writer.close();
      	
      }
      catch(IOException ioe) {
      	System.err.println(ioe);
      }
    }
  }
}
