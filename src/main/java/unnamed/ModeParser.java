/*
 * Turns a mode string into a mode number and a forced flag. The first matching branch wins. An
 * unrecognized string is only logged and leaves mode 1, not forced.
 */
package unnamed;

public class ModeParser
{
    public int mode = 1;
    public boolean forced = false;

    public ModeParser(String modeStr)
    {
        if (modeStr.equals("")) this.mode = 4;
        else if (modeStr.equals("")) this.mode = 2;
        else if (modeStr.equals("")) this.forced = true;
        else if (modeStr.equals("")) { this.mode = 4; this.forced = true; }
        else if (modeStr.equals("")) { this.mode = 2; this.forced = true; }
        else Utils.log(new StringBuilder("").append(modeStr).toString());
    }

    /**
     * Mode 1 with forced false is the only combination that is not allowed.
     */
    public boolean isAllowed() { return (this.mode == 2) || (this.mode == 4) || (this.forced); }
}
