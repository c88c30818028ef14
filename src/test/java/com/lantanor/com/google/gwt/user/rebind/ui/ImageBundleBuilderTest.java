/*
 * Builds bundles from small generated PNG files in a temporary folder and checks the bundle
 * written through a folder-backed generator context: its name, its size, where each image lands,
 * that an existing bundle of the same name is left untouched, and that a missing image stops the
 * write before any file is made.
 */
package com.lantanor.com.google.gwt.user.rebind.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantanor.com.google.gwt.core.ext.DefaultGeneratorContext;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBundleBuilderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File image(String name, int width, int height) throws IOException {
		File file = folder.newFile(name);
		// Blank images; only their sizes matter here.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file);
		return file;
	}

	@Test
	public void testWritesBundleOnce() throws Exception {
		File first = image("a.png", 16, 16);
		File second = image("b.png", 32, 8);
		ImageBundleBuilder builder = new ImageBundleBuilder();
		builder.assimilate(first);
		// A File and a path string are both accepted; lookups later use the absolute path.
		builder.assimilate(second.getAbsolutePath());
		DefaultGeneratorContext context = new DefaultGeneratorContext(folder.getRoot());
		String name = builder.writeBundledImage(context);
		assertTrue(name, name.matches("[0-9A-F]{32}\\.cache\\.png"));
		BufferedImage bundle = ImageIO.read(new File(folder.getRoot(), name));
		// Images sit side by side: width 16 + 32 = 48, height that of the tallest, 16.
		assertEquals(48, bundle.getWidth());
		assertEquals(16, bundle.getHeight());
		assertEquals(0, builder.getMapping(first.getAbsolutePath()).left);
		assertEquals(16, builder.getMapping(second.getAbsolutePath()).left);

		// The same images give the same name, and the existing file is kept as it is.
		File written = new File(folder.getRoot(), name);
		// Overwrites the bundle with one byte so any second write of it would show.
		Files.write(written.toPath(), new byte[] { 1 });
		ImageBundleBuilder again = new ImageBundleBuilder();
		again.assimilate(first);
		again.assimilate(second);
		assertEquals(name, again.writeBundledImage(context));
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(written.toPath()));
	}

	@Test
	public void testMissingImageWritesNothing() throws Exception {
		ImageBundleBuilder builder = new ImageBundleBuilder();
		builder.assimilate(image("a.png", 16, 16));
		builder.assimilate(new File(folder.getRoot(), "missing.png"));
		try {
			// This context is built from a path string instead of a File.
			builder.writeBundledImage(new DefaultGeneratorContext(folder.getRoot().getPath()));
			fail();
		}
		catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("missing.png"));
		}
		// Only a.png remains, so no bundle file was created.
		assertEquals(1, folder.getRoot().list().length);
	}

}
