/*
 * Exercises Resources loading and ResourcesPile through the same static calls users make, writing
 * each input to temporary files. Each line holds a key, a type name and a value split by a
 * delimiter, which is "%^" unless another is passed. The tests check typed values, malformed
 * lines, failed parses, type names, piling by name and a missing file.
 */
package BelviDex;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of <code>Resources</code> and <code>ResourcesPile</code>, called as their users call them.
 */
public class ResourcesTest{
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so files from write never
	 * carry over.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**Writes the given lines to a new temporary file and returns it.*/
	private File write(String... lines) throws IOException{
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	@Test
	public void loadsTypedValuesInTheDefaultForm() throws Exception{
		// Both primitive and wrapper spellings are used, and get returns boxed values.
		Resources res = Resources.createInstance(write("name%^String%^Pile", "count%^int%^42",
				"ratio%^double%^0.5", "letter%^char%^x", "on%^Boolean%^TRUE"));
		assertEquals("Pile", res.get("name"));
		assertEquals(Integer.valueOf(42), res.get("count"));
		assertEquals(Double.valueOf(0.5), res.get("ratio"));
		assertEquals(Character.valueOf('x'), res.get("letter"));
		assertEquals(Boolean.TRUE, res.get("on"));
		assertNull(res.get("unknown"));
	}

	@Test
	public void loadsWithAnotherDelimiter() throws Exception{
		// With "|" as delimiter, "%^" inside a value stays ordinary text.
		Resources res = Resources.createInstance(write("count|int|7", "name|String|a%^b"), "|");
		assertEquals(Integer.valueOf(7), res.get("count"));
		assertEquals("a%^b", res.get("name"));
	}

	@Test
	public void pileKeepsLoadedInstancesByName() throws Exception{
		Resources first = Resources.createAndPileUpInstance(write("a%^int%^1"), "default");
		Resources other = Resources.createAndPileUpInstance(write("a;int;2"), "other", ";");
		assertSame(first, ResourcesPile.getPile().getResourceByKey("default"));
		assertSame(other, ResourcesPile.getPile().getResourceByKey("other"));
		assertEquals(Integer.valueOf(2), other.get("a"));

		// Piling again under an existing name replaces the earlier instance.
		Resources second = Resources.createAndPileUpInstance(write("a%^int%^3"), "default");
		assertSame(second, ResourcesPile.getPile().getResourceByKey("default"));
	}

	@Test
	public void reportsAndSkipsLinesWithoutThreeFields() throws Exception{
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush sends reports to captured at once; the finally restores the real stream even
		// if loading throws.
		System.setErr(new PrintStream(captured, true));
		Resources res;
		try{
			// The blank line and the lines with two and four fields are the three bad lines.
			res = Resources.createInstance(write("short%^String", "", "long%^String%^a%^b", "good%^String%^kept"));
		}
		finally{
			System.setErr(err);
		}
		assertNull(res.get("short"));
		assertNull(res.get("long"));
		assertEquals("kept", res.get("good"));
		// Splitting with limit -1 keeps trailing empties, so the piece count minus one equals the
		// number of reports: three here.
		assertEquals(3, captured.toString().split("Unrecognized Line", -1).length - 1);
	}

	@Test
	public void unparsableValueLeavesKeyOutOrKeepsEarlierValue() throws Exception{
		Resources res = Resources.createInstance(write("bad%^int%^abc", "byte%^Byte%^200",
				"kept%^int%^1", "kept%^int%^oops", "over%^int%^1", "over%^int%^2"));
		assertNull(res.get("bad"));
		// 200 is outside Byte's range of -128 to 127, so parsing fails and the key is left out.
		assertNull(res.get("byte"));
		// The failed "oops" line keeps the earlier 1, while a later valid line overwrites.
		assertEquals(Integer.valueOf(1), res.get("kept"));
		assertEquals(Integer.valueOf(2), res.get("over"));
	}

	@Test
	public void typeNames() throws Exception{
		Resources res = Resources.createInstance(write("i%^Integer%^5", "l%^long%^9000000000",
				"c%^char%^abc", "o%^Object%^text", "t%^Thread%^text", "n%^NoSuchType%^text"));
		assertEquals(Integer.valueOf(5), res.get("i"));
		assertEquals(Long.valueOf(9000000000L), res.get("l"));
		// Only the first character of "abc" is kept.
		assertEquals(Character.valueOf('a'), res.get("c"));
		assertEquals("text", res.get("o"));
		// The Thread and unknown type names give no entry, while Object keeps the text.
		assertNull(res.get("t"));
		assertNull(res.get("n"));
	}

	@Test
	public void missingFileThrowsAndPilesNothing() throws Exception{
		File missing = new File(folder.getRoot(), "missing.res");
		try{
			Resources.createAndPileUpInstance(missing, "missing");
			fail("IOException expected");
		}
		catch(IOException e){
		}
		assertNull(ResourcesPile.getPile().getResourceByKey("missing"));
	}
}
