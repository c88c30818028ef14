/*
 * Loads a host-app XML document built by hostApp into Configuration and checks what it exposes:
 * the name, the main form found by id and by class, form attributes, labels, resources, static
 * outputs and the expiration page and message. It also covers loading from a File, a URL and a
 * Reader, dropping items that lack an id or value, rejecting an unsupported version and reloading
 * a changed file.
 */
package com.lantanor.core.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each section holds one usable item, and labels and resources also one lacking its id or its
	 * path; the expiration fragment is spliced in just before the closing tag.
	 */
	private static String hostApp(String version, String name, String expiration) {
		return "<host-app version=\"" + version + "\" name=\"" + name + "\">"
				+ "<labels><label id=\"title\" value=\"Title\"/><label value=\"no id\"/></labels>"
				+ "<resources><resource id=\"logo\" path=\"images/logo.png\"/><resource id=\"no path\"/></resources>"
				+ "<forms><form id=\"main\" class=\"java.lang.String\" main=\"true\"><attribute id=\"width\" value=\"640\"/></form></forms>"
				+ "<staticOutputs><staticOutput id=\"help\" page=\"help.html\"/></staticOutputs>"
				+ expiration + "</host-app>";
	}

	/**
	 * Every call writes app.xml anew in UTF-8, so a second call replaces the content under the
	 * same path.
	 */
	private File file(String content) throws Exception {
		File file = new File(folder.getRoot(), "app.xml");
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void testLoadsEverySection() throws Exception {
		File file = file(hostApp("1.0", "Demo", "<expiration page=\"expired.html\"><message>Expired</message></expiration>"));
		Configuration fromFile = new Configuration();
		Configuration fromUrl = new Configuration();
		Configuration fromReader = new Configuration();
		assertTrue(fromFile.load(file));
		assertTrue(fromUrl.load(file.toURI().toURL()));
		// The Reader path decodes the same bytes as UTF-8, so all three sources see one document.
		assertTrue(fromReader.load(new StringReader(new String(Files.readAllBytes(file.toPath()), "UTF-8"))));
		for (Configuration configuration : new Configuration[] { fromFile, fromUrl, fromReader }) {
			assertEquals("Demo", configuration.getApplicationName());
			assertEquals("main", configuration.getMainForm().getId());
			assertSame(configuration.getMainForm(), configuration.getFormDescriptor("main"));
			// The class attribute of the form also serves as a key for the same descriptor.
			assertSame(configuration.getMainForm(), configuration.getFormDescriptor(String.class));
			assertEquals("640", configuration.getMainForm().getAttributeValue("width"));
			// The label has no locale in the file, yet a lookup with en finds it.
			assertEquals("Title", configuration.getLabel("title", "en").getValue());
			assertEquals("images/logo.png", configuration.getResource("logo").getPath());
			assertEquals("help.html", configuration.getStaticOutputs().get("help").getPage());
			assertEquals("expired.html", configuration.getExpirationPage());
			assertEquals("Expired", configuration.getExpirationMessage());
		}
	}

	@Test
	public void testItemsWithoutIdOrValueAreDropped() throws Exception {
		Configuration configuration = new Configuration();
		assertTrue(configuration.load(new StringReader(hostApp("1.0", "Demo", ""))));
		assertNull(configuration.getResource("no path"));
		// The label without an id was never stored, so a null id finds nothing.
		assertNull(configuration.getLabel(null, "en"));
	}

	@Test
	public void testExpirationWithoutMessage() throws Exception {
		Configuration configuration = new Configuration();
		assertTrue(configuration.load(new StringReader(hostApp("1.0", "Demo", "<expiration page=\"expired.html\"/>"))));
		assertEquals("expired.html", configuration.getExpirationPage());
		// The message is optional; without a message child it stays null.
		assertNull(configuration.getExpirationMessage());
	}

	@Test
	public void testUnsupportedVersionKeepsEarlierConfiguration() throws Exception {
		Configuration configuration = new Configuration();
		assertTrue(configuration.load(new StringReader(hostApp("1.0", "Demo", ""))));
		// Version 2.0 makes load return false and leaves the earlier values in place.
		assertFalse(configuration.load(new StringReader(hostApp("2.0", "Other", ""))));
		assertEquals("Demo", configuration.getApplicationName());
	}

	@Test
	public void testReloadPicksUpChangedFile() throws Exception {
		File file = file(hostApp("1.0", "Demo", ""));
		Configuration configuration = new Configuration();
		assertTrue(configuration.load(file));
		file(hostApp("1.0", "Changed", ""));
		// Moves the modification time two seconds on so reload sees the file as changed even if
		// both writes got the same time.
		file.setLastModified(file.lastModified() + 2000);
		configuration.reload();
		assertEquals("Changed", configuration.getApplicationName());
	}

}
