package stubserver;

/** Stub server, navigation part: its endpoints, answering from its state. */
public class Navigation {
	Navigation(StubServer server) throws Exception {
	}
}
