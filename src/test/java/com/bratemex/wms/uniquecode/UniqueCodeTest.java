/*
 * Checks two code generators that keep a current code, sequence number and batch for each product
 * type, per tenant, saved in the file ./uniquecode/<tenant>. CommonUniqueCode joins the type and
 * the sequence. QiaoshiUniqueCode joins the type, the date without its century and a five-digit
 * sequence, and adds a flag digit for some types. getNextUniqueCode advances the stored state once
 * generateUniqueCode has seeded it. Each test uses its own tenant so that saved files don't mix.
 */
package com.bratemex.wms.uniquecode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class UniqueCodeTest {
	private long tenant;

	@AfterEach
	public void removeTenantFile() {
		// Deleting the tenant file after each test stops a saved state from being read by a later
		// constructor for the same tenant.
		new File("./uniquecode/" + tenant).delete();
	}

	@Test
	public void commonCodeIsAdvancedSavedAndReadBack() throws Exception {
		tenant = 9101;
		CommonUniqueCode uq = new CommonUniqueCode(tenant);
		// Type A1 with sequence 10 gives "A110"; the next call returns code, sequence and batch,
		// with the sequence raised to 11.
		assertEquals("A110", uq.generateUniqueCode("A1", "20230526", "150302", "1", "1", "B7", 10));
		assertArrayEquals(new String[] { "A111", "11", "B7" }, uq.getNextUniqueCode("A1"));
		assertTrue(uq.saveCodes(tenant));
		// A fresh instance reads back what saveCodes wrote.
		assertArrayEquals(new String[] { "A111", "11", "B7" },
				new CommonUniqueCode(tenant).getCurrentUniqueCode("A1"));
	}

	@Test
	public void qiaoshiCodeIsAdvancedSavedAndReadBack() throws Exception {
		tenant = 9102;
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(tenant);
		// The code is "Q8" + "230526" + "05001": the date drops its century and the sequence is
		// padded to five digits.
		assertEquals("Q823052605001", uq.generateUniqueCode("Q8", "20230526", "150302", "1", "1", "B7", 5001));
		assertArrayEquals(new String[] { "Q823052605002", "05002", "B7" }, uq.getNextUniqueCode("Q8"));
		uq.saveCodes(tenant);
		assertArrayEquals(new String[] { "Q823052605002", "05002", "B7" },
				new QiaoshiUniqueCode(tenant).getCurrentUniqueCode("Q8"));
	}

	@Test
	public void currentCodeKeepsAnEmptyBatch() throws Exception {
		tenant = 9103;
		CommonUniqueCode uq = new CommonUniqueCode(tenant);
		uq.generateUniqueCode("A1", "20230526", "150302", "1", "1", "", 10);
		assertArrayEquals(new String[] { "A110", "10", "" }, uq.getCurrentUniqueCode("A1"));
		assertEquals(3, uq.getNextUniqueCode("A1").length);
	}

	@Test
	public void qiaoshiQ3KeepsAFiveDigitSequence() throws Exception {
		tenant = 9104;
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(tenant);
		assertEquals("Q323060200099", uq.generateUniqueCode("Q3", "20230602", "121758", "1", "1", null, 99));
		// A null batch comes back as the string "null", and 99 rolls over to 100 while staying
		// padded.
		assertArrayEquals(new String[] { "Q323060200100", "00100", "null" }, uq.getNextUniqueCode("Q3"));
	}

	@Test
	public void flagDigitRunsOneToSixThenTheSequenceGoesUp() throws Exception {
		tenant = 9105;
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(tenant);
		// Q8ZB appends a flag digit that starts at 1.
		assertEquals("Q8ZB230526050011", uq.generateUniqueCode("Q8ZB", "20230526", "150302", "1", "1", "b", 5001));
		for (int flag = 2; flag <= 6; flag++) {
			assertEquals("Q8ZB23052605001" + flag, uq.getNextUniqueCode("Q8ZB")[0]);
		}
		// After flag 6 the flag goes back to 1 and the sequence goes up.
		assertArrayEquals(new String[] { "Q8ZB230526050021", "05002", "b" }, uq.getNextUniqueCode("Q8ZB"));
	}

	@Test
	public void sbFlagRunsOneThreeFiveThenTheSequenceGoesUp() throws Exception {
		tenant = 9106;
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(tenant);
		assertEquals("Q8SB230526050011", uq.generateUniqueCode("Q8SB", "20230526", "150302", "1", "1", "b", 5001));
		// For Q8SB the flag steps by two.
		assertEquals("Q8SB230526050013", uq.getNextUniqueCode("Q8SB")[0]);
		assertEquals("Q8SB230526050015", uq.getNextUniqueCode("Q8SB")[0]);
		assertArrayEquals(new String[] { "Q8SB230526050021", "05002", "b" }, uq.getNextUniqueCode("Q8SB"));
	}

	@Test
	public void missingOrUnknownTypesFail() throws Exception {
		tenant = 9107;
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(tenant);
		// Asking for the next code of a type never generated throws, and generating an unknown
		// type wraps ProductTypeNrNotFoundException in a RuntimeException.
		assertThrows(CodeNotFoundException.class, () -> uq.getNextUniqueCode("Q8"));
		RuntimeException g = assertThrows(RuntimeException.class,
				() -> uq.generateUniqueCode("X1", "20230526", "150302", "1", "1", "b", 5001));
		assertTrue(g.getCause() instanceof ProductTypeNrNotFoundException);
		assertNull(uq.getCurrentUniqueCode("X1"));
		// Even with a stored entry for X1, advancing it fails with the type as the message, while
		// CommonUniqueCode returns null instead of throwing for an absent type.
		Files.write(new File("./uniquecode/" + tenant).toPath(), "X1=X1;1;b".getBytes());
		ProductTypeNrNotFoundException e = assertThrows(ProductTypeNrNotFoundException.class,
				() -> new QiaoshiUniqueCode(tenant).getNextUniqueCode("X1"));
		assertEquals("X1", e.getMessage());
		CommonUniqueCode common = new CommonUniqueCode(tenant);
		assertNull(common.getCurrentUniqueCode("Q8"));
		assertDoesNotThrow(() -> assertNull(common.getNextUniqueCode("Q8")));
	}

	@Test
	public void constructorsCloseTheTenantFile() {
		tenant = 9108;
		// Counts the process's open descriptors through /proc/self/fd, which makes this test
		// Linux-only; the 100 constructions must add fewer than 50 descriptors.
		File fds = new File("/proc/self/fd");
		int before = fds.list().length;
		for (int i = 0; i < 50; i++) {
			new CommonUniqueCode(tenant);
			new QiaoshiUniqueCode(tenant);
		}
		assertTrue(fds.list().length - before < 50);
	}
}
