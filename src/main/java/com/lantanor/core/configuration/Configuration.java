package com.lantanor.core.configuration;

import com.lantanor.util.CloseUtils;
import com.lantanor.util.StandardCharsets;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Hold the configuration for the application.
 * 
 * This class include:
 * <ul>
 * <li> The labels definition.
 * <li> The form descriptor to map the screen definition to application classes
 * <li> Resource definitiones for including images and other files on the
 * screens.
 * </ul>
 */
public class Configuration implements Serializable {

	private static final long serialVersionUID = 1L;

	static private Logger LOG = Logger.getLogger(Configuration.class.getName());

	private HostApp root;

	// Archivo desde el cual se lee la configuracion.
	private File appXmlFile;

	// Version del archivo leido(cuando se cargo) (tiempo de modificacion del
	// archivo)
	private long lastModified;

	public Configuration() {
		root = new HostApp();
	}

	// Inicializa all la configuracion a partir de un Archivo.
	public boolean load(File app_xml_file) {
		FileReader reader = null;
		try {
			this.appXmlFile = app_xml_file;
			// The timestamp is taken before reading, so a change made during the read still
			// triggers the next reload.
			this.lastModified = app_xml_file.lastModified();
			reader = new FileReader(app_xml_file);
			// On failure the file and timestamp are still recorded, so reload() retries only after
			// the file changes again.
			return load(reader);
		}
		catch (Exception ex) {
			LOG.log(Level.SEVERE, "Reading from file", ex); //$NON-NLS-1$
		}
		finally {
			CloseUtils.closeQuietly(reader);
		}
		return false;
	}

	public boolean load(URL url) {
		InputStream inputStream = null;
		try {
			inputStream = url.openStream();
		}
		catch (IOException e) {
			LOG.log(Level.SEVERE, "Reading from file", e); //$NON-NLS-1$
			return false;
		}
		if (inputStream != null) {
			// URL content is read as UTF-8, while load(File) uses FileReader's platform default
			// charset.
			InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
			try {
				return load(reader);
			}
			finally {
				CloseUtils.closeQuietly(reader);
			}
		}
		return false;
	}

	// Inicializa la configuracion a partir de un Reader.
	public boolean load(Reader reader) {
		try {
			XmlPullParser parser = new MXParser();
			parser.setInput(reader);
			if (parser.nextTag() == XmlPullParser.START_TAG) {
				// The new tree is built aside and swapped in only after a full parse, so a parse
				// error leaves the previous configuration in place.
				HostApp newroot = new HostApp();
				newroot.load(parser);
				this.root = newroot;
			}
			return true;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return false;
	}

	// Recarga el Archivo XML para tomar los cambios
	public void reload() {
		// Reloads only when the modification time differs from the one recorded at the last load.
		if (appXmlFile != null && lastModified != appXmlFile.lastModified()) {
			load(appXmlFile);
		}
	}
	
	public long getLastModified() {
		// Requires a prior load(File); returns the file's current time, not the one recorded at
		// load.
		return this.appXmlFile.lastModified();
	}

	public Form getMainForm() {
		return root.getForms().getMainForm();
	}

	public Label getLabel(String id, String lang) {
		return root.getLabels().getLabel(id);
	}

	public Resource getResource(String id) {
		return root.getResources().getResource(id);
	}

	public Form getFormDescriptor(String id) {
		return root.getForms().get(id);
	}

	public String getApplicationName() {
		return root.getApplicationName();
	}

	public StaticOutputs getStaticOutputs() {
		return root.getStaticOutputs();
	}

	public Form getFormDescriptor(Class<?> clazz) {
		return root.getForms().getFormDescriptor(clazz);
	}

	public String getExpirationPage() {
		return root.getExpiration().getPage();
	}

	public String getExpirationMessage() {
		return root.getExpiration().getMessage();
	}

}
