package stubserver;

/** Stub server, crm part: its endpoints, answering from its state. */
public class Crm {
	Crm(StubServer server) throws Exception {
	}
}
