/*
 * Forwards Enter to the owning SmartGuideWindow: action events from text components and VK_ENTER
 * key presses from any component both call processEnter with that component.
 */
package alririo;

import java.awt.Component;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class XEnterListener implements KeyListener, ActionListener {

   private SmartGuideWindow alririo = null;

   public XEnterListener(SmartGuideWindow sgwin) {
     alririo = sgwin;
   }
      
   public void actionPerformed(ActionEvent e) {

     Component c = (Component)e.getSource();
     if (c instanceof TextComponent) {
        alririo.processEnter(c);
     }
   }

   public void keyPressed(KeyEvent e) {
     if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        alririo.processEnter(e.getComponent());
     }
   }

   /**
    * Only key presses are handled; releases and typed characters are ignored.
    */
   public void keyReleased(KeyEvent e) {
   }

   public void keyTyped(KeyEvent e) {
   }
}
