// Stands in for a named shader input of a type and size, holding its values (nothing is uploaded here).
package unnamed;

import javax.vecmath.Matrix4f;

public class Uniform {
    private static final String[] TYPES = {"int", "float", "matrix4x4"};
    private final String name;
    private final int type;
    private final int count;
    public final float[] values;
    private int location;

    /**
     * The program argument is ignored here, where the game's uniform keeps it to reach its
     * program.
     */
    public Uniform(String name, int type, int count, ShaderProgram program) {
        this.name = name;
        this.type = type;
        this.count = count;
        this.values = new float[Math.max(count, 16)];
    }

    /** The type of a name: 0 for int, 4 for float, 8 for a matrix, -1 if unknown. */
    public static int parseType(String name) {
        for (int index = 0; index < TYPES.length; index++) {
            if (TYPES[index].equals(name)) {
                return index * 4;
            }
        }
        return -1;
    }

    public String getName() {
        return name;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setFloat(float value) {
        values[0] = value;
    }

    public void setFloats(float first, float second) {
        values[0] = first;
        values[1] = second;
    }

    public void setFloats(float first, float second, float third, float fourth) {
        values[0] = first;
        values[1] = second;
        values[2] = third;
        values[3] = fourth;
    }

    /**
     * Ints are stored as floats here; the game's uniform keeps int values in a buffer of their
     * own.
     */
    public void setInts(int first, int second) {
        setFloats(first, second);
    }

    public void setInts(int first, int second, int third, int fourth) {
        setFloats(first, second, third, fourth);
    }

    public void setValues(float[] source) {
        System.arraycopy(source, 0, values, 0, Math.min(source.length, values.length));
    }

    public void setMatrix(Matrix4f matrix) {
        if (matrix != null) {
            for (int row = 0; row < 4; row++) {
                for (int column = 0; column < 4; column++) {
                    values[row * 4 + column] = matrix.getElement(row, column);
                }
            }
        }
    }

    public void upload() {
    }
}
