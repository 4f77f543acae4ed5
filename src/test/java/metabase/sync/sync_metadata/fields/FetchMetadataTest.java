/*
 * Tests the namespace against an in-memory H2 database. They check that loading registers it, that
 * stored field rows match the columns H2 reports for the same table, and that SQL errors
 * propagate.
 */
package metabase.sync.sync_metadata.fields;

import static org.junit.Assert.*;

import clojure.lang.*;
import java.sql.DriverManager;
import org.junit.Test;

public class FetchMetadataTest{
static final String NS = "metabase.sync.sync-metadata.fields.fetch-metadata";
/**
 * `DB_CLOSE_DELAY=-1` keeps the in-memory database alive after each connection closes, so tables
 * created by `run` stay visible.
 */
static final String APP = "jdbc:h2:mem:app;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:application-db.sql'";
// Loads as require does, less require's own *loaded-libs* entry.
static {
	// Runs once per class, before any test, so the vars exist.
	RT.var("clojure.core", "load").invoke("/metabase/sync/sync_metadata/fields/fetch_metadata");
}

static void run(String sql) throws Exception{
	try(var c = DriverManager.getConnection(APP)){
		c.createStatement().execute(sql);
	}
}

@Test public void loadsNamespace(){
	Namespace ns = Namespace.find(Symbol.intern(NS));
	assertNotNull(RT.get(ns.meta(), Keyword.intern("doc")));
	// The entry comes only from the namespace's own commute, because `load` adds none.
	assertTrue(((IPersistentSet)((Ref)RT.var("clojure.core", "*loaded-libs*").deref()).deref()).contains(ns.name));
	assertNotNull(ns.getMapping(Symbol.intern("map")));
}

@Test public void applicationDbMetadataMatchesDbMetadata() throws Exception{
	run("CREATE TABLE venues(id INT, name VARCHAR)");
	// H2 upper-cases unquoted names, so `VENUES` has columns `ID` and `NAME`. Table id 1 should
	// yield exactly those two rows; `CITY` belongs to another id.
	run("INSERT INTO field VALUES (1, 1, 'ID', 'INTEGER', 1), (2, 1, 'NAME', 'CHARACTER VARYING', 2), (3, 2, 'CITY', 'CHARACTER VARYING', 1)");
	// Binding is needed because the var's root is null.
	Var.pushThreadBindings(RT.map(RT.var(NS, "*application-db*"), APP));
	try{
		Object fields = RT.var(NS, "application-db-metadata").invoke(RT.map(Keyword.intern("id"), 1));
		assertEquals(fields, RT.var(NS, "db-metadata").invoke(RT.map(Keyword.intern("url"), APP), RT.map(Keyword.intern("schema"), "PUBLIC", Keyword.intern("name"), "VENUES")));
	} finally {
		Var.popThreadBindings();
	}
}

@Test(expected = java.sql.SQLException.class) public void sqlErrorReachesCaller(){
	// The missing table makes H2 throw, and `metadata` lets that exception through unwrapped.
	RT.var(NS, "metadata").invoke(APP, "SELECT * FROM nowhere", RT.vector());
}
}
