package stubserver;

/** Stub server, inventory part: its endpoints, answering from its state. */
public class Inventory {
	Inventory(StubServer server) throws Exception {
	}
}
