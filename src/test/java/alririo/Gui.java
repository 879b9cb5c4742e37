/*
 * Test helper shared by all the guide tests. It writes scripts into one temp folder, opens a
 * SmartGuideFrame and drives it with a java.awt.Robot through real mouse and key events. Every
 * click and typing call waits for the event queue to go idle, and idle rethrows any exception
 * caught on another thread by the default handler it installs on first use. Lookups walk the live
 * component tree: window finds a showing window by class, button and find match Button labels
 * without angle brackets, all collects components of a type, and text joins what labels, rich text
 * and fields show.
 */
package alririo;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Drives the real guide window as a user would: real mouse clicks and keys through a Robot, and
 * reads what the windows show.
 */
public class Gui {

	/**
	 * Created by the first idle call; click calls idle before using it, but key and direct uses
	 * rely on an earlier call.
	 */
	static Robot robot;
	/**
	 * One temp folder per JVM, made by the first write and reused after.
	 */
	static File dir;
	/** An exception thrown on the event thread, failing the test at the next idle. */
	static Throwable failure;

	/** Writes a file into the test folder and returns its path. */
	static String write(String name, String text) throws Exception {
		if (dir == null)
			dir = Files.createTempDirectory("guide").toFile();
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return f.getPath();
	}

	/** Writes a 7x5 GIF into a sub-folder of the test folder. */
	static void gif(String folder, String name) throws Exception {
		// Writes an empty file named x only to learn the test folder, creating the folder if
		// needed.
		File f = new File(new File(write("x", "")).getParentFile(), folder);
		f.mkdir();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(7, 5, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", new File(f, name));
	}

	/** Opens a guide as TaskGuide does, without the exit at the end. */
	static SmartGuideFrame open(String... args) throws Exception {
		// Clears any failure from an earlier test so that it is not blamed on this one.
		failure = null;
		SmartGuideFrame frame = new SmartGuideFrame(args);
		frame.start();
		frame.setVisible(true);
		idle();
		return frame;
	}

	static void idle() throws Exception {
		if (robot == null) {
			robot = new Robot();
			robot.setAutoDelay(20);
			// The X11 text field peer paints through a Swing field parented to the AWT field's
			// container; a repaint that comes after the panel is removed throws in RepaintManager.
			// The guide uses no Swing, so that one is the toolkit's and not a failure.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
				// Any other exception from any thread is kept and becomes an AssertionError at the
				// next idle.
				if (!(e instanceof ThreadDeath) && !(e instanceof NullPointerException
						&& java.util.Arrays.toString(e.getStackTrace()).contains("javax.swing.RepaintManager")))
					failure = e;
			});
		}
		// Waits for idle, sleeps 300 ms, then waits again, so events posted during the sleep are
		// handled too.
		robot.waitForIdle();
		Thread.sleep(300);
		robot.waitForIdle();
		if (failure != null)
			throw new AssertionError("uncaught on " + failure, failure);
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		// Polls every 100 ms up to 100 times, so a condition gets about ten seconds before the
		// test fails.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out waiting for " + what);
		// The final idle also surfaces any failure thrown while waiting.
		idle();
	}

	/** The window of that type on show, or null. */
	static <T extends Window> T window(Class<T> type) {
		// Returns the first match in getWindows order, skipping hidden and disposed windows.
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** A button on any window on show, by its label without the arrows. */
	static Button button(String label) {
		for (Window w : Window.getWindows())
			if (w.isShowing()) {
				// The first showing window that holds a matching button wins.
				Component c = find(w, label);
				if (c != null)
					return (Button)c;
			}
		return null;
	}

	static Component find(Container parent, String label) {
		for (Component c : parent.getComponents()) {
			// A label such as Next > matches Next once the arrows and surrounding spaces are
			// stripped.
			if (c instanceof Button && c.isShowing()
					&& ((Button)c).getLabel().replace("<", "").replace(">", "").trim().equals(label))
				return c;
			// The search is depth first, so a button earlier in the tree wins over a later one.
			if (c instanceof Container) {
				Component found = find((Container)c, label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** All components of a type under the parent, in tree order. */
	static <T> java.util.List<T> all(Container parent, Class<T> type) {
		java.util.List<T> list = new java.util.ArrayList<T>();
		for (Component c : parent.getComponents()) {
			// A container that matches the type is added before its own children.
			if (type.isInstance(c))
				list.add(type.cast(c));
			if (c instanceof Container)
				list.addAll(all((Container)c, type));
		}
		return list;
	}

	/** The text shown under the parent: labels, rich text and fields. */
	static String text(Container parent) {
		StringBuffer sb = new StringBuffer();
		// Every showing component adds a newline, but only the kinds below add text.
		for (Component c : all(parent, Component.class)) {
			if (!c.isShowing())
				continue;
			// Rich text is the joined text of its style strings, so bold and plain runs join
			// without separators.
			if (c instanceof XMultiLineLabel)
				for (Object s : ((XMultiLineLabel)c).styleStrings)
					sb.append(((XTextStyleString)s).text);
			else if (c instanceof XGroupBox)
				sb.append(((XGroupBox)c).getTitle());
			else if (c instanceof Label)
				sb.append(((Label)c).getText());
			else if (c instanceof TextComponent)
				sb.append(((TextComponent)c).getText());
			sb.append('\n');
		}
		return sb.toString();
	}

	static void click(Component c) throws Exception {
		Point p = c.getLocationOnScreen();
		// Clicks the centre of the component.
		click(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
	}

	static void click(int x, int y) throws Exception {
		// Waits first so that earlier events finish before the press.
		idle();
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		idle();
	}

	/** Clicks into the field, then types the text. */
	static void type(Component field, String text) throws Exception {
		// The click puts the focus in the field; existing text is not cleared first.
		click(field);
		for (char ch : text.toCharArray()) {
			int code = KeyEvent.getExtendedKeyCodeForChar(ch);
			// Shift is held only for upper-case letters, so A is sent as shift plus the A key.
			boolean shift = Character.isUpperCase(ch);
			if (shift)
				robot.keyPress(KeyEvent.VK_SHIFT);
			robot.keyPress(code);
			robot.keyRelease(code);
			if (shift)
				robot.keyRelease(KeyEvent.VK_SHIFT);
		}
		idle();
	}

	static void key(int code) throws Exception {
		robot.keyPress(code);
		robot.keyRelease(code);
		idle();
	}

	static void closeAll() throws Exception {
		// Disposes on the event thread and waits for it to finish, so the next test sees none of
		// these windows.
		java.awt.EventQueue.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
