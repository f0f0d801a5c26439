package unnamed;

/** Whether a number setting takes whole numbers or tenths. */
public enum ValueType {
    INTEGER, FLOAT
}
