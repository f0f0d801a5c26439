package unnamed;

public interface Packet {
	void visitDone();

	void visitListener(IChatComponent component);

	void visitPair(Vec32 first, Vec32 second);
}
