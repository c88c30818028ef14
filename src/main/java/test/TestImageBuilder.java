/*
 * Feeds four 64-pixel PNG files from the working directory to an ImageBundleBuilder, then writes
 * the bundled image through a generator context rooted at that same directory.
 */
package test;

import com.lantanor.com.google.gwt.core.ext.DefaultGeneratorContext;
import com.lantanor.com.google.gwt.user.rebind.ui.ImageBundleBuilder;

import java.io.IOException;

public class TestImageBuilder {

	public static void main(String[] args) {
		ImageBundleBuilder stitcher = new ImageBundleBuilder();
		try {
			// Paths are built from the user.dir property, so they resolve only when the program
			// runs from the project root.
			stitcher.assimilate(System.getProperty("user.dir") + "/src_gwt/test/images/normal-64px.png");
			stitcher.assimilate(System.getProperty("user.dir") + "/src_gwt/test/images/selected-64px.png");
			stitcher.assimilate(System.getProperty("user.dir") + "/src_gwt/test/images/pressed-64px.png");
			stitcher.assimilate(System.getProperty("user.dir") + "/src_gwt/test/images/disable-64px.png");

			DefaultGeneratorContext ctx = new DefaultGeneratorContext(System.getProperty("user.dir"));

			stitcher.writeBundledImage(ctx);
		}
		catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
}
