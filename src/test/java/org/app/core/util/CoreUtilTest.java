/*
 * Checks small utilities with fixed examples: Base64Codec's MD5 and hex output, GlobToRegex with
 * *, ?, {a,b} and {!x} patterns, and NullSafeComparator placing nulls after other values.
 */
package org.app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CoreUtilTest {

	@Test
	public void md5HexAndToHex() {
		assertEquals("5d41402abc4b2a76b9719d911017c592", Base64Codec.md5Hex("hello".getBytes(StandardCharsets.UTF_8)));
		// Each byte becomes two lower-case hex digits with its leading zero kept, so 0x0a gives 0a
		// and 0xff gives ff.
		assertEquals("003f0aff", Base64Codec.toHex(new byte[] { 0x00, 0x3f, 0x0a, (byte) 0xff }));
	}

	@Test
	public void globToRegex() {
		assertEquals(".*\\.jpg", GlobToRegex.toRegex("*.jpg"));
		assertTrue("photo.png".matches(GlobToRegex.toRegex("photo.{png,jpg}")));
		assertTrue("a1".matches(GlobToRegex.toRegex("a?")));
		assertTrue(!"tmp.txt".matches(GlobToRegex.toRegex("{!tmp}")));
	}

	@Test
	public void nullSafeComparatorPutsNullsLast() {
		Object[] values = { "b", null, "a" };
		Arrays.sort(values, new NullSafeComparator());
		assertEquals(Arrays.asList("a", "b", null), Arrays.asList(values));
	}
}
