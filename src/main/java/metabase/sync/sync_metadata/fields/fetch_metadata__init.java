/*
 * Loads a Clojure namespace whose doc string describes building and fetching Field metadata for
 * sync. The static block first fills the constant fields, then binds the namespace and class
 * loader for the current thread, runs load, and always pops those bindings. load switches into the
 * namespace, replaces its metadata, and invokes a fixed sequence of function objects in order.
 */
package metabase.sync.sync_metadata.fields;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.concurrent.Callable;

public class fetch_metadata__init{
public static Var inNsVar;
public static AFn nsNameSymbol;
public static AFn nsMeta;
public static AFn clojureCoreSymbol;
static {
	// Must run before load, which reads inNsVar, nsNameSymbol and nsMeta.
	initConstants();
	// The finally block pops these thread bindings even when load throws, so the push and pop stay
	// paired.
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("metabase.sync.sync_metadata.fields.fetch_metadata__init").getClassLoader());
	try{
		load();
	} finally {
		Var.popThreadBindings();
	}
}

public static void load(){
try {
((IFn)inNsVar.getRawRoot()).invoke(nsNameSymbol);
// The in-ns call above creates the namespace if needed, so find returns it here.
Namespace.find((Symbol)nsNameSymbol).resetMeta((IPersistentMap)nsMeta);
((IFn)new fetch_metadata$loading__6789__auto____84371()).invoke();
// The transaction is skipped only for clojure.core; this symbol differs from it, so the
// transaction runs.
if(!((Symbol)nsNameSymbol).equals(clojureCoreSymbol)){
LockingTransaction.runInTransaction((Callable)new fetch_metadata$fn__84373());
}
((IFn)new fetch_metadata$fn__84381()).invoke();
((IFn)new fetch_metadata$fn__84436()).invoke();
((IFn)new fetch_metadata$fn__84479()).invoke();
((IFn)new fetch_metadata$fn__84530()).invoke();
((IFn)new fetch_metadata$fn__84554()).invoke();
((IFn)new fetch_metadata$fn__84579()).invoke();
} catch (Throwable t){
// Any failure, checked or not, leaves load unwrapped.
throw rethrow(t);
}
}

public static void initConstants(){
	inNsVar = RT.var("clojure.core", "in-ns");
	// The symbol carries the same doc map that nsMeta holds.
	nsNameSymbol = (AFn)Symbol.intern(null,"metabase.sync.sync-metadata.fields.fetch-metadata").withMeta(RT.map(RT.keyword(null, "doc"),"Logic for constructing a map of metadata from the Metabase application database that matches the form of DB metadata\n  about Fields in a Table, and for fetching the DB metadata itself. This metadata is used by the logic in other\n  `metabase.sync.sync-metadata.fields.*` namespaces to determine what sync operations need to be performed by\n  comparing the differences in the two sets of Metadata."));
	nsMeta = ((AFn)RT.map(RT.keyword(null, "doc"),"Logic for constructing a map of metadata from the Metabase application database that matches the form of DB metadata\n  about Fields in a Table, and for fetching the DB metadata itself. This metadata is used by the logic in other\n  `metabase.sync.sync-metadata.fields.*` namespaces to determine what sync operations need to be performed by\n  comparing the differences in the two sets of Metadata."));
	clojureCoreSymbol = Symbol.intern(null,"clojure.core");
}



// Rethrows a checked exception without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
// The unchecked cast lets the original throwable pass without a throws clause on callers.
throw (T) t;
}
}
