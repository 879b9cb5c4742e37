/*
 * Runs the default-package SmartGuide applet inside an ordinary Frame, supplying
 * java.lang.reflect.Proxy implementations of AppletStub and AppletContext. The stub answers the
 * two parameters and both base URLs with the script's directory. The context records every
 * showDocument call, so the test can check which page Cancel asked the browser to show.
 */
package alririo;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The guide runs in a page as the applet SmartGuide; the test plays the page's part.
 */
public class AppletTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void theAppletRunsTheNamedScriptAndCancelShowsTheCancelPage() throws Exception {
		String script = Gui.write("guide.sgs",
			"<alririo title=Web>\n"
			+ "<panel name=p1 next=p2><title>Start</title><p>In applet: %sg-is-in-applet%.</panel>\n"
			+ "<panel name=p2><title>End</title><p>Second panel.</panel>\n");
		Gui.write("bye.html", "<html>Bye</html>");
		// Both relative names, guide.sgs and bye.html, resolve against this directory URL.
		URL base = new File(script).getParentFile().toURI().toURL();
		Vector shown = new Vector();
		AppletContext context = (AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AppletContext.class }, (proxy, method, args) -> {
				// Only showDocument is recorded; every other context call returns null.
				if (method.getName().equals("showDocument"))
					shown.addElement(args[0]);
				return null;
			});
		AppletStub stub = (AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AppletStub.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "getParameter":
					// Only filename and cancelURL have values; any other parameter name gets null.
					return args[0].equals("filename") ? "guide.sgs" : args[0].equals("cancelURL") ? "bye.html" : null;
				case "getCodeBase":
				case "getDocumentBase":
					return base;
				case "getAppletContext":
					return context;
				case "isActive":
					// isActive returns a primitive boolean, so the handler must return a Boolean;
					// a null return for a primitive result makes the proxy throw
					// NullPointerException.
					return Boolean.TRUE;
				default:
					return null;
				}
			});
		// Loaded by name through reflection because a class in a package cannot import SmartGuide
		// from the default package.
		Applet applet = (Applet)Class.forName("SmartGuide").getDeclaredConstructor().newInstance();
		// The stub is set before init so that getParameter and the base URLs answer from the very
		// first call.
		applet.setStub(stub);
		Frame page = new Frame("page");
		page.add(applet);
		page.setSize(640, 480);
		page.setVisible(true);
		// The test calls init and then start itself, in the order a browser uses.
		applet.init();
		applet.start();
		page.validate();
		Gui.idle();

		// sg-is-in-applet must read true when the guide runs as an applet.
		Gui.waitFor("first panel", () -> Gui.text(page).contains("In applet: true."));
		Gui.click(Gui.button("Next"));
		Gui.waitFor("second panel", () -> Gui.text(page).contains("Second panel."));
		Gui.click(Gui.button("Cancel"));
		Gui.waitFor("cancel page", () -> shown.size() > 0);
		// showDocument must receive cancelURL resolved against the base URL.
		assertEquals(new URL(base, "bye.html"), shown.elementAt(0));
	}
}
