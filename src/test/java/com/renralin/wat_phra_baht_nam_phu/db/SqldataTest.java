/*
 * Checks that Sqldata's insert, update, count and read methods agree on one store. Insert returns
 * the given id, or -1 when that id already exists. Updates return the number of rows changed, so 0
 * for an unknown id. Here CountData lists the ids as strings in ascending order, and GetAllData
 * returns each row as a map from column name to text, numbers included.
 */
package com.renralin.wat_phra_baht_nam_phu.db;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqldataTest {

	@Test
	public void insertUpdateCountAndReadAgree() {
		Sqldata store = new Sqldata(RuntimeEnvironment.getApplication());
		assertEquals(1, store.InsertData(1, "Somchai", "Jaidee", 9, "April", 2533, null, null, null, null, null, null, null, null, null, 0, null));
		assertEquals(0, store.InsertData(0, "Somsri", "Rakdee", 1, "May", 2530, null, null, null, null, null, null, null, null, null, 0, null));
		assertEquals(-1, store.InsertData(1, "Again", "Same id", 1, "May", 2530, null, null, null, null, null, null, null, null, null, 0, null));
		assertEquals(Arrays.asList("0", "1"), store.CountData());

		assertEquals(1, store.UpdateData_pay(1, "1,499", "2026-12-12"));
		// The postal code 40000, passed as a number, reads back as the string "40000".
		assertEquals(1, store.UpdateData_inf(1, "a@b.example", "9", "Soi 3", "Main Rd", "Nai Mueang", "Mueang", "Khon Kaen", 40000, "0800000000"));
		assertEquals(0, store.UpdateData_pay(7, "199", "2026-12-12"));

		ArrayList<HashMap<String, String>> rows = store.GetAllData();
		assertEquals(2, rows.size());
		assertEquals("Somsri", rows.get(0).get("NAME"));
		HashMap<String, String> row = rows.get(1);
		assertEquals("Somchai", row.get("NAME"));
		assertEquals("2533", row.get("YEAR"));
		assertEquals("1,499", row.get("MPAY"));
		assertEquals("2026-12-12", row.get("DMY_PAY"));
		assertEquals("a@b.example", row.get("EMAIL"));
		assertEquals("Khon Kaen", row.get("ADDR_PROVINCE"));
		assertEquals("40000", row.get("ADDR_CODE"));
		assertEquals("0800000000", row.get("TEL"));

		// An insert with a new id still succeeds after a duplicate was refused, and the count
		// rises to three.
		assertEquals(2, store.InsertData(2, "Mana", "Deejai", 3, "June", 2535, null, null, null, null, null, null, null, null, null, 0, null));
		assertEquals(3, store.CountData().size());
	}
}
