package stub.server;

/**
 * One part's endpoints on the stand-in back end. Each part writes one public class in this package
 * whose name ends in "Routes" (AdRoutes, LoginRoutes, ...), with a public no-argument constructor;
 * StubServer finds it on the class path at start and calls register.
 */
public interface Routes {

    /** Adds this part's endpoints with s.get / s.post / s.route. */
    void register(StubServer s);
}
