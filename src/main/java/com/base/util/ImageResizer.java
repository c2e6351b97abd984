/*
 * Scales an image file to fit inside a box and writes the result. It reads the source and picks
 * one scale factor for both axes. It then draws onto a new RGB image with bilinear interpolation
 * and writes that image in the format named by the target's extension.
 */
package com.base.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageResizer {

	/**
	 * Writes target as the source image scaled, keeping its proportions, to fit width x height.
	 * The format follows the target's extension.
	 */
	public static void imageResize(String source, String target, int width, int height) throws IOException {
		BufferedImage src = ImageIO.read(new File(source));
		if (src == null) throw new IOException("Not an image: " + source);
		// The smaller of the two ratios makes both sides fit. An 800x600 source into 240x240 gives
		// min(0.3, 0.4) = 0.3, so the result is 240x180. A source smaller than the box is
		// enlarged.
		double scale = Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
		// Rounding can reach 0 for a very thin image, and BufferedImage rejects zero sizes, so
		// Math.max keeps each side at least one pixel.
		int w = Math.max(1, (int) Math.round(src.getWidth() * scale));
		int h = Math.max(1, (int) Math.round(src.getHeight() * scale));
		// TYPE_INT_RGB has no alpha channel, so any transparency in the source is lost.
		BufferedImage tag = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = tag.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(src, 0, 0, w, h, null);
		g.dispose();
		File out = new File(target);
		// Creates any missing folders on the target's path before writing.
		out.getParentFile().mkdirs();
		// "Photo.JPG" gives "jpg". ImageIO.write returns false when it has no writer for that
		// name.
		String format = target.substring(target.lastIndexOf('.') + 1).toLowerCase();
		if (!ImageIO.write(tag, format, out)) throw new IOException("No writer for " + format);
	}
}
