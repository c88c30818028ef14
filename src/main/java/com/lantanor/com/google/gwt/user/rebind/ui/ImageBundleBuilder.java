package com.lantanor.com.google.gwt.user.rebind.ui;

import com.lantanor.com.google.gwt.core.ext.GeneratorContext;
import com.lantanor.com.google.gwt.core.ext.UnableToCompleteException;
import com.lantanor.com.google.gwt.dev.util.Util;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Packs every assimilated image into one PNG strip, side by side from left to right.
 */
public class ImageBundleBuilder {

	/**
	 * The file type for the bundle. Currently, PNG is the only choice.
	 */
	private static final String BUNDLE_FILE_TYPE = "png";

	/**
	 * Contains a reference to the image data and the rectangle defining its location in the image bundle.
	 */
	public static class ImageRect {
		public final BufferedImage image;
		public final int width;
		public final int height;
		public int left;

		public ImageRect(BufferedImage image) {
			this.image = image;
			this.width = image.getWidth();
			this.height = image.getHeight();
		}
	}

	/**
	 * Insertion order fixes each image's left offset and the bundle name. A null value marks an
	 * image that has not been loaded yet.
	 */
	private final Map<String, ImageRect> imageNameToImageRectMap = new LinkedHashMap<>();

	public void assimilate(String imageName) {
		// Adding the same name twice keeps a single entry in its first position.
		imageNameToImageRectMap.put(imageName, null);
	}

	public void assimilate(File imageFile) {
		imageNameToImageRectMap.put(imageFile.getAbsolutePath(), null);
	}

	/**
	 * Gets the rectangle for an image that was previously assimilated into the ImageBundleBuilder via {@link #assimilate assimilate()}.
	 * 
	 * @param imagePath
	 *          The path to the assimilated image
	 */
	public ImageRect getMapping(String imagePath) {
		return imageNameToImageRectMap.get(imagePath);
	}

	/**
	 * The name depends only on absolute paths, file lengths and order. A file changed without a
	 * change in its length keeps the same name, so the cached bundle is reused. A missing file
	 * counts as length 0.
	 */
	private String generateMD5Name(GeneratorContext context) {
		String imagesName;
		Iterator<String> images = imageNameToImageRectMap.keySet().iterator();
		imagesName = "";
		while (images.hasNext()) {
			String image = images.next();
			File fileImage = new File(image);
			imagesName += fileImage.getAbsolutePath();
			imagesName += fileImage.length();
		}
		return Util.computeStrongName(imagesName.getBytes()) + ".cache." + BUNDLE_FILE_TYPE;
	}

	private String filesToString(GeneratorContext context) {
		String imagesName;
		int i;
		Iterator<String> images = imageNameToImageRectMap.keySet().iterator();
		imagesName = "";
		i = 0;
		while (images.hasNext()) {
			if (i != 0)
				imagesName += "\n";
			imagesName += images.next();
			i += 1;
		}
		return imagesName;
	}

	/**
	 * Generate the image bundle, add it to the context with an appropriate file name, and return that file name.
	 * 
	 * @return the filename to which the image bundle was written.
	 */
	public String writeBundledImage(GeneratorContext context) throws IOException {
		String bundleFileName = generateMD5Name(context);

		// If the file alread exists, return immediately. This will save us the
		// time
		// it would take to create the same image bundle.
		if (context.getResource(bundleFileName).exists()) {
			return bundleFileName;
		}

		// Try to generate the image bundle from the input images
		byte[] imageBytes;
		try {
			loadImages();
			BufferedImage bundledImage = drawBundledImage();
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			ImageIO.write(bundledImage, BUNDLE_FILE_TYPE, byteOutputStream);
			imageBytes = byteOutputStream.toByteArray();
		} catch (Exception e) {
			throw new IOException("Unable to generate file name for image bundle:\n" + filesToString(context));
		}

		// Try to create the image bundle file
		try {
			OutputStream outStream = context.tryCreateResource(bundleFileName);
			outStream.write(imageBytes);
			context.commitResource(outStream);
			return bundleFileName;
		} catch (Exception e) {
			throw new IOException("Failed while writing");
		} // try
	} // public String writeBundledImage(...)

	private void loadImages() throws UnableToCompleteException {
		ImageRect rect;
		Iterator<?> iter = imageNameToImageRectMap.keySet().iterator();

		// Load the images located by the collected URLs
		while (iter.hasNext()) {
			String imageName = (String) (iter.next());
			rect = addImage(imageName);
			// Replacing the value of an existing key is not a structural change, so the iteration
			// continues without a ConcurrentModificationException.
			imageNameToImageRectMap.put(imageName, rect);
		}
	}

	private ImageRect addImage(String imageName) throws UnableToCompleteException {
		try {
			URL imageUrl = new File(imageName).toURI().toURL();
			BufferedImage image;
			if (imageUrl != null) {
				try {
					image = ImageIO.read(imageUrl);
				} catch (IllegalArgumentException iex) {
					if (imageName.toLowerCase().endsWith("png") && iex.getMessage() != null && iex.getStackTrace()[0].getClassName().equals("javax.imageio.ImageTypeSpecifier$Indexed")) {
						throw new UnableToCompleteException("Unable to read image. The image may not be in valid PNG format. This problem may also be due to a bug in versions of the JRE prior to 1.6. See http://bugs.sun.com/bugdatabase/view_bug.do?bug_id=5098176 for more information. If this bug is the cause of the error, try resaving the image using a different image program, or upgrade to a newer JRE.");
					} else {
						throw iex;
					} // if (imageName.toLowerCase(). ...
				} // try-catch

				// ImageIO.read returns null when no installed reader accepts the format.
				if (image == null) {
					throw new UnableToCompleteException("Unrecognized image file format");
				}

				return new ImageRect(image);
			} else {
				throw new UnableToCompleteException("Resource not found on classpath (is the name specified as Class.getResource() would expect?)");
			}
		} catch (IOException e) {
			throw new UnableToCompleteException("Unable to read image resource");
		}
	}

	private BufferedImage drawBundledImage() {
		ImageRect imageRect;
		int nextLeft = 0;
		int maxHeight = 0;

		// Sum up the widths to get the width of the output image;
		// get the maximum height
		Iterator<?> iter = imageNameToImageRectMap.keySet().iterator();
		// Offsets grow by each width. Example: images 16x16 and 32x8 get lefts 0 and 16, and the
		// bundle is 48x16.
		while (iter.hasNext()) {
			imageRect = imageNameToImageRectMap.get(iter.next());
			imageRect.left = nextLeft;
			nextLeft += imageRect.width;
			if (imageRect.height > maxHeight) {
				maxHeight = imageRect.height;
			}
		} // while (iter.hasNext())

		// Set up the destination image
		BufferedImage bundledImage = new BufferedImage(nextLeft, maxHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bundledImage.createGraphics();

		// Draw the images
		iter = imageNameToImageRectMap.keySet().iterator();
		while (iter.hasNext()) {
			imageRect = imageNameToImageRectMap.get(iter.next());
			// Every image is drawn at y=0, so images shorter than maxHeight leave transparent
			// space below them.
			g2d.drawImage(imageRect.image, imageRect.left, 0, null);
		} // while

		g2d.dispose();

		return bundledImage;
	} // private BufferedImage drawBundledImage()
} // public class ImageBundleBuilder
