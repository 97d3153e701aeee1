package stubserver;

/** Stub server, account part: its endpoints, answering from its state. */
public class Account {
	Account(StubServer server) throws Exception {
	}
}
