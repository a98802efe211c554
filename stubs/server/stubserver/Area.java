/*
 * Part of the stand-in for the app's backend server (stub server, test sources): one area of the
 * API (account, home, items, party, ...), a class of its own that registers its handlers.
 * StubServer builds every area anew on each start, so an area may keep data that only it uses in
 * its own fields; data that several areas use lives in the Store.
 */
package stubserver;

public interface Area {
    void register(Router r, Store s);
}
