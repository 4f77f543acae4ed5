/*
 * Defines the namespace's vars that read a table's column metadata in two ways, as a set of maps
 * with the keys name, database-type and database-position. `application-db-metadata` reads stored
 * field rows by table id from the database bound to `*application-db*`. `db-metadata` reads a live
 * table's columns from `information_schema` through the database's `:url`. Both run `metadata`
 * with their own query and parameters, so their results can be compared with `=`.
 */
package metabase.sync.sync_metadata.fields;

import static metabase.sync.sync_metadata.fields.fetch_metadata$fn__84381.NS;

import clojure.lang.*;
import java.sql.DriverManager;

// refer-clojure is a macro, so refer is called.
class fetch_metadata$loading__6789__auto____84371 extends AFunction{
public Object invoke(){
	// Gives the namespace the core mappings such as `map`, which the test checks for.
	return RT.var("clojure.core", "refer").invoke(fetch_metadata__init.clojureCoreSymbol);
}
}

class fetch_metadata$fn__84373 extends AFunction{
public Object invoke(){
	// Commute records the namespace as loaded even when it is brought in by a plain `load`.
	return ((Ref)RT.var("clojure.core", "*loaded-libs*").deref()).commute(RT.var("clojure.core", "conj"), RT.list(fetch_metadata__init.nsNameSymbol));
}
}

// The application database's JDBC URL, bound by the caller.
class fetch_metadata$fn__84381 extends AFunction{
static final String NS = "metabase.sync.sync-metadata.fields.fetch-metadata";
public Object invoke(){
	// The root value is null, so callers must bind it per thread before `application-db-metadata`
	// runs.
	return RT.var(NS, "*application-db*", null).setDynamic();
}
}

class fetch_metadata$fn__84436 extends AFunction{
public Object invoke(){
	return RT.var(NS, "metadata", new AFunction(){
	public Object invoke(Object url, Object sql, Object params){
		// The set is built before the connection closes.
		try(var c = DriverManager.getConnection((String)url)){
			var s = c.prepareStatement((String)sql);
			// JDBC parameters are 1-based, so `++i` puts `["PUBLIC" "VENUES"]` at positions 1 and
			// 2.
			int i = 0;
			for(Object p : (Iterable)params)
				s.setObject(++i, p);
			// `resultset-seq` keys each row by its lower-cased column label, so the alias
			// "database-type" becomes `:database-type`; the set ignores row order.
			return RT.var("clojure.core", "set").invoke(RT.var("clojure.core", "resultset-seq").invoke(s.executeQuery()));
		} catch (Exception e){
			// Rethrows the checked exception unwrapped, so callers see the `SQLException` itself.
			throw Util.sneakyThrow(e);
		}
	}});
}
}

class fetch_metadata$fn__84479 extends AFunction{
public Object invoke(){
	// The quoted aliases keep the hyphens and match `columns-query`, so rows from both queries
	// have equal keys.
	return RT.var(NS, "fields-query", "SELECT name, database_type AS \"database-type\", database_position AS \"database-position\" FROM field WHERE table_id = ?");
}
}

class fetch_metadata$fn__84530 extends AFunction{
public Object invoke(){
	return RT.var(NS, "columns-query", "SELECT column_name AS name, data_type AS \"database-type\", ordinal_position AS \"database-position\" FROM information_schema.columns WHERE table_schema = ? AND table_name = ?");
}
}

class fetch_metadata$fn__84554 extends AFunction{
public Object invoke(){
	return RT.var(NS, "application-db-metadata", new AFunction(){
	public Object invoke(Object table){
		return RT.var(NS, "metadata").invoke(RT.var(NS, "*application-db*").deref(), RT.var(NS, "fields-query").deref(), RT.vector(RT.get(table, Keyword.intern("id"))));
	}});
}
}

class fetch_metadata$fn__84579 extends AFunction{
public Object invoke(){
	return RT.var(NS, "db-metadata", new AFunction(){
	public Object invoke(Object database, Object table){
		// Schema comes before name to match the placeholder order.
		return RT.var(NS, "metadata").invoke(RT.get(database, Keyword.intern("url")), RT.var(NS, "columns-query").deref(), RT.vector(RT.get(table, Keyword.intern("schema")), RT.get(table, Keyword.intern("name"))));
	}});
}
}
