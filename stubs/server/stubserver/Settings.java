package stubserver;

/** Stub server, settings part: its endpoints, answering from its state. */
public class Settings {
	Settings(StubServer server) throws Exception {
	}
}
