/*
 * Runs UpdatePackagesFromAdmin.main with command-line options and checks what it prints and how it
 * fails. A full set of options connects with the role prefixed by 'ctx::' and vault vplm, and ends
 * by printing a return code of 0. A lone '-user' prints the usage text and an unknown option is
 * refused by name. Options without a password and role end in a 'Connect failed' error.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.ontology_itfs.OntoException;

import org.junit.jupiter.api.Test;

public class UpdatePackagesFromAdminTest {

	@Test
	public void updatesThroughTheManager() throws Throwable {
		// printed() returns what the call writes to standard output.
		String out = CustoDataToolTest.printed(() -> UpdatePackagesFromAdmin.main(
				new String[] {"-user", "u", "-password", "p", "-host", "http://localhost:8090", "-role", "Domain Expert.Org.Default"}));
		assertTrue(out.contains("Context : host=http://localhost:8090 user=u role=ctx::Domain Expert.Org.Default vault=vplm"), out);
		assertTrue(out.endsWith(">>  UpdatePackagesFromAdmin returned 0" + System.lineSeparator()), out);

		assertTrue(CustoDataToolTest.printed(() -> UpdatePackagesFromAdmin.main(new String[] {"-user"})).contains("Usage: UpdatePackagesFromAdmin"));
		OntoException e = assertThrows(OntoException.class, () -> UpdatePackagesFromAdmin.main(new String[] {"-user", "u", "-pwd", "p"}));
		assertEquals("Unknown argument option: -pwd", e.getMessage());
		e = assertThrows(OntoException.class, () -> UpdatePackagesFromAdmin.main(new String[] {"-user", "u", "-host", "h"}));
		assertTrue(e.getMessage().startsWith("UpdatePackagesFromAdmin Connect failed:"), e.getMessage());
	}
}
