/*
 * Three callbacks: one signalling completion, one taking an Expression, and one taking two Vec32
 * values.
 */
package unnamed;

public interface PacketVisitor {
	void visitDone();

	void visitListener(Expression component);

	void visitPair(Vec32 first, Vec32 second);
}
