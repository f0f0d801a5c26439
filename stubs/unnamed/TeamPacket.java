// Stands in for a scoreboard team told to a client (mode 0 creates it).
package unnamed;

public class TeamPacket extends Packet2 {
    public final ScorePlayerTeam team;
    public final int mode;

    public TeamPacket(ScorePlayerTeam team, int mode) {
        this.team = team;
        this.mode = mode;
    }
}
