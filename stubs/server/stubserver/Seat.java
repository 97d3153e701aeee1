package stubserver;

/** Stub server, seat part: its endpoints, answering from its state. */
public class Seat {
	Seat(StubServer server) throws Exception {
	}
}
