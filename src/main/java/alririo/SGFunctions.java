package alririo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public abstract class SGFunctions implements SGStrings
{
	/**
	 * The entries are applied in this order by processSymbols, so one entry's output can be
	 * matched by a later one. "&amp;pct;" becomes "&pct;" and then "%", while "&amp;lt;" ends as a
	 * literal "&lt;" because the "&lt;" pass has already run.
	 */
	private static String[][] symbols =
		{
			{"&lt;"   , "<" },
			{"&lt."   , "<" },
			{"&gt;"   , ">" },
			{"&gt."   , ">" },
			{"&amp;"  , "&" },
			{"&amp."  , "&" },
			{"&pct;"  , "%" },
			{"&pct."  , "%" },
		    {"&quot;" , "\"" },
		    {"&quot." , "\"" },
		    {"&rbl;"  , " " },
		    {"&rbl."  , " " },
		    {"&accel;", "" },
		    {"&accel.", "" },
		    {"&crlf;" , "\n" },
		    {"&crlf." , "\n" },
		    {"&fs;"   , File.separator },
		    {"&fs."   , File.separator },
		};

  private static final String FILE_PREFIX_FOR_RESOURCE_BUNDLE = "alririo.Resources";
  private static final String FILE_PREFIX_FOR_DEFAULT_RESOURCE_BUNDLE = "alririo.Resources_en_US";
  private static ResourceBundle ourResourceBundle = null;
  private static String baseURL = null;
  private static long lastTime = System.currentTimeMillis();

	/**
	 * Shared by getInstanceOfClass; the other lookups create their own XClassLoader.
	 */
	private static XClassLoader classLoader = null;
	static
	{
		classLoader = new XClassLoader();
	}


	/**
	 * The weights are taken as whole numbers and widened to the double fields.
	 */
	public static void buildConstraints(GridBagConstraints gbc,
							  int gx,
							  int gy,
							  int gw,
							  int gh,
							  int wx,
							  int wy,
							  int gfill,
							  int ganchor
							 )
	{
		gbc.gridx = gx;
		gbc.gridy  = gy;
		gbc.gridwidth  = gw;
		gbc.gridheight = gh;
		gbc.weightx    = wx;
		gbc.weighty    = wy;
		gbc.fill       = gfill;
		gbc.anchor     = ganchor;
	}


	/**
	 * Verifies the URL by default, so unreachable names give null.
	 */
	public static URL createURL(String fileName, SmartGuideWindow parentWindow)
	{
		return createURL(fileName, parentWindow, true);
	}

	// Given a partial or full url (or absolute file name), primarily relative to
	// the caller's own url, return a URL object.  If verifyURL is set, the URL is
	// only returned when a connection to it can be made.
	public static URL createURL(String fileName, SmartGuideWindow parentWindow, boolean verifyURL)
	{
		URL returnURL = null;
		String path = "";
		String lastPath = "";
		fileName = fileName.replace('\\','/');

		// Check for a class name prior to creating the file

		int openIndex = -1;
		int closeIndex = -1;
		String searchParm = null;

		// The begin and end brackets.

		openIndex = fileName.indexOf("[");
		closeIndex = fileName.indexOf("]");
		// A bracketed suffix, as in "help.html [cp]" or "help.html [Foo.class]", is split off as
		// the search parameter. Empty brackets "[]" stay part of the name.
		if (     openIndex >= 0
			  && closeIndex > 0
			  && closeIndex > openIndex+1
		   )
		{
			searchParm = fileName.substring(openIndex+1,closeIndex)
			         .trim();
			fileName = fileName.substring(0,openIndex)
			                   .trim();
		}

		// If there's a colon with at least one letter in front of it, then assume a
		// url header was coded, so use only the fileName as coded.
		int pos = fileName.indexOf(":"); //should also check for drive letter: "C:/"
		// A colon at index 0 or 1 is not taken as a scheme, so a drive-letter path like
		// "C:/dir/a.html" falls through to the file lookup below.
		if (pos > 1)
		{
			try
			{
				returnURL = new URL(fileName);
			} catch (MalformedURLException e1)
			{
				returnURL = null;
			}
		}
		else
		{

			// If the parentWindow is an application, this could be a file name fqn.

			if (    returnURL == null
					&& !parentWindow.isAnApplet()
			   )
			{
				// Only applications look for a local file. A file that exists becomes a file: URL
				// on its canonical path.
				try
				{
					// If it's a file, this will verify its existence.
					File file = new File(fileName);
					if (file.exists())
					{
						String fqFileName = file.getCanonicalPath()
							.replace('\\', '/');
						returnURL = new URL("file:" + fqFileName);
					}
				}catch (Exception e)
				{
					returnURL = null;
				}
			}

			// Search the CLASSPATH or the resources of a named class.

			if (     returnURL == null
			      && searchParm != null
			   )
			{
				// For class files or archives, no verification needed.

				if (searchParm.equalsIgnoreCase("cp"))
				{
					// Check the classpath for it.

					returnURL = ClassLoader.getSystemResource(fileName);
				}
				else
				if (searchParm.endsWith(".class"))
				{
					// Strip the ".class" extension to get the class name.

					searchParm = searchParm.substring(0,searchParm.length()-6);

					XClassLoader classLoader = new XClassLoader();
					Class newClass;

					newClass = null;
					try
					{
						newClass = classLoader.loadClass(searchParm);

					} catch (ClassNotFoundException cnf)
					{
						System.err.println(cnf);
						newClass = null;
					}
					if (newClass == null)
					{
						// An unloadable class ends the lookup with null, without verification.
						return null;
					}
					returnURL = newClass.getResource(fileName);
				}
			}

			// The assumption is that it's a sub or cousin directory to the alririo
			// in one way or another.  Check the codeBase, then the documentBase,
			// if we haven't done a URL yet.

			if (returnURL == null)
			{
				// baseURL is static and shared by every window. It is set by the first URL that
				// can be constructed, not by one that was verified, and from then on every
				// relative name is resolved only against it.
				if (baseURL == null)
				{
					// We haven't yet found a valid baseURL to work from yet.  Try one
					// starting from the application's codeBase.

					try
					{
						path = parentWindow.getCodeBase()
						.toString()
						.replace('\\', '/');
					}catch (NullPointerException e)
					{
						path = "";
					}
					path = path.substring(0, path.lastIndexOf("/") + 1);
					lastPath = path;
					try
					{
						// If we can create a URL with a part of the current path, then
						// that must be a good one.

						returnURL = new URL(path + fileName);
						if (returnURL != null)
						{
							baseURL = path;
						}
					}catch (Exception e)
					{
						returnURL = null;
					}

					// If the URL couldn't be created, try it again with the
					// application's documentBase.

					if (returnURL == null)
					{
						try
						{
							path = parentWindow.getDocumentBase()
							.toString()
							.replace('\\', '/');
						}catch (NullPointerException e)
						{
							path = "";
						}
						path = path.substring(0, path.lastIndexOf("/") + 1);

						// The documentBase is only tried when its directory differs from the
						// codeBase one.
						if (!path.equals(lastPath))
						{
							try
							{
								// If we can create a URL with a part of the current path,
								// then that must be a good one.

								returnURL = new URL(path + fileName);
								if (returnURL != null)
								{
									baseURL = path;
								}
							}catch (Exception e)
							{
								returnURL = null;
							}
						}
					}
				}
				else
				{
					// We know what to put in front of the fileName, so let's just do it!
					// If it fails here, return null.
					try
					{
						returnURL = new URL(baseURL + fileName);
					}catch (MalformedURLException e)
					{
						return null;
					}
				}
			}
		} // end else

		// See if the file exists.  If not, return a null instead of a tempURL.

		if (verifyURL)
		{
			returnURL = verifyURL(returnURL);
		}
		return returnURL;
	}

	/**
	 * Loads baseName plus a locale suffix as a .properties resource of the class SmartGuide,
	 * dropping one "_" part at a time. For "alririo.Resources" and en_US it tries
	 * alririo/Resources_en_US.properties, then alririo/Resources_en.properties, then
	 * alririo/Resources.properties. After that it throws MissingResourceException naming the last
	 * name tried. It returns null when SmartGuide can't be loaded.
	 */
	public static ResourceBundle getBundle(String baseName, Locale locale)
											throws MissingResourceException
	{
		ResourceBundle bundle = null;
		Class baseClass;
		String localeStr = "_" + locale.toString();
		String baseFileName = baseName.replace('.','/');
		Object lookup = null;

		try
		{
			baseClass = Class.forName("SmartGuide");
		}catch (Exception e)
		{
			return null;
		}
		while (true)
		{
			String searchName = baseFileName + localeStr + ".properties";
			InputStream stream = baseClass.getResourceAsStream(searchName);
			if (stream != null)
			{
				stream = new BufferedInputStream(stream);
				try
				{
					lookup = new PropertyResourceBundle(stream);
					break;
				}catch (Exception e)
				{
					// ignore, we just go up one level.
				}finally
				{
					try
					{
						stream.close();
					}catch (IOException e)
					{
					}
				}
			}
			// A stream that fails to parse is treated like a missing one.
			int lastUnderbar = localeStr.lastIndexOf('_');
			if (lastUnderbar == -1)
			{
				throw new MissingResourceException(searchName, searchName, "");
			}
			localeStr = localeStr.substring(0, lastUnderbar);
		}
		bundle = (ResourceBundle)lookup;
		return bundle;
	}

	public static String getDriverBanner()
	{
		return getTranslatedString("DRIVER_BANNER") + " " + "1.1.44(pr2)";
	}

	/**
	 * Names starting with "http:" are loaded as given. Otherwise a "&locale;" prefix turns on
	 * locale directory lookup, and a bracketed suffix selects a class ("[Foo.class]") or a zip or
	 * jar archive to load from. Returns null when nothing is found.
	 */
	public static Image getImage(String imageName, SmartGuideWindow parentWindow)
	{
		URL url = null;
		String localeBase = Locale.getDefault() + File.separator;
		String langBase   = Locale.getDefault()
		                          .getLanguage() + File.separator;
		String enUSBase   = "en_US" + File.separator;
		String tryImage = "";
		String imagePath = "";
		String plusPath  = "";
		String archiveName = "";
		boolean bUseLocale = false;
		boolean bUseZip    = false;
		boolean bUseClass  = false;
		Image img = null;

		imageName = imageName.replace('\\','/');

		if (imageName.startsWith("http:"))
		{
			url = createURL(imageName,parentWindow);
			if (url != null)
			{
				img = Toolkit.getDefaultToolkit().getImage(url);
			}
		}
		else
		{

			if (imageName.startsWith("&locale;"))
			{
				// Eight is the length of "&locale;".
				imageName = imageName.substring(8);
				bUseLocale = true;
			}
			int openIndex = -1;
			int closeIndex = -1;

			// The begin and end brackets.

			openIndex = imageName.indexOf("[");
			closeIndex = imageName.indexOf("]");
			if (     openIndex >= 0
			     && closeIndex > 0
			     && closeIndex > openIndex+1
			   )
			{
				archiveName = imageName.substring(openIndex+1,closeIndex)
				                      .trim();
				imageName = imageName.substring(0,openIndex)
				                     .trim();

				// Since we had an archiveName in the imageName, the image is loaded
				// either from the resources of a class or from a zip or jar archive.
				if (archiveName.endsWith(".class"))
				{
				  archiveName = archiveName.substring(0,archiveName.length()-6);
				   bUseClass = true;
			  }
				else
				{
				   bUseZip = true;
				}


			}

			if (imagePath.length() == 0)
			{
				int x = imageName.lastIndexOf("/");
				if (x >= 0)
				{
					imagePath = imageName.substring(0, x+1);
					imageName = imageName.substring(x+1);
					// A relative path with a directory, such as "img/a.gif", is kept as plusPath
					// under the script base. An absolute one ("/x/a.gif" or "C:/x/a.gif") is used
					// as it stands and turns the locale lookup off.
					if (      imagePath.length() > 1
							  && imagePath.charAt(0) != '/'
							  && imagePath.charAt(1) != ':'
					   )
					{
						plusPath = imagePath;
						imagePath = parentWindow.getScriptBase();
					}
					else
					{
						bUseLocale = false;
					}
				}
				else
				{
					// A bare name inside an archive is looked up at the archive root.
					if (!bUseZip)
					{
						imagePath = parentWindow.getScriptBase();
					}
				}
			}

			int x = imageName.lastIndexOf("/");
			if (x >= 0)
			{
				imageName = imageName.substring(x + 1);
			}

			if (bUseZip)
			{
				// The order of tries is: the full locale directory (e.g. "de_DE/" for a German
				// default locale where the separator is "/"), then the language directory "de/",
				// then the base directory, then "en_US/".
				if (bUseLocale)
				{
					tryImage = imagePath + localeBase + plusPath + imageName;
					img = imageFromZip(archiveName, tryImage);
					if (img == null)
					{
						tryImage = imagePath + langBase + plusPath + imageName;
						img = imageFromZip(archiveName, tryImage);
						if (img == null)
						{
							tryImage = imagePath + plusPath + imageName;
							img = imageFromZip(archiveName, tryImage);
							if (img == null)
							{
								tryImage = imagePath + enUSBase + plusPath + imageName;
								img = imageFromZip(archiveName, tryImage);
							}
						}
						else
						{
							imagePath = imagePath + langBase;
						}
					}
					else
					{
						imagePath = imagePath + localeBase;
					}
					bUseLocale = false;
				}
				else
				{
					tryImage = imagePath + plusPath + imageName;
					img = imageFromZip(archiveName,tryImage);
				}
			}
			else
			if (bUseClass)
			{
		    XClassLoader classLoader = new XClassLoader();
		    Class newClass;

		    newClass = null;
		    try
		    {
			    newClass = classLoader.loadClass(archiveName);

		    } catch (ClassNotFoundException cnf)
		    {
			    System.err.println(cnf);
			    newClass = null;
		    }
		    if (newClass != null)
		    {
        	// The name has already lost its directory, so it resolves against the class's own
        	// package.
        	url = newClass.getResource(imageName);
		    }

		    if (url != null)
			  {
					img = Toolkit.getDefaultToolkit().getImage(url);
		    }
			}
			else
			{
        // Same locale fallback order as for archives, but each try goes through createURL.
        if (bUseLocale)
				{
					tryImage = imagePath + localeBase + plusPath + imageName;
					url = createURL(tryImage,parentWindow);
					if (url == null)
					{
						tryImage = imagePath + langBase + plusPath + imageName;
						url = createURL(tryImage,parentWindow);
						if (url == null)
						{
							tryImage = imagePath + plusPath + imageName;
							url = createURL(tryImage,parentWindow);
							if (url == null)
							{
								tryImage = imagePath + enUSBase + plusPath + imageName;
								url = createURL(tryImage,parentWindow);
							}
						}
						else
						{
							imagePath = imagePath + langBase;
						}
					}
					else
					{
						imagePath = imagePath + localeBase;
					}
					bUseLocale = false;
				}
				else
				{
					tryImage = imagePath + plusPath + imageName;
					url = createURL(tryImage,parentWindow);
				}
				if (url != null)
				{
					img = Toolkit.getDefaultToolkit().getImage(url);
				}
			}
		}
		return img;
	}

	/**
	 * A bracketed suffix names the source. "[Foo.class]" reads a resource through that class and
	 * returns null if the class or resource is missing. Any other suffix is a zip or jar file, and
	 * a missing entry there is an IOException. Without brackets the name is opened as a plain
	 * file.
	 */
	public static InputStream getInputStream(String fileName)
															  throws IOException
	{
		String archiveName = "";
		// The begin and end brackets.

		int openIndex = fileName.indexOf("[");
		int closeIndex = fileName.indexOf("]");
		if (     openIndex >= 0
		      && closeIndex > 0
		      && closeIndex > openIndex+1
		      )
		{
			archiveName = fileName.substring(openIndex+1,closeIndex)
			                      .trim();
			fileName = fileName.substring(0,openIndex)
			                   .trim();
		}
		if (archiveName.trim().length() > 0)
		{
			// Zip entry and resource names use '/', so backslashes are converted only on these
			// paths.
			fileName = fileName.replace('\\','/');

			if (archiveName.endsWith(".class"))
			{
			  archiveName = archiveName.substring(0,archiveName.length()-6);
		    XClassLoader classLoader = new XClassLoader();
		    Class newClass;

		    newClass = null;
		    try
		    {
			    newClass = classLoader.loadClass(archiveName);

		    } catch (ClassNotFoundException cnf)
		    {
			    System.err.println(cnf);
			    newClass = null;
		    }
        if (newClass == null)
        {
        	return null;
        }
        URL sgsFile = newClass.getResource(fileName);
        if (sgsFile == null)
        {
	        return null;
        }
        return sgsFile.openStream();
      }
			else
			{
				final ZipFile archive = new ZipFile(archiveName);
				ZipEntry entry = archive.getEntry(fileName);
				if (entry == null)
				{
					archive.close();
					throw new IOException("\"" + fileName + "\"" + " not found in " + archive + "!");
				}
				// Closing the returned stream closes the archive too.
				return new FilterInputStream(archive.getInputStream(entry))
				{
					public void close() throws IOException
					{
						super.close();
						archive.close();
					}
				};
			}
		}
		else
		{
			return new FileInputStream(fileName);
		}
	}

	public static Object getInstanceOfClass(String className)
	{
		// Strip the ".class" extension to get the class name.
		if (className.endsWith(".class"))
		{
			className = className.substring(0,className.length()-6);
		}
		Object o = null;
		try
		{
			o = classLoader.getInstance(className);

		} catch (ClassNotFoundException cnf)
		{
			System.err.println(cnf);
			o = null;
		}
		return o;
	}

	/**
	 * "{1}" in the translated text is replaced with the file name.
	 */
	public static String getNoPanelsSGML(String fileName)
	{
		return
			"<alririo>"
			+ "<title>" + getDriverBanner() + "</title>"
			+ "<panel name=p1>"
			+ "<title>" + getTranslatedString("ALRIRIO_ERROR") + "</title>"
			+ "<p>" + strChange(getTranslatedString("NO_PANELS_FOUND"), "{1}", fileName)
			+ "</panel>"
			+ "</alririo>"
		;
	}

	public static String getScriptNotFoundSGML(String fileName)
	{
		return
			"<alririo>"
			+ "<title>" + getDriverBanner() + "</title>"
			+ "<panel name=p1>"
			+ "<title>" + getTranslatedString("ALRIRIO_ERROR") + "</title>"
			+ "<p>" + strChange(getTranslatedString("DEFAULT_PANEL_TEXT"), "{1}", fileName)
			+ "</panel>"
			+ "</alririo>"
		;
	}

	public static String getTranslatedString(String inputKey)
	{
		// The bundle is loaded once, for the default locale at the first call. If it is missing,
		// "" is returned and loading is tried again on the next call.
		if (ourResourceBundle == null)
		{
			Locale locale = Locale.getDefault();
			try
			{
				ourResourceBundle = ResourceBundle.getBundle(FILE_PREFIX_FOR_RESOURCE_BUNDLE, locale);
			}catch (MissingResourceException mre)
			{
				System.err.println(mre);
			  	return "";
  		}
		}
		// An unknown key throws MissingResourceException.
		return ourResourceBundle.getString(inputKey);
	}

	public static String getUsageSGML()
	{
		return
			"<alririo>"
			+ "<title>" + getDriverBanner() + "</title>"
			+ "<panel name=p1>"
			+ "<title>" + getTranslatedString("USAGE") + "</title>"
			+ "<p>java TaskGuide " + getTranslatedString("INVOKE") + "<p>"
			+ "jre TaskGuide " + getTranslatedString("INVOKE")
			+ "</panel>"
			+ "</alririo>"
		;
	}

	/**
	 * Returns null when the entry is absent or an IOException occurs.
	 */
	public static Image imageFromZip(String zipFile, String imageName)
	{
		imageName = imageName.replace('\\','/');

		Image img = null;
		ZipFile zip = null;
		ZipInputStream zin = null;
		try
		{
			zip = new ZipFile(zipFile);
			ZipEntry entry = zip.getEntry(imageName);
			if (entry == null)
			{
				return null;
			}
			// The buffer is sized from the entry's uncompressed size.
			int size = (int)entry.getSize();

			byte[] b = new byte[size];
			// Deflated entries are read by scanning a fresh ZipInputStream from the start of the
			// file until the name matches.
			if (entry.getMethod() == ZipEntry.DEFLATED)
			{
				zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
				boolean done = false;
				// Position the stream at the wanted entry.
				while (!done && (entry = zin.getNextEntry()) != null)
				{
					if (entry.getName().equals(imageName))
					{
						done = true;
					}
				}
				if (entry == null)
				{
					return null;
				}
				int x = 0;
				int count = 0;
				while ((x = zin.read()) != -1)
				{
					b[count++] = (byte)x;
				}
			}
			else
			{
				InputStream inp = zip.getInputStream(entry);
				inp.read(b);
			}
			img = Toolkit.getDefaultToolkit().createImage(b);
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			// The image holds its own bytes, so the archive and the scanning stream are closed on
			// every path; closing the archive also closes the entry stream.
			try
			{
				if (zin != null)
					zin.close();
				if (zip != null)
					zip.close();
			}
			catch (IOException e)
			{
			}
		}
		return img;
	}



	// Replaces each exit enclosed in backquotes with its value, and resolves the
	// variables in the text in front of it.
	public static String processExits(String string, XVariableSet vars, Hashtable objects)
	{
		return processExits(string, vars, objects, true);
	}

	public static String processExits(String string, XVariableSet vars, Hashtable objects, boolean allowEmptyVars)
	{
		int firstIndex=0;
		int secondIndex=0;

		firstIndex = string.indexOf("`");
		secondIndex = string.indexOf("`",firstIndex + 1);
		if (     firstIndex >= 0
		      && secondIndex >= 0
		   )
		{
			String before = string.substring(0,firstIndex);  // all chars before first `
			String after  = string.substring(secondIndex+1); // all chars after second `

			// Text shorter than two characters can't hold a %name% pair, so it isn't processed.
			if (before.length() > 1)
			{
				before = processVars(before, vars, objects, allowEmptyVars);
			}

			// An empty pair of backquotes is dropped.
			if (secondIndex > firstIndex+1)
			{
				String exitIn  = string.substring(firstIndex+1, secondIndex); // all chars between
				// The exit's output goes in after the text before it was processed, so % signs in
				// the output are kept as they are.
				String exitOut = valueFromExit(exitIn,vars,objects);
				// Go check for more exits in the "after".
				string = before + exitOut + processExits(after, vars, objects, allowEmptyVars);
			}
			else
			{
				string = before + processExits(after, vars, objects, allowEmptyVars);
			}
			return string;
		}
		else
		{
			// Without a complete backquote pair, a lone backquote is left in place.
			return processVars(string, vars, objects, allowEmptyVars);
		}
	}

	// Processes exits and variables, then replaces the special symbols.
	public static String processSymbols(String string, XVariableSet vars, Hashtable objects)
	{
		return processSymbols(string, vars, objects, true);
	}

	public static String processSymbols(String string, XVariableSet vars, Hashtable objects, boolean allowEmptyVars)
	{
		string = processExits(string, vars, objects, allowEmptyVars);

		// These are the special symbols of the form &lt;

		for (int i=0; i<symbols.length;i++)
		{
			string = strChange(string, symbols[i][0], symbols[i][1]);
		}
		return string;
	}

	// Replaces each variable of the form %name% or %name.parms% with its value.
	public static String processVars(String string, XVariableSet vars, Hashtable objects)
	{
		return processVars(string, vars, objects, true);
	}

	public static String processVars(String string, XVariableSet vars, Hashtable objects, boolean allowEmptyVars)
	{
		int firstIndex=0;
		int secondIndex=0;

		firstIndex = string.indexOf("%");
		while (firstIndex >= 0)
		{
			secondIndex = string.indexOf("%",firstIndex + 1);
			if (secondIndex >= 0)
			{
				String before = string.substring(0,firstIndex);  // all chars before first %
				String after  = string.substring(secondIndex+1); // all chars after second %
				if (secondIndex > firstIndex+1)
				{
					String varName = string.substring(firstIndex+1, secondIndex); // all chars between
					String parms;

					// Splits at the first dot: "%name.a.b%" gives name "name" and parms "a.b". A
					// leading dot keeps the whole text as the name.
					if (varName.indexOf(".") > 0)
					{
						parms = varName.substring(varName.indexOf(".")+1);
						varName = varName.substring(0,varName.indexOf("."));
					}
					else
					{
						parms = "";
					}
					XVariableInterface var;
					String varValue;
					if (vars.variableExists(varName))
					{
						var = vars.variableWithKey(varName);
						varValue = var.value(parms);
						if (varValue.trim().length() == 0 && !allowEmptyVars)
						{
							varValue = "[empty]";
						}
					}
					else
					{
						// Unknown variables always show as "[empty]". Known ones with blank values
						// only do so when allowEmptyVars is false.
						varValue = "[empty]";
					}
					string = before + varValue + after;
					// Scanning resumes after the inserted value, so a % inside a value is never
					// expanded.
					secondIndex = before.length() + varValue.length();
				}
				else
				{
					// "%%" has an empty name and is simply removed.
					string = before + after;
					secondIndex = before.length();
				}
				firstIndex = string.indexOf("%", secondIndex);
			}
			else // missing terminating %, no further processing
			{
				firstIndex = -1;
			}
		}
		return string;
	}

	public static String runExit(String className, String arguments, XVariableSet variables, Hashtable objects)
	{
		// Returned as it is when the class can't be loaded or isn't a SmartGuideExit.
		String returnString = getTranslatedString("INVALIDDATA_TITLE") + ": java " + className + " " + arguments;
		Object newInstance = SGFunctions.getInstanceOfClass(className);
		if (newInstance instanceof SmartGuideExit)
		{
			SmartGuideExit newExit = (SmartGuideExit)newInstance;
			returnString = newExit.go(variables, objects, arguments);
		}
		return returnString;
	}

	public static String strChange(String string, String from, String to)
	{
		String before = "";
		String after  = "";
		int index = string.indexOf(from);
		while (index >= 0)
		{
			before = string.substring(0,index);
			after  = string.substring(index+from.length());
			string = before + to + after;
			// Searching resumes after the inserted text, so a replacement that contains from is
			// not replaced again.
			index = string.indexOf(from,index+to.length());
		}
		return string;
	}

	// 	Input:   The string source.
	// 		    The string of characters to compare.
	// Output:  An int value corresponding to the character position of the first character
	//		    in the source string which doesn't match any of the characters in the
	//		    compare string, or -1 if none are found.
	//
	public static int strIndexOfAnyBut(String string, String validChars)
	{
		return strIndexOfAnyBut(string, validChars, 0);
	}

	/**
	 * Also -1 when index is at or past the end of the string.
	 */
	public static int strIndexOfAnyBut(String string, String validChars, int index)
	{
		for (int i=index; i<string.length(); i++)
		{
			if (validChars.indexOf(string.charAt(i)) == -1)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Matching ignores case and surrounding blanks; unknown names give black.
	 */
	public static Color strToColor(String sColor)
	{
		sColor = sColor.trim().toLowerCase();
		Color color = Color.black;
		if (sColor.equals("white"))
		{
			color = Color.white;
		}
		else if (sColor.equals("blue"))
		{
			color = Color.blue;
		}
		else if (sColor.equals("red"))
		{
			color = Color.red;
		}
		else if (sColor.equals("pink"))
		{
			color = new Color(255,0,255);
		}
		else if (sColor.equals("green"))
		{
			color = Color.green;
		}
		else if (sColor.equals("cyan"))
		{
			color = Color.cyan;
		}
		else if (sColor.equals("yellow"))
		{
			color = Color.yellow;
		}
		else if (sColor.equals("black"))
		{
			color = new Color(0,0,0);
		}
		else if (sColor.equals("darkgray"))
		{
			color = Color.gray;
		}
		else if (sColor.equals("darkblue"))
		{
			color = new Color(0,0,128);
		}
		else if (sColor.equals("darkred"))
		{
			color = new Color(128,0,0);
		}
		else if (sColor.equals("darkpink"))
		{
			color = new Color(128,0,128);
		}
		else if (sColor.equals("darkgreen"))
		{
			color = new Color(0,128,0);
		}
		else if (sColor.equals("darkcyan"))
		{
			color = new Color(0,128,128);
		}
		else if (sColor.equals("brown"))
		{
			color = new Color(128,128,0);
		}
		else if (sColor.equals("palegray"))
		{
			color = Color.lightGray;
		}
		return color;
	}

	/**
	 * Unparsable text gives 0, as in strToInt.
	 */
	public static double strToDouble(String strDouble)
	{
		double doubleVal = 0;
		try
		{
			double testDouble = 0;
			testDouble = Double.valueOf(strDouble)
				.doubleValue();
			doubleVal = testDouble;
		}catch (NumberFormatException e)
		{
			// default is already 0
		}
		return doubleVal;
	}

	/**
	 * Unparsable text gives 0, so a result of 0 doesn't tell a valid "0" from bad input.
	 */
	public static int strToInt(String strInt)
	{
		int integer = 0;
		try
		{
			int testInt = 0;
			testInt = Integer.parseInt(strInt);
			integer = testInt;
		}catch (NumberFormatException e)
		{
			// default is already 0
		}
		return integer;
	}

	// return a vector of elements contained in a string, delineated by the separator
	// string passed.  Return a vector with one entry in it if the separator is not found.
	public static Vector strToVector(String listString, String separator)
	{
		// Empty fields between separators are dropped, but a trailing separator adds one empty
		// element. For example, "a,,b," with "," gives "a", "b", "". An empty list string gives an
		// empty vector.
		Vector items = new Vector();
		int start = 0;
		int end = listString.indexOf(separator);
		while (start >= 0)
		{
			if (end < 0)
			{
				end = listString.length();
			}
			if (end > start)
			{
				items.addElement(listString.substring(start,end));
			}
			if (end >= listString.length()-separator.length())
			{
				start = -1;
				if (end == listString.length()-separator.length())
				{
					items.addElement("");
				}
			}
			else
			{
				start = end + separator.length();
				end = listString.indexOf(separator, start);
			}
		}
		return items;
  }

	public static String strToken(String string, int index)
	{
		return strToken(string, index, " ");
	}

	/**
	 * index counts from 1: strToken("a b c", 2) is "b". An index past the last token gives "", and
	 * one below 1 gives the first token.
	 */
	public static String strToken(String string, int index, String delim)
	{
		int begin = -1;
		int end = 0;

		if (index > strTokens(string, delim))
		{
			return "";
		}
		for (int i=1; i<index; i++)
		{
			begin = string.indexOf(delim, begin+1);
		}
		if (      index > 1
		          && begin == -1
		   )
		{
			return "";
		}
		else
		{
			end = string.indexOf(delim, begin+1);
			if (end == -1)
			{
				return string.substring(begin+1);
			}
			else
			{
				return string.substring(begin+1, end);
			}
		}
	}

	public static int strTokens(String string)
	{
		return strTokens(string, " ");
	}

	/**
	 * Counts delimiters plus one, so adjacent delimiters add empty tokens: "a  b" has 3, and ""
	 * has 1.
	 */
	public static int strTokens(String string, String delim)
	{
		int numWords = 0;
		for (int index = string.indexOf(delim);
		     index >= 0;
		     index = string.indexOf(delim, index + delim.length()))
		{
			numWords++;
		}
		numWords++;
		return numWords;
	}

	public static String strTrimFront(String string)
	{
		// Skips spaces and tabs. A string of only blanks comes back unchanged, since no position
		// is found.
		int x = strIndexOfAnyBut(string, " \t", 0);
		if (x > 0)
		{
			return string.substring(x);
		}
		return string;
	}

	/**
	 * Only spaces are removed, and an all-space string becomes "".
	 */
	public static String strTrimLeading(String str)
	{
		int len = str.length();
		int x;
		for (x=0; x<len; x++)
		{
			if (str.charAt(x) != ' ')
			{
				break;
			}
		}
		if (x >= len)
		{
			return "";
		}
		else
		{
			return str.substring(x);
		}
	}

	public static String strTrimTrailing(String str)
	{
		int len = str.length();
		for (len=str.length(); len>0; len--)
		{
			if (str.charAt(len-1) != ' ')
			{
				break;
			}
		}
		return str.substring(0, len);
	}

	  /**
	   * Width of numChars+1 'W' characters in the component's font, plus 5 pixels. For example, 10
	   * gives the width of 11 W's plus 5.
	   */
	  public static int textWidth(int numChars, Component c)
	 {
	   char pad = 'W';
	   StringBuffer str = new StringBuffer();
	  	// add one character, included a little padding
	   numChars += 1;
	  	for (int i=1; i<=numChars; str.append(pad), i++);
	   int textWidth = c.getFontMetrics(c.getFont()).stringWidth(str.toString());
	   return( textWidth + 5);          // 5 pixels padding
	}

	public static int textWidth(String text, Font font)
	{
		return Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(text);
	}

	/**
	 * The first call measures from class loading; each call restarts the count.
	 */
	public static String timeIt()
	{
		long thisTime = System.currentTimeMillis();
		String stamp = "(elapsed: " + (thisTime - lastTime) + ")";
		lastTime = thisTime;
		return stamp;
	}

	// Parse the string to look for a keyword at the beginning of the string.  If the
	// keyword is found, then take the appropriate action and return a string back.
	// The keywords are case sensitive.
	public static String valueFromExit(String string, XVariableSet vars, Hashtable objects)
	{
		int start = string.indexOf(" ");
		// With no space, or with a space at the very start, there is no keyword, and only the
		// symbols of the whole string are processed.
		if (start > 0)
		{
			String keyword = string.substring(0,start);
			// Find the end of the next white space.
			start = strIndexOfAnyBut(string, " \r\t", start+1);
			if (keyword.equals("java"))
			{
				String className;
				String arguments;

				int argsIndex = string.indexOf(" ",start);

				// If there are arguments...

				className = "";
				arguments = "";
				if (argsIndex < 0)
				{
					className = string.substring(start);
				}
				else
				{
					className = string.substring(start, argsIndex);
					arguments = string.substring(argsIndex).trim();
				}
				// Arguments use allowEmptyVars false, so a blank variable appears as "[empty]"
				// rather than vanishing.
				arguments = processSymbols(arguments, vars, objects, false);
				string = SGFunctions.runExit(className, arguments, vars, objects);
			}
			else
			if (     keyword.equals("run")
			      || keyword.equals("start")
			   )
			{
				// Commands are only run outside of an applet; otherwise the string is
				// returned unchanged.
				if (     vars.variableExists("sg-is-in-applet")
				      && vars.variableValue("sg-is-in-applet").equals("false")
				   )
				{
					String command = string.substring(start);
					// Split the command into its words first, so that each substituted
					// value stays within the word it was coded in.
					StringTokenizer tokens = new StringTokenizer(command);
					String[] cmdArray = new String[tokens.countTokens()];
					for (int i = 0; i < cmdArray.length; i++)
					{
						cmdArray[i] = processSymbols(tokens.nextToken(), vars, objects, false);
					}
					try
					{
			   		// exec does not wait for the command; the exit's value is "" once exec has
			   		// been called, even if it threw.
			   		Runtime.getRuntime().exec(cmdArray);
					}catch (IOException ioe)
					{
						System.out.println(ioe);
					}
					string = "";
				}
			}
			else
			if (     keyword.equals("cgi")
			      || keyword.equals("cgi-post")
			   )
			{
			 	// Exclude the "cgi" part of the string, and put the rest into a url string.
			 	String urlAddr = string.trim()
		                        .substring(keyword.length()+1)
		                        .trim();
			 	StringBuffer returnVal = new StringBuffer();
			 	String strLine;
			 	String parms = null;
			 	URL url = null;
			 	URLConnection connection = null;

				urlAddr = processSymbols(urlAddr, vars, objects, false);
			 	if (keyword.equals("cgi-post"))
			 	{
			 		// cgi-post sends everything after the first "?" as the request body, and the
			 		// URL keeps only the part before it.
			 		int x = urlAddr.indexOf("?");
			 		if (      x > 0
			 		          && x < urlAddr.length()
			 		   )
			 		{
			 			parms = urlAddr.substring(x+1);
						urlAddr = urlAddr.substring(0, x);
			 		}
			 	}

			 	// Create and open a URL connection to the CGI
			 	try
			 	{
				 	url = new URL(urlAddr);
			 	}catch (MalformedURLException e)
			 	{
			 		return "";
			 	}
     			// Any I/O failure makes the value "". Otherwise the response lines are joined with
     			// "\n", including one after the last line.
     			try
     			{
     				connection = url.openConnection();
     				if (keyword.equals("cgi-post"))
     				{
				        connection.setDoOutput(true);
				        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
				        writer.write(parms + "\n");
				        writer.close();
				      }

     				// Get a datainputstream from the connection.
     				BufferedReader reader = new BufferedReader(
     			                                new InputStreamReader(
     			                                new DataInputStream(connection.getInputStream())));
	     		  strLine = "";
	     		  while (true)
	     		  {
		     		  try
		     		  {
		     		  	 strLine = reader.readLine();
		     		  }catch (IOException e)
		     		  {
	 					    try
	 					    {
			     		  	   reader.close();
	 					    }catch (IOException e1)
	 					    {
	 					    // ignored at this point.
	 					    }
		     		  	return "";
	     		  	}
	     		  	if (strLine == null)
	     		  	{
	     		  	  break;
	     		  	}
	     		  	returnVal.append(strLine);
	     		  	returnVal.append("\n");
	     		  }
	     		  reader.close();
       		} catch (IOException e)
       		{
       			return "";
       		}
       		return returnVal.toString();
 		  }
 		  else
 		  {
 		  	if (keyword.equals("if"))
 		  	{
 		 		string = valueFromIf(string,vars,objects);
 		    }
			else
 		  	if (keyword.equals("set"))
 		  	{
 		 			int equalsIndex = string.indexOf("=", start);
 		 			if (equalsIndex > 0)
 		 			{
 		 				// Both sides are processed first, so the name itself may come from a
 		 				// variable. A dot splits off parms as in processVars, and the value set is
 		 				// also the exit's value.
 		 				String varName  = processSymbols(string.substring(start,equalsIndex).trim(),vars,objects);
 		 				String varValue = processSymbols(string.substring(equalsIndex+1).trim(),vars,objects);
 		 				String varParms = "";

					  int x = varName.indexOf(".");
					  if (x > 0)
					  {
						  varParms = varName.substring(x+1);
						  varName = varName.substring(0,x);
					  }

 		 				vars.lookup(varName)
 		 				    .setValue(varValue,varParms);
 		 				string = varValue;
 		 			}
 		 			else
 		 			{
 		 				// Without "=", set yields "".
 		 				string = "";
 		 			}
 		   }
 		   else
 		   {
 		 		string = processSymbols(string,vars,objects);
 		   }
 		 }
 		}
 		else
 		{
			string = processSymbols(string, vars, objects);
 		}
 		return string;
	}

	// Two numbers compare as numbers, anything else as text.
	private static int compareValues(String x, String y)
	{
		try
		{
			return new java.math.BigDecimal(x).compareTo(new java.math.BigDecimal(y));
		}
		catch (NumberFormatException e)
		{
			return x.compareTo(y);
		}
	}

	// Evaluates a string of the form: if <condition> then <value> [else <value>]
	// as in: if this = that then future else past
	//
	// The keywords if, then and else have to be in lower case.
	//
	// The condition is either a comparison of two values (=, ==, !=, >, >=, <, <=),
	// numbers as numbers and other values as strings, or a single value, optionally prefixed with "!".
	// A single value is true unless it is empty or the literal string "[empty]".
	public static String valueFromIf(String string, XVariableSet vars, Hashtable objects)
	{
		String error = getTranslatedString("INVALIDDATA_TITLE") + ": " + string;
		String ifPart   = "";
		String thenPart = "";
		String elsePart = "";
		String returnVal = "";
		boolean result = true;

		int start = string.indexOf(" ");
		if (      start < 0
		          || !string.substring(0,start)
		                    .trim()
		                    .equals("if")
		   )
		{
			// Strings not starting with the word "if" come back unchanged. A missing " then "
			// gives the error text.
			return string;
		}

		int end = string.indexOf(" then ", start+1);
		if (end < 0)
		{
			return error;
		}
		else
		{
			ifPart = string.substring(start+1, end)
		                        .trim();
	  	start = end + (new String(" then ")).length();
      end = string.indexOf(" else ", start +1);
			if (end >= 0)
			{
				thenPart = string.substring(start, end)
		                             .trim();
				// " then " and " else " have the same length (6), so this offset skips " else ".
				elsePart = string.substring(end + (new String(" then ")).length())
		                             .trim();
		  }
		  else
		  {
				thenPart = string.substring(start)
		                             .trim();
		  }
		}

		// first take care of equality using the single =
		ifPart = strChange(ifPart,"==","=");

		// Operators are tried in this order, and only the first one found splits the condition;
		// any others stay inside the operands. "==" was already turned into "=", so both mean
		// equality.
		String op = "";
		// find the comparison operator (and ONLY one).
		if ((start = ifPart.indexOf(" = ")) >= 0)
		{
			op = " = ";
		}
		else
		if ((start = ifPart.indexOf(" != ")) >= 0)
		{
		  op = " != ";
	  }
	  else
	  if ((start = ifPart.indexOf(" > ")) >= 0)
	  {
		  op = " > ";
	  }
	  else
	  if ((start = ifPart.indexOf(" >= ")) >= 0)
	  {
		  op = " >= ";
	  }
	  else
	  if ((start = ifPart.indexOf(" < ")) >= 0)
 	  {
		  op = " < ";
	  }
	  else
	  if ((start = ifPart.indexOf(" <= ")) >= 0)
	  {
		  op = " <= ";
	  }
	  if (op.length() > 0)
    {
			String x = ifPart.substring(0,start)
		                       .trim();
			String y = ifPart.substring(start+op.length())
		                       .trim();
			x = processSymbols(x,vars,objects);
			y = processSymbols(y,vars,objects);

			if (op.equals(" = "))
			{
				result = x.equals(y);
			}
			else
			if (op.equals(" != "))
			{
				result = !x.equals(y);
			}
			else
			if (op.equals(" > "))
			{
				result = (compareValues(x, y) > 0);
			}
			else
			if (op.equals(" >= "))
			{
				result = (compareValues(x, y) >= 0);
			}
			else
			if (op.equals(" < "))
			{
				result = (compareValues(x, y) < 0);
			}
			else
			if (op.equals(" <= "))
			{
				result = (compareValues(x, y) <= 0);
			}
    }
    else
    {
    	boolean bNot = false;
			// Check if the ifPart starts with an exclamation mark.
			if (ifPart.startsWith("!"))
			{
				bNot = true;
				ifPart = ifPart.substring(1)
				               .trim();
			}

			// Check if this is a value evaluation on the ifPart.
			ifPart = processSymbols(ifPart, vars, objects);
      // An unknown variable yields "[empty]" and a blank one yields "", so both count as false.
      if (      ifPart.equals("")
             || ifPart.equals("[empty]")
         )
			{
				result = false;
			}
			else
			{
				result = true;
		  }
		  if (bNot)
		  {
		  	result = !result;
		  }
	  }
	  returnVal = result? thenPart : elsePart;
		// Only the chosen branch is processed, so exits in the other branch don't run.
		returnVal = processSymbols(returnVal, vars, objects);
		return returnVal;
	}

	/**
	 * Returns url only when a connection can be made. A null url or any exception gives null.
	 */
	private static URL verifyURL(URL url)
	{
		URL returnURL = null;
		try
		{
			try
			{
				URLConnection connection = url.openConnection();
				connection.connect();
				returnURL = url;
				// Only the connection is needed, so what it opened is closed again.
				if (connection instanceof HttpURLConnection)
					((HttpURLConnection)connection).disconnect();
				else
					connection.getInputStream().close();
			}
			catch (IOException e)
			{
				// unreachable, null is returned
			}
		}
		catch (Exception e)
		{
			// e.g. no URL given, null is returned
			returnURL = null;
		}
		return returnURL;
	}
}
