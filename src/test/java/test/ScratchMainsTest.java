/*
 * Runs the scratch main classes test1, test2, test5 and test7 and checks their effects: printed
 * output, files renamed or drawn in fixed folders, and a row written to the notice table. The
 * output test swaps System.out and restores it in finally. The file tests clear or create their
 * folders first, because the mains work on fixed paths. The database test prepares the test
 * database through ShopTestCase and sets the jdbc user and password system properties before the
 * main runs.
 */
package test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramerel.ShopTestCase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.FileAlreadyExistsException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** The scratch mains, run as the README runs them from the project folder. */
public class ScratchMainsTest {

	@Test
	public void test1PrintsNameAndLowerCaseExtension() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			test1.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Splitting on any line break lets both Windows and Unix line endings give two lines.
		assertArrayEquals(new String[] { "123", "jpg" }, printed.toString().trim().split("\\R"));
	}

	@Test
	public void test2RenamesEveryPhotoToARunningNumber() throws Exception {
		File dir = new File("d:/tmp/photo");
		FileUtils.deleteQuietly(dir);
		FileUtils.writeStringToFile(new File(dir, "Beach.JPG"), "a", "UTF-8");
		FileUtils.writeStringToFile(new File(dir, "party.png"), "b", "UTF-8");
		test2.main(new String[0]);
		String[] names = dir.list();
		Arrays.sort(names);
		// Both files, the png included, end up as numbered .jpg names.
		assertArrayEquals(new String[] { "1.jpg", "2.jpg" }, names);

		// a file that already has a number that another file is to take is not replaced
		FileUtils.deleteQuietly(dir);
		for (String name : new String[] { "5.jpg", "4.jpg", "3.jpg", "2.jpg", "1.jpg", "x.jpg" }) FileUtils.writeStringToFile(new File(dir, name), name, "UTF-8");
		// The main may stop with FileAlreadyExistsException; either way all six original contents
		// must still be there, which shows that no file was overwritten.
		try {
			test2.main(new String[0]);
		} catch (FileAlreadyExistsException e) {
		}
		List<String> contents = new ArrayList<String>();
		for (File f : dir.listFiles()) contents.add(FileUtils.readFileToString(f, "UTF-8"));
		Collections.sort(contents);
		assertEquals(Arrays.asList("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "x.jpg"), contents);
	}

	@Test
	public void test7PastesThePhotoAt70IntoA500x333Image() throws Exception {
		File dir = new File("D:/tmp/photo");
		dir.mkdirs();
		new File(dir, "new.jpg").delete();
		BufferedImage source = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		// The source is one flat colour, so any pixel of the pasted area can be compared with it.
		for (int x = 0; x < 120; x++) for (int y = 0; y < 90; y++) source.setRGB(x, y, 0x3366cc);
		ImageIO.write(source, "jpg", new File(dir, "2.jpg"));
		test7.main(new String[0]);
		BufferedImage made = ImageIO.read(new File(dir, "new.jpg"));
		assertEquals(500, made.getWidth());
		assertEquals(333, made.getHeight());
		// JPEG is lossy, so each colour channel is compared within 15 of the re-read source; point
		// (75,5) lies inside the paste, which starts at x 70.
		int expected = ImageIO.read(new File(dir, "2.jpg")).getRGB(5, 5), pasted = made.getRGB(75, 5);
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Math.abs((expected >> shift & 255) - (pasted >> shift & 255)) < 16);
		// A pixel left of the paste must stay near black, and masking with f0f0f0 ignores small
		// JPEG noise.
		assertEquals(0, made.getRGB(20, 5) & 0xf0f0f0);
	}

	@Test
	public void test5RecordsItsMailThroughTheProcedure() throws Exception {
		ShopTestCase.prepareDatabase();
		System.setProperty("jdbc.user", "postgres");
		System.setProperty("jdbc.password", "");
		String url = System.getProperty("jdbc.url");
		// prepareDatabase is expected to have pointed jdbc.url at the local test database.
		assertEquals("jdbc:postgresql://127.0.0.1:5432/photoshop_test", url);
		try (Connection c = DriverManager.getConnection(url, "postgres", "")) {
			// Empties the notice table first, so the single row found afterwards is the one the
			// main wrote.
			c.createStatement().execute("delete from dbo.notice");
			test5.main(new String[0]);
			ResultSet rows = c.createStatement().executeQuery("select kind, recipient, subject, body from dbo.notice");
			assertTrue(rows.next());
			assertEquals("mail sampleuser@mail.example 測試 內文",
					rows.getString(1) + " " + rows.getString(2) + " " + rows.getString(3) + " " + rows.getString(4));
			assertTrue(!rows.next());
		}
	}
}
